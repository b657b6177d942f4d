/*
 * Runs a three-step sign-in chain: authenticate, fetch the contact, then sync event data. Each
 * step runs only if the one before passed its check, and the outcome is posted to `result` on the
 * main thread. A rejected step throws inside `flatMap`, which ends the chain in the error handler.
 * The subscription is held in `disposables` and cleared when the ViewModel is cleared.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ContentRecord
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LoginViewModel : ViewModel() {

    private val repository = Injection.provideAuthRepository()
    private val preferences = Injection.provideEventSharedPrefs()
    private val bus = Injection.provideBriteDatabase()
    private val disposables = CompositeDisposable()

    /**
     * First value is the success flag; the second is empty on success and holds the message to
     * show on failure.
     */
    val result = MutableLiveData<Pair<Boolean, String>>()

    override fun onCleared() {
        // Disposing here stops an in-flight chain, so no callback writes to `result` after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    fun login(inputOne: String, inputTwo: String, scheme: String) {
        // A blank password such as "  " is passed on as null rather than as text.
        val pass = if (inputTwo.isBlank()) null else inputTwo
        // Only the scheme carries meaning here, as the record's name; every other field is set to
        // a fixed empty, zero or false value.
        val contentRecord = ContentRecord.builder()
                .setName(scheme)
                .setAddress("")
                .setId(0)
                .setDescription("")
                .setEnabled(false)
                .setFeatured(false)
                .build()
        disposables.add(repository.login(inputOne, pass, preferences, contentRecord)
                .flatMap { contactId ->
                    if (contactId == "0") {
                        // A contact id of "0" counts as a rejected login, so the contact fetch and
                        // the sync are skipped.
                        throw Exception(UiHelper.getMessageById(6529))
                    }

                    repository.fetchContact(contactId, preferences, preferences)
                }
                .flatMap { contact ->
                    if (contact.contactId == -1) {
                        // A contactId of -1 marks a failed fetch, so the sync is skipped.
                        throw Exception(UiHelper.getStringById(R.string.failed_fetch_account_details))
                    }

                    if (scheme == "email") {
                        // The email is stored only when the scheme is "email", so other schemes
                        // leave any saved address untouched.
                        preferences.edit().putString("contact_email", inputOne).apply()
                    }

                    // The sync result decides the outcome below: 0 or more counts as success, and
                    // -1 reports failed_sync.
                    repository.sync(bus, preferences, preferences)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result.value = if (it > -1) Pair(true, "") else Pair(false, UiHelper.getStringById(R.string.failed_sync)) },
                        {
                            // Errors from every stage arrive here, including the exceptions thrown
                            // above.
                            Timber.e(it)
                            result.value = Pair(false, UiHelper.getErrorMessage(it))
                        }
                ))
    }
}
