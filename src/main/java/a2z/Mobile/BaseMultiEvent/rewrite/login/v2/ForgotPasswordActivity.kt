/*
 * Asks the server to email a password reset. The activity styles the toolbar and checks the email
 * input. If the device is online, it shows a progress view and hands the address to
 * ForgotPasswordViewModel. The view model's result LiveData then drives the outcome: on success, a
 * toast and the activity closes; on failure, the progress view is hidden and an error dialog
 * appears.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.components.ColoredButton
import a2z.Mobile.BaseMultiEvent.components.EmailValidator
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.showDialog
import a2z.Mobile.BaseMultiEvent.utils.v2.showDialogRes
import a2z.Mobile.BaseMultiEvent.utils.v2.showToast
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var viewModel: ForgotPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        // The theme color from EventSettings becomes the toolbar background, and the title text is
        // set to white.
        val themeColor = EventSettings.getInstance().getColor("ThemeColor")
        findViewById<Toolbar>(ViewIds.toolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<Toolbar>(ViewIds.toolbar).setBackgroundColor(themeColor)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.title = UiHelper.getMessageById(6175)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The view model is scoped to this activity, so a request still in flight across a
        // configuration change delivers its result to the new observer.
        viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)

        // Only true counts as success. False or null hides the progress view again and shows the
        // generic network error. The success path does not hide the progress view, because
        // finish() closes the screen.
        viewModel.result.observe(this, Observer {
            if (it == true) {
                showToast(UiHelper.getMessageById(6176))
                finish()
            } else {
                findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
                showDialogRes(R.string.generic_network_error)
            }
        })

        // Clicks are checked against this validator. An invalid address stops the click before
        // analytics or any request.
        findViewById<TextInputComponent>(ViewIds.emailInput).validator = EmailValidator(UiHelper.getMessageById(6126))

        findViewById<ColoredButton>(ViewIds.submitBtn).setText(UiHelper.getMessageById(6361))
        findViewById<ColoredButton>(ViewIds.submitBtn).setOnClickListener {
            if (findViewById<TextInputComponent>(ViewIds.emailInput).validate()) {
                // The analytics event is sent before the connectivity check, so it is recorded
                // even when the request cannot be sent.
                AnalyticsTracker.getInstance(this).trackEvent(
                        AnalyticsEvent2.builder()
                            .setActivity("SendEmail")
                            .setCategory("UserLogin")
                            .setCurrentPage("UserLogin")
                            .build()
                )
                if (A2zApplication.isOnline()) {
                    findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
                    viewModel.requestPasswordReset(findViewById<TextInputComponent>(ViewIds.emailInput).text)
                } else {
                    // The offline message is shown on whatever A2zApplication reports as the
                    // current activity. If there is none, nothing is shown.
                    A2zApplication.getCurrentActivity()?.let { activity ->
                        activity.showDialog(UiHelper.getMessageById(6055))
                    }
                }
            }
        }
    }

}
