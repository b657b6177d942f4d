/*
 * Sends one forgot-password request through the injected expo service and reports the outcome as a
 * Boolean in result. The call runs on an io thread and its outcome is set on the main thread.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.utils.Injection
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

class ForgotPasswordViewModel : ViewModel() {

    private val expoService = Injection.provideExpoService()
    /**
     * Cleared in onCleared, which drops the subscription, so a response arriving after the view
     * model is cleared does not set result.
     */
    private val disposables = CompositeDisposable()

    val result = MutableLiveData<Boolean>()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun requestPasswordReset(emailAddress: String) {
        disposables.add(
            with(
                expoService.forgotPasswordRx(
                    Injection.provideSessionId(),
                    emailAddress,
                    Injection.provideEventId()
                )
            ) {
                // The Status string is lowercased, so "Success" and "SUCCESS" both match "success"
                // below.
                map { it.a2zRootNode.Status.toLowerCase(Locale.getDefault()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            result.value = it == "success"
                        }, {
                            // Any error in the request or the mapping is logged and reported as
                            // false, the same as a non-success status.
                            Timber.e(it)
                            result.value = false
                        }
                    )
            }
        )
    }
}
