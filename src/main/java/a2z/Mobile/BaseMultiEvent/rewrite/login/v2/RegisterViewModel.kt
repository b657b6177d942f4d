/*
 * Creates an account, then signs in as the new user, fetches the contact and syncs event data.
 * Each step is gated on the previous result, and a failure throws an exception with a message for
 * the user. The outcome is a single string: "Success", or an error message posted from the error
 * handler.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RegisterViewModel : ViewModel() {

    private val repository = Injection.provideAuthRepository()
    private val preferences = Injection.provideEventSharedPrefs()
    private val bus = Injection.provideBriteDatabase()
    private val disposables = CompositeDisposable()

    /**
     * Holds "Success" or a message to show; RegisterActivity checks it for the substring
     * "Success".
     */
    val result = MutableLiveData<String>()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun register(req: RegisterRequest) {
        disposables.add(repository.register(req.firstName, req.lastName, req.email, req.password)
                .flatMap {
                    // Only a register result of exactly 1 counts as created; any other value stops
                    // the chain.
                    if (it != 1) {
                        throw Exception("Failed to create account, have you already registered?")
                    }

                    // Signs in with the same email and password that were just registered.
                    repository.signIn(req.email, req.password, null, preferences)
                }
                .flatMap { contactId ->
                    if (contactId.isBlank()) {
                        // A blank contact id means the account exists but the sign-in did not
                        // succeed, and the message says so.
                        throw Exception("Account was created, but could not be logged in")
                    }

                    repository.fetchContact(contactId, preferences, preferences)
                }
                .flatMap { contact ->
                    if (contact.contactId == -1) {
                        throw Exception("Failed to fetch account details")
                    }

                    repository.sync(bus, preferences, preferences)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result.value = if (it > -1) "Success" else "Failed to sync account data" },
                        {
                            Timber.e(it)
                            result.value = UiHelper.getErrorMessage(it)
                        }
                ))
    }

    /**
     * Carries only the form values; the password confirmation is checked in the activity and is
     * not sent.
     */
    data class RegisterRequest(val firstName: String, val lastName: String, val email: String, val password: String)
}
