/*
 * Shows the home screen: an event list inside a collapsing app bar, a search card that opens
 * EventSearchActivity, and a bottom navigation bar whose selection goes to the presenter. onCreate
 * binds the views, then builds the list and hooks up the app bar and navigation. Later presenter
 * calls such as showEvents and showEventsForTab replace the whole contents of mepAdapter, which
 * redraws through the animation adapters wrapped around it. getPresenterArguments gives the
 * presenter the launch URI's query parameters and the selected tab.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent
import a2z.Mobile.Event4706.R

import android.app.ActivityOptions
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import io.views.recycler.flipper.ProgressEmptyRecyclerFlipper

/**
 * Acts both as the adapter's click listener and as the app bar's offset listener; each is
 * registered with this same instance.
 */
class AppHomeActivity : BaseEventActivity(), MEPEventAdapter.EventClickListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.app_home_toolbar) lateinit var appHomeToolbar: Toolbar
    @BindView(R.id.dummy_search_card) lateinit var dummySearchCard: CardView
    @BindView(R.id.bottom_navigation) lateinit var bottomNavView: BottomNavigationView
    @BindView(R.id.eventList) lateinit var eventList: RecyclerView
    @BindView(R.id.main_coordinator) lateinit var mainCoordinator: CoordinatorLayout
    @BindView(R.id.meet_app_bar_layout) lateinit var meetAppBarLayout: AppBarLayout
    @BindView(R.id.framelayout_title) lateinit var framelayoutTitle: FrameLayout

    private lateinit var progressFlipper: ProgressEmptyRecyclerFlipper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_home)
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // so none of the bound fields can be used before this call.
        ButterKnife.bind(this)

        setupToolbar(appHomeToolbar)

        setupEventList()

        meetAppBarLayout.addOnOffsetChangedListener(this)

        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        // Returning true shows the tapped item as selected even when presenter is null and nobody
        // is told.
        bottomNavView.setOnNavigationItemSelectedListener {
            presenter?.showTab(it.itemId)
            true
        }
    }

    /**
     * Adapters are layered: headerAdapter wraps animationAdapter, which wraps mepAdapter. Only the
     * outer one is set on the list, but data changes go to mepAdapter.
     */
    private fun setupEventList() {
        eventList.layoutManager = LinearLayoutManager(this)
        // The activity itself receives the row clicks, and the header row appears only if the
        // recent_header string is non-empty.
        mepAdapter = MEPEventAdapter(this, getString(R.string.recent_header), true)
        // The flipper watches mepAdapter itself, so its empty and loading views follow the real
        // data, not the animation wrappers.
        progressFlipper = ProgressEmptyRecyclerFlipper(mainCoordinator, R.id.eventList, R.id.empty, R.id.loading)
        progressFlipper.setAdapter(mepAdapter)
        animationAdapter = AlphaInAnimationAdapter(mepAdapter, .25f)
        animationAdapter.setInterpolator(DecelerateInterpolator())
        headerAdapter = ScaleInAnimationAdapter(animationAdapter, .92f)
        headerAdapter.setInterpolator(DecelerateInterpolator())

        eventList.adapter = headerAdapter
    }

    override fun onShortcutIntent(shortcutIntent: Intent) {

    }

    override fun showEventsForTab(chirpeEvents: List<ChirpeEvent>, animate: Boolean, position: Int) {
        mepAdapter.replaceEvents(chirpeEvents)
    }

    /**
     * The main tab's list (favourites), replaced the same way.
     */
    override fun showEvents(chirpeEvents: List<ChirpeEvent>) {
        mepAdapter.replaceEvents(chirpeEvents)
    }

    override fun appendEvents(chirpeEvents: List<ChirpeEvent>) {
        mepAdapter.replaceEvents(chirpeEvents)
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun showEmpty() {
    }

    fun onDataError() {
    }

    fun onTitleChanged(title: String) {
    }

    override fun showMessage(message: String) {
        Snackbar.make(mainCoordinator, message, Snackbar.LENGTH_SHORT).show()
    }

    @OnClick(R.id.dummy_search_card) internal fun toolbarClick() {
        openSearch(dummySearchCard as View)
    }

    private fun openSearch(view: View) {
        val intent = Intent(this, EventSearchActivity::class.java)
        // From Lollipop on, the search card is the shared element of a scene transition named by
        // search_toolbar_transition; older versions start the search screen with no transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view,
                    getString(R.string.search_toolbar_transition)).toBundle())
        } else {
            startActivity(intent)
        }
    }

    // Fades the title as the app bar collapses.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxScroll = appBarLayout.totalScrollRange.toFloat()
        // verticalOffset runs from 0 when expanded down to -totalScrollRange when collapsed, so
        // with a range of 200 an offset of -50 gives (-50 + 200) / 200 = 0.75 alpha, and -200
        // gives 0.
        val factor = (verticalOffset + maxScroll) / maxScroll
        framelayoutTitle.alpha = factor
    }

    // Query parameters of the launch URI plus the selected tab.
    override fun getPresenterArguments(): Bundle {
        val bundle = Bundle()
        // Only launches with a data URI carry parameters; each is stored as a string under its own
        // name, and a name repeated in the query keeps its last value.
        if (!TextUtils.isEmpty(intent.dataString)) {
            val extractedDataString = intent.dataString
            val urlParser = UrlQuerySanitizer(extractedDataString)
            for (param in urlParser.parameterList) {
                bundle.putString(param.mParameter, param.mValue)
            }
        }
        // Written last, so a query parameter named current_tab is overwritten by the tab's item id
        // as an int.
        bundle.putInt("current_tab", bottomNavView.selectedItemId)
        return bundle
    }
}
