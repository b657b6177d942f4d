/*
 * Accepts input only if the entire string matches Android's email address pattern, and otherwise
 * reports errorText.
 */
package a2z.Mobile.BaseMultiEvent.components

import android.util.Patterns

class EmailValidator(private val errorText: String) : Validator {
    override fun isValid(input: String) = Patterns.EMAIL_ADDRESS.matcher(input).matches()

    override fun getErrorText() = errorText
}
