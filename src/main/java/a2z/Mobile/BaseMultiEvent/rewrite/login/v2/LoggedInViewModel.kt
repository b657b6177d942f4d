/*
 * Logs the user out and clears their local data. logout() chains the repository logout with
 * clearing favorites, session flags and user data, all on an io thread. On success it removes the
 * stored contact keys from the shared preferences and posts true. Any error posts false and leaves
 * those keys in place.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository
import a2z.Mobile.BaseMultiEvent.utils.Injection
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException

class LoggedInViewModel @Throws(IOException::class) constructor() :
    ViewModel() {

    private val repository = Injection.provideAuthRepository()
    private val prefs = Injection.provideEventSharedPrefs()
    /**
     * The same database handle is passed to the logout call and to each clear step.
     */
    private val bus = Injection.provideBriteDatabase()

    private val loggedInLiveData = MutableLiveData<Boolean>()
    /**
     * Exposes the same MutableLiveData the logout result is written to.
     */
    val loggedInLiveData_: MutableLiveData<Boolean>
        get() = loggedInLiveData

    /**
     * The clear steps run in order after each value emitted by the logout call. Observable.just
     * evaluates its argument when the lambda runs, so each clear happens on the io thread, and its
     * return value is only passed along, never checked.
     */
    fun logout() {
        repository.logout(bus, prefs, prefs)
            .flatMap {
                Observable.just(BoothRepository.getInstance().clearFavorites(bus))
            }
            .flatMap {
                Observable.just(SessionRepository.getInstance().clearFlags(bus))
            }
            .flatMap {
                Observable.just(
                    DataFactory.getInstance().clearUserData(bus)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs on the main thread after every step has succeeded. apply() writes the
                    // key removals asynchronously.
                    prefs.edit()
                        .remove("contact_name")
                        .remove("contact_id")
                        .remove("contact_email")
                        .apply()

                    loggedInLiveData.setValue(true)
                },
                {
                    Timber.e(it)
                    loggedInLiveData.setValue(false)
                })
    }
}
