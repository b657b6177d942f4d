package a2z.Mobile.BaseMultiEvent.utils.v2

/**
 * Shared error callback that passes every Throwable to c.a.a_2.c.
 */
val handler: (Throwable) -> Unit = { throwable -> c.a.a_2.c(throwable) }
