/*
 * Shows the signed-in contact's name and a logout button, then reacts to the logout outcome. A
 * click shows the progress view, sends two analytics records and calls the view model's logout.
 * The view model's live data then delivers a Boolean to the inner observer. True shows a success
 * toast and sends a drawer host home; false hides the progress view and shows a network error
 * toast.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.components.ColoredButton
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.requireView
import a2z.Mobile.BaseMultiEvent.utils.v2.showSuccessToast
import a2z.Mobile.BaseMultiEvent.utils.v2.showToast
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class LoggedInFragment : Fragment() {

    private lateinit var viewModel: LoggedInViewModel
    private val preferences = Injection.provideEventSharedPrefs()
    private val analytics = Injection.provideAnalyticsLogger()
    private val eventTracker = Injection.provideAnalyticsTracker()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_logged_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment and must be set here, before the click
        // listener or the observer can touch it.
        viewModel = ViewModelProviders.of(this).get(LoggedInViewModel::class.java)
        requireView().findViewById<TextView>(ViewIds.loggedInLabel).text = UiHelper.getMessageById(6138)
        // The name is read from the event shared preferences under "contact_name". If the key is
        // absent, the label is empty.
        requireView().findViewById<TextView>(ViewIds.contactName).text = preferences.getString("contact_name", "")

        requireView().findViewById<ColoredButton>(ViewIds.logoutBtn).also {
            it.text = UiHelper.getMessageById(6139)
            // The progress view is shown here and hidden only by the observer's failure branch. A
            // successful logout leaves it visible while the host navigates.
            it.setOnClickListener {
                // The progress view is shown before logout starts, and the observer below hides it
                // again when logout fails.
                requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
                eventTracker.trackEvent(AnalyticsEvent2.builder()
                        .setActivity("Logout").setCategory("UserLogin").setCurrentPage("UserLogin").setValue("").build()
                )
                analytics.logUiAction("", "LOGOUT", "LoginPage", 0, 0, 0, "LoginPage")
                viewModel.logout()
            }
        }

        // The fragment is the lifecycle owner, so each logout result that the view model posts
        // reaches LoggedInStateObserver.
        viewModel.loggedInLiveData_.observeNonNull(this, LoggedInStateObserver())
    }

    /**
     * This is an inner class so it can reach the fragment's view, activity and toast helpers.
     */
    private inner class LoggedInStateObserver : (Boolean) -> Unit {
        override fun invoke(logoutSuccess: Boolean) {
            // On success, navigation happens only when the host is an AbsDrawerActivity. Any other
            // host gets just the toast.
            if (logoutSuccess) {
                showSuccessToast(UiHelper.getMessageById(6410))
                (activity as? AbsDrawerActivity)?.goHome(false)
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
                showToast(getString(R.string.generic_network_error))
            }

        }
    }

}
