/*
 * Shows a login form with up to two inputs, set up from a login-type string given to newInstance.
 * newInstance stores the string under loginTypeKey. onViewCreated reads it back and calls one
 * setup method, which sets each field's label, validator, input type or visibility. The host then
 * calls isFormValid to run both fields' validators.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.components.EmailValidator
import a2z.Mobile.BaseMultiEvent.components.NotEmptyValidator
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.Event4706.R
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_login_input.*

class LoginInputFragment : Fragment() {

    lateinit var loginType: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Validation on focus loss is turned off for both fields, leaving isFormValid as the place
        // where validate() is called.
        inputOne.validateOnUnFocus = false
        inputTwo.validateOnUnFocus = false

        // A missing arguments bundle or key gives "", which matches no branch below, so both
        // fields keep their layout defaults.
        loginType = arguments?.getString(loginTypeKey) ?: ""

        // There is no else branch, so an unrecognised type leaves the fields unconfigured instead
        // of failing.
        when (loginType) {
            "badgeId" -> setupBadgeIdLogin()
            "ecode" -> setupEcodeLogin()
            "email" -> setupEmailLogin()
            "email-ecode" -> setupEmailEcodeLogin()
            "memberid-password" -> setupMemberIdPasswordLogin()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun isFormValid(): Boolean {
        // Kotlin's infix and evaluates both operands, so inputTwo.validate() still runs when
        // inputOne fails. If && were used, the second field's check would be skipped.
        return inputOne.validate() and inputTwo.validate()
    }

    private fun setupEmailLogin() {
        inputOne.setLabel(UiHelper.getMessageById(88))
        inputOne.validator = EmailValidator(UiHelper.getMessageById(6126))
        inputTwo.setLabel(UiHelper.getMessageById(74))
        inputTwo.validator = NotEmptyValidator(UiHelper.getMessageById(6132))
        inputTwo.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    private fun setupEcodeLogin() {
        inputOne.setLabel(UiHelper.getMessageById(264))
        inputOne.validator = NotEmptyValidator(UiHelper.getMessageById(6120))
        // The field is only hidden, and isFormValid still calls inputTwo.validate() for this type.
        inputTwo.visibility = View.GONE
    }

    private fun setupBadgeIdLogin() {
        inputOne.setLabel(UiHelper.getMessageById(3254))
        inputOne.validator = NotEmptyValidator(UiHelper.getMessageById(6120))
        inputTwo.visibility = View.GONE

    }

    private fun setupEmailEcodeLogin() {
        inputOne.setLabel(UiHelper.getMessageById(88))
        inputOne.validator = EmailValidator(UiHelper.getMessageById(6126))
        inputTwo.setLabel(UiHelper.getMessageById(264))
        inputTwo.validator = NotEmptyValidator(UiHelper.getMessageById(6120))
    }

    private fun setupMemberIdPasswordLogin() {
        inputOne.setLabel(UiHelper.getMessageById(935))
        inputOne.validator = NotEmptyValidator("")
        inputTwo.setLabel(UiHelper.getMessageById(936))
        inputTwo.validator = NotEmptyValidator("")
        inputTwo.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    companion object {
        /**
         * The same key is used to write the type in newInstance and to read it in onViewCreated.
         */
        val loginTypeKey: String = "KEY_TYPE"

        /**
         * The type is passed through fragment arguments, so it is read again after the system
         * recreates the fragment.
         */
        fun newInstance(loginType: String): LoginInputFragment {
            val fragment = LoginInputFragment()
            fragment.arguments = Bundle().apply {
                putString(loginTypeKey, loginType)
            }
            return fragment
        }
    }
}
