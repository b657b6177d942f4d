/*
 * Gives view models one CompositeDisposable that subclasses add subscriptions to, and empties it
 * when the ViewModel is cleared.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {
    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    protected fun getDisposablesProvider() = disposables
}
