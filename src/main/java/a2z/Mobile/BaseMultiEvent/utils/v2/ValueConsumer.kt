package a2z.Mobile.BaseMultiEvent.utils.v2

/**
 * Takes the value a list row stands for when the row is tapped.
 */
interface ValueConsumer<T> {
    fun accept(value: T)
}
