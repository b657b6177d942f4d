package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.ViewModel
import io.reactivex.b.a_2

open class BaseViewModel : ViewModel() {
    private val disposables = a_2()

    /**
     * Disposes every subscription held here before the ViewModel is cleared, so no stream outlives
     * it.
     */
    override fun onCleared() {
        disposables.b()
        super.onCleared()
    }

    protected fun getDisposablesProvider() = disposables
}
