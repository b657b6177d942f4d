package a2z.Mobile.BaseMultiEvent.utils.v2

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorHandlers {
    /**
     * Shared error callback that passes every Throwable to Timber.e.
     */
    val handler: (Throwable) -> Unit = { throwable -> Timber.e(throwable) }

    fun handler(): Consumer<Throwable> = Consumer(handler)
}
