package a2z.Mobile.BaseMultiEvent.components

/**
 * Checks the text of a TextInputComponent and names the error shown when it fails.
 */
interface Validator {
    fun isValid(input: String): Boolean

    /**
     * The message shown for text that isValid rejects.
     */
    fun getErrorText(): String
}
