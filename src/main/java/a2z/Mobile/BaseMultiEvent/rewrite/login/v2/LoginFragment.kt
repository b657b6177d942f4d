/*
 * Builds the login screen from event settings. The comma-separated "LoginType" setting is turned
 * into ContentRecord schemas, one LoginInputFragment page and tab per schema. The login button's
 * label follows the selected page. A click validates that page's form, reads its two inputs and,
 * when online, shows progress and passes them with the page's login type to the view model. The
 * view model's result pair goes to an inner observer that greets and leaves on success or hides
 * progress and shows the message on failure. A sign-up menu item appears only when
 * "AllowNewProfile" is true.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.components.TextInputComponent
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ContentRecord
import a2z.Mobile.BaseMultiEvent.widget.WrapContentHeightViewPager
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.addPageSelectedListener
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.requireView
import a2z.Mobile.BaseMultiEvent.utils.v2.showSuccessToast
import a2z.Mobile.BaseMultiEvent.utils.v2.showToast
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.AppCompatButton
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class LoginFragment : Fragment() {

    /**
     * Both lateinit fields are assigned in onViewCreated. updateLoginButton and submitLogin read
     * them, so they must not run earlier.
     */
    lateinit var viewModel: LoginViewModel
    lateinit var adapter: LoginPagerAdapter

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag, onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // When sign-ups are off, no menu is inflated, so the sign-up item cannot be selected.
        val allowSignups = Injection.provideEventSettings().getBoolean("AllowNewProfile")
        if (allowSignups) {
            inflater?.inflate(R.menu.menu_login, menu)
            menu?.findItem(R.id.login_sign_up)?.apply {
                title = UiHelper.getMessageById(6456)
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Registration opens as a separate activity. The super result is returned either way.
        if (item?.itemId == R.id.login_sign_up) {
            val intent = Intent(activity, RegisterActivity::class.java)
            startActivity(intent)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only drawer hosts get top padding equal to the default action bar height; other hosts
        // get none.
        if (activity is AbsDrawerActivity) {
            view.setPadding(0, resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material), 0, 0)
        }

        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        val loginType = Injection.provideEventSettings().getString("LoginType")
        // Entries are compared exactly, without trimming. For example, "email,badgeId" gives two
        // schemas and therefore two tabs.
        val schemas = buildSchemas(loginType.split(","))

        adapter = LoginPagerAdapter(childFragmentManager, schemas)
        requireView().findViewById<WrapContentHeightViewPager>(ViewIds.viewPager).adapter = adapter
        // The tab titles come from the adapter's getPageTitle, which is each schema's description.
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(requireView().findViewById(ViewIds.viewPager))

        // With zero or one schema the tab strip is hidden; the theme styling below applies only
        // when there are two or more tabs.
        if (adapter.count < 2) {
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.GONE
        } else {
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).setSelectedTabIndicatorColor(Color.WHITE)
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).setTabTextColors(
                    UiHelper.getColorCompat(R.color.light_white, activity),
                    Color.WHITE
            )
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).setBackgroundColor(Injection.provideThemeColor())
        }

        // The header is shown only when the message exists and is not blank; otherwise the view is
        // removed from the layout.
        UiHelper.getMessageById(6528).let {
            if (it != null && !it.isBlank()) {
                requireView().findViewById<TextView>(ViewIds.loginHeader).text = it
            } else {
                requireView().findViewById<TextView>(ViewIds.loginHeader).visibility = View.GONE
            }
        }

        UiHelper.getMessageById(6550).let {
            if (it != null && !it.isBlank()) {
                requireView().findViewById<TextView>(ViewIds.loginFooter).text = it
            } else {
                requireView().findViewById<TextView>(ViewIds.loginFooter).visibility = View.GONE
            }
        }


        // Linkify it!
        Linkify.addLinks(requireView().findViewById<TextView>(ViewIds.loginFooter), Linkify.ALL)

        requireView().findViewById<AppCompatButton>(ViewIds.forgotPwBtn).text = UiHelper.getMessageById(6361)
        requireView().findViewById<AppCompatButton>(ViewIds.forgotPwBtn).setOnClickListener {
            // The activity is non-null-asserted, so a click while the fragment is detached throws.
            startActivity(Intent(activity!!, ForgotPasswordActivity::class.java))
        }

        requireView().findViewById<AppCompatButton>(ViewIds.loginBtn).setTextColor(Injection.provideThemeColor())
        requireView().findViewById<AppCompatButton>(ViewIds.loginBtn).setOnClickListener {
            submitLogin()
        }

        // The label starts with page 0's title. The page-selected listener added next changes it
        // as the user switches tabs.
        updateLoginButton(0)
        requireView().findViewById<WrapContentHeightViewPager>(ViewIds.viewPager).addPageSelectedListener(LoginTabObserver())
        viewModel.result.observeNonNull(this, LoginResultObserver())
    }

    /**
     * Login runs against whichever page is current. If its isFormValid returns false, nothing
     * further happens here.
     */
    private fun submitLogin() {
        val inputFragment = getInputFragment()
        if (!inputFragment.isFormValid()) {
            return
        }
        val username = inputFragment.requireView().findViewById<TextInputComponent>(ViewIds.inputOne).text
        val password = inputFragment.requireView().findViewById<TextInputComponent>(ViewIds.inputTwo).text

        // When offline, the toast goes to the application's current activity, if any, and the
        // progress view stays hidden.
        if (A2zApplication.isOnline()) {
            requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
            // The progress view stays visible until LoginResultObserver hides it on failure.
            viewModel.login(username, password, inputFragment.loginType)
        } else {
            A2zApplication.getCurrentActivity()?.apply {
                showToast(UiHelper.getMessageById(6055))
            }
        }
    }

    private fun updateLoginButton(position: Int) {
        // The current page's schema description is formatted into the login_with_x string
        // resource.
        requireView().findViewById<AppCompatButton>(ViewIds.loginBtn).text =
                getString(R.string.login_with_x, adapter.getPageTitle(position))
    }

    private fun getInputFragment(): LoginInputFragment {
        val pagerPos = requireView().findViewById<WrapContentHeightViewPager>(ViewIds.viewPager).currentItem
        // This rebuilds the tag FragmentPagerAdapter gives its pages, "android:switcher:<container
        // id>:<position>". It matches only if R.id.viewPager is the pager's id. The cast throws if
        // no page fragment is found.
        val tag = "android:switcher:" + R.id.viewPager + ":" + pagerPos
        return childFragmentManager.findFragmentByTag(tag) as LoginInputFragment
    }

    /**
     * Every schema gets id 0, an empty address and both flags false. A known name gets a
     * description message; an unknown name is built without one.
     */
    private fun buildSchemas(loginSchemas: List<String>): List<ContentRecord> {
        val result = arrayListOf<ContentRecord>()
        for (schema in loginSchemas) {
            val schemaBuilder = ContentRecord.builder()
                    .setName(schema)
                    .setId(0)
                    .setAddress("")
                    .setEnabled(false)
                    .setFeatured(false)

            val bd = when (schema) {
                "badgeId" -> schemaBuilder.setDescription(UiHelper.getMessageById(3254)).build()
                "ecode" -> schemaBuilder.setDescription(UiHelper.getMessageById(264)).build()
                "email", "email-ecode" -> schemaBuilder.setDescription(UiHelper.getMessageById(88)).build()
                "memberid-password" -> schemaBuilder.setDescription(UiHelper.getMessageById(935)).build()
                "all" -> {
                    // "all" stands for both email and badge ID login
                    return buildSchemas(listOf("email", "badgeId"))
                }
                else -> schemaBuilder.build()
            }
            result.add(bd)
        }
        return result
    }

    private inner class LoginTabObserver : (Int) -> Unit {

        /**
         * This is called with the newly selected page index, and relabels the login button for it.
         */
        override fun invoke(position: Int) {
            updateLoginButton(position)
        }
    }

    /**
     * The pair's first value is the success flag. The second is the message shown on failure.
     */
    private inner class LoginResultObserver : (Pair<Boolean, String>) -> Unit {
        override fun invoke(result: Pair<Boolean, String>) {
            if (result.first) {
                // The greeting is formatted as "<message> <contact_name>! <message>", and
                // contact_name falls back to empty.
                val loggedInWelcome = String.format("%s %s! %s", UiHelper.getMessageById(6123), Injection.provideEventSharedPrefs().getString("contact_name", ""), UiHelper.getMessageById(6124))
                showSuccessToast(loggedInWelcome)
                // An OverlayActivity host is closed, and a drawer host goes home. Any other host
                // stays on this screen after the toast.
                if (activity is OverlayActivity) {
                    activity?.finish()
                } else if (activity is AbsDrawerActivity) {
                    (activity as AbsDrawerActivity).goHome(false)
                }
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
                showToast(result.second)
            }
        }
    }

    /**
     * There is one page per schema. getItem builds a new LoginInputFragment from the schema name,
     * and the title is the schema description.
     */
    inner class LoginPagerAdapter(fm: FragmentManager, private val loginSchemas: List<ContentRecord>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return LoginInputFragment.newInstance(loginSchemas[position].name)
        }

        override fun getCount(): Int {
            return loginSchemas.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return loginSchemas[position].description
        }
    }

}
