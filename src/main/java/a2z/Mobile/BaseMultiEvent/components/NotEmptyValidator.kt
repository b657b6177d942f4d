/*
 * Rejects input that is empty or only whitespace, because isBlank covers both cases.
 */
package a2z.Mobile.BaseMultiEvent.components

class NotEmptyValidator(private val errorText: String) : Validator {
    override fun isValid(input: String) = !input.isBlank()

    override fun getErrorText() = errorText
}
