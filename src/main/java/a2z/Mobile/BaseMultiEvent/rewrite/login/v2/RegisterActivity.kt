/*
 * Shows the account-creation form and sends valid input to RegisterViewModel. onCreate sets up the
 * observer, toolbar, field labels, validators and terms checkbox. The submit button stays disabled
 * until the terms are checked. On submit, every field is validated, the device must be online, and
 * a progress view is shown while the request runs. The observed result string is shown as a toast.
 * A string containing "Success" closes the screen with RESULT_OK, and any other string hides the
 * progress view so the user can try again.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.components.EmailValidator
import a2z.Mobile.BaseMultiEvent.components.NotEmptyValidator
import a2z.Mobile.BaseMultiEvent.components.Validator
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.showDialog
import a2z.Mobile.Event4706.R
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.util.Linkify
import android.view.View
import android.widget.Toast
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {

    private lateinit var viewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_register)
        // The ViewModel is scoped to this activity and survives configuration changes, so a
        // registration already running still reports to the recreated screen.
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        viewModel.result.observe(this, Observer {
            Toast.makeText(this, it ?: "", Toast.LENGTH_SHORT).show()

            // Success is detected by substring, which matches the "Success" string
            // RegisterViewModel posts; error messages keep the screen open.
            if (it!!.contains("Success")) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                progressView.visibility = View.GONE
            }
        })

        // The one theme color is used for the toolbar, the submit button and the checked tint of
        // the terms checkbox.
        val themeColor = EventSettings.getInstance().getColor("ThemeColor")

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        toolbar.setBackgroundColor(themeColor)
        setSupportActionBar(toolbar)

        supportActionBar?.title = UiHelper.getMessageById(6456)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        submitBtn.setBackgroundColor(themeColor)
        submitBtn.text = UiHelper.getMessageById(6440)
        fnameTic.setLabel(UiHelper.getMessageById(6502))
        lnameTic.setLabel(UiHelper.getMessageById(6503))
        emailTic.setLabel(UiHelper.getMessageById(6501))
        passwordTic.setLabel(UiHelper.getMessageById(6504))
        passwordConfTic.setLabel(UiHelper.getMessageById(6505))
        fnameTic.validator = NotEmptyValidator(UiHelper.getMessageById(6128))
        lnameTic.validator = NotEmptyValidator(UiHelper.getMessageById(6129))
        emailTic.validator = EmailValidator(UiHelper.getMessageById(6126))
        passwordTic.validator = NotEmptyValidator(UiHelper.getMessageById(6132))
        // The confirmation field is compared with the password field's text at validation time, so
        // changing the password after the confirmation is typed is caught on the next submit.
        passwordConfTic.validator = object : Validator {
            override fun isValid(input: String): Boolean = input == passwordTic.text
            override fun getErrorText(): String = UiHelper.getMessageById(6134)
        }

        // ColorStateList uses the first state set that matches, so checked gives themeColor and
        // the empty set catches every other state. Putting the empty set first would make it
        // always win.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf())
        val colors = intArrayOf(
                themeColor,
                ContextCompat.getColor(this, R.color.blue_grey_400))
        termsCb.buttonTintList = ColorStateList(states, colors)
        termsCb.text = UiHelper.getMessageById(6549)
        // Turns links found in the terms text into clickable links.
        Linkify.addLinks(termsCb, Linkify.ALL)

        termsCb.setOnCheckedChangeListener { _, checked -> onTermsToggled(checked) }
        // The listener fires only on changes, so this call sets the button's starting state from
        // the checkbox.
        onTermsToggled(termsCb.isChecked)

        submitBtn.setOnClickListener {
            var readyToSubmit = true
            val inputViews = listOf(
                    fnameTic,
                    lnameTic,
                    emailTic,
                    passwordTic,
                    passwordConfTic)

            inputViews.forEach {
                it.validate()
                // `validate()` is written before `&&` so every field is still validated after an
                // earlier one fails; short-circuiting would skip the rest.
                readyToSubmit = it.validate() && readyToSubmit
            }

            if (readyToSubmit) {
                if (A2zApplication.isOnline()) {
                    progressView.visibility = View.VISIBLE
                    viewModel.register(RegisterViewModel.RegisterRequest(
                            firstName = fnameTic.text,
                            lastName = lnameTic.text,
                            email = emailTic.text,
                            password = passwordTic.text
                    ))
                } else {
                    // Offline, a dialog is shown on the current activity if there is one;
                    // otherwise nothing happens and no request is sent.
                    A2zApplication.getCurrentActivity()?.let {
                        it.showDialog(UiHelper.getMessageById(6055))
                    }
                }
            }
        }
    }

    // Until the terms are checked, the button is disabled and drawn at half opacity.
    private fun onTermsToggled(checked: Boolean) {
        submitBtn.isEnabled = checked
        submitBtn.alpha = if (checked) 1f else 0.5f
    }
}
