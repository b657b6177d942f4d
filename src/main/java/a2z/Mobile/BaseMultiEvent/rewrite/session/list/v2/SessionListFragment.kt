/*
 * Shows a list of sessions filtered by a track, by a keyword argument, or by free-text search.
 * onCreateView reads the arguments to choose the display type and track id. onResume sends them to
 * SessionListViewModel as a filter, and onViewCreated builds the adapter and passes it every
 * non-null sessions update. For the search type, the options menu opens a SearchView whose
 * debounced text becomes the adapter's keyword. Item taps open the detail screen through a
 * throttle, and favorite taps are logged before the view model toggles them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.session.detail.SessionDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttle
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.component_recycler_view.*

private const val KEY_TYPE = "key_type"
/**
 * When this argument is missing, trackId stays -1, which stops the track analytics and the track
 * filter.
 */
private const val KEY_ID = "key_id"

/**
 * newInstance is the only path that sets the track type; the fallback in onCreateView yields only
 * search or keyword.
 */
private const val ID_TYPE_TRACK = "id_type_track"
private const val ID_TYPE_KEYWORD = "id_type_keyword"
private const val ID_TYPE_SEARCH = "id_type_search"

class SessionListFragment : Fragment(), SessionListAdapter.OnItemActionListener, SearchView.OnQueryTextListener {

    private lateinit var viewModel: SessionListViewModel
    private val analyticsTracker = Injection.provideAnalyticsTracker()
    private val analyticsLogger = Injection.provideAnalyticsLogger()

    /**
     * Created once per fragment, so its state carries across clicks for onItemClick's
     * runIfElapsed.
     */
    private val clickThrottle = Throttle(1000)
    /**
     * Created once per fragment, so every keystroke passes through the same execute in
     * onQueryTextChange.
     */
    private val searchDebouncer = Debounce(500)

    /**
     * Stays blank until onCreateView, and onResume skips filtering while it is blank.
     */
    private var displayType = ""
    private var trackId = -1

    private lateinit var adapter: SessionListAdapter

    companion object {

        /**
         * Always stores both the type and the id, so a fragment built here never uses the type
         * fallback in onCreateView.
         */
        fun newInstance(type: String, id: Int): SessionListFragment {
            val fragment = SessionListFragment()

            val bundle = Bundle()
            bundle.putInt(KEY_ID, id)
            bundle.putString(KEY_TYPE, type)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewModel = ViewModelProviders.of(this).get(SessionListViewModel::class.java)
        // Without KEY_TYPE, a present "keyword" argument selects the keyword type; with neither
        // argument, the type becomes search.
        displayType = getArgument(KEY_TYPE) ?: if (getArgument<String>("keyword") == null) ID_TYPE_SEARCH else ID_TYPE_KEYWORD
        trackId = getArgument(KEY_ID) ?: -1

        val shouldShowSessionSearch = displayType == ID_TYPE_SEARCH
        // Only the search type gets the search menu.
        setHasOptionsMenu(shouldShowSessionSearch)

        // The type check alone already implies a non-blank type; the event fires only for a track
        // with a real id.
        if (displayType.isNotBlank() && trackId != -1 && displayType == ID_TYPE_TRACK) {
            val serverCallEvent = AnalyticsEvent2.builder()
                    .setActivity("Load")
                    .setCategory("SessionListByTracks")
                    .setReferrer(AnalyticsEvent2.buildQueryUrl("SessionList", "TrackID", trackId))
                    .build()

            analyticsTracker.trackEvent(serverCallEvent)
        }

        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the filter is reapplied after returning
        // from a detail screen where a favorite may have changed. A non-blank type and an id other
        // than -1 are required, except for search and keyword, which load every session.
        if (displayType.isNotBlank() && (trackId != -1 || displayType == ID_TYPE_SEARCH || displayType == ID_TYPE_KEYWORD)) {
            // Search and keyword pass trackId as -1, and filtering for them happens in the
            // adapter.
            viewModel.setFilter(displayType, trackId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val displaySetting = viewModel.displaySetting

        adapter = SessionListAdapter(displaySetting, this)
        // The EmptyStateView is attached as the adapter's header view.
        adapter.setHeaderView(EmptyStateView(activity))

        val keyword = getArgument<String>("keyword")

        if (keyword != null) {
            val redirectedCallEvent = AnalyticsEvent2.builder()
                    .setReferrer(AnalyticsEvent2.buildQueryUrl("SessionList", "Keyword", keyword))
                    .setActivity("Load")
                    .setCategory("SessionList")
                    .build()

            analyticsTracker.trackEvent(redirectedCallEvent)
            // Keeps only the items for which hasMatchingChildren matches the keyword, so this list
            // stays narrowed by it.
            adapter.addFilter { adapter.hasMatchingChildren(keyword, it) }
        }

        // Example: header texts "A", "A", "B" become header A, item, item, header B, item. Because
        // lastHeader starts empty, a leading item with blank header text gets no header.
        if (hasSupportedType()) {
            // Insert a header item each time the group text changes
            adapter.modifier = {
                var lastHeader = ""

                val result = arrayListOf<SessionListDisplay>()

                for (item in it) {

                    if (lastHeader != item.headerText) {
                        lastHeader = item.headerText
                        // Header rows use the placeholder values from createHeaderItem, including
                        // itemId -1.
                        val header = createHeaderItem(item.headerText)
                        result.add(header)
                    }

                    result.add(item)
                }

                result
            }
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
        }

        recyclerView.apply {
            adapter = this@SessionListFragment.adapter
        }

        // Each emission replaces the adapter's items, and the adapter's filters and modifier then
        // apply to the new list.
        viewModel.sessions.observeNonNull(this) {
            adapter.setItems(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater?.inflate(R.menu.fragment_search_menu, menu)

        val searchMenuItem = menu?.findItem(R.id.action_search)
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Closing the search field leaves the screen; returning false keeps the view from
            // collapsing itself.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                activity?.onBackPressed()
                return false
            }
        })

        val searchView = searchMenuItem?.actionView as SearchView

        searchView.apply {
            queryHint = UiHelper.getMessageById(6243)
            setOnQueryTextListener(this@SessionListFragment)
        }

        // Expanding at once opens the search field as soon as the screen appears.
        searchMenuItem?.expandActionView()
    }

    /**
     * Returning false leaves submit to SearchView's default handling, because filtering already
     * follows text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Both the keyword update and its analytics event wait for the debouncer, so quick typing
        // does not log every keystroke.
        searchDebouncer.execute {
            adapter.setKeyword(newText)
            val redirectedCallEvent = AnalyticsEvent2.builder()
                    .setActivity("Load")
                    .setCategory("SessionSearch")
                    .setReferrer(AnalyticsEvent2.buildQueryUrl("SessionSearch", "Keyword", newText))
                    .build()

            analyticsTracker.trackEvent(redirectedCallEvent)
        }
        return true
    }

    override fun onItemClick(sessionId: Int) {
        // The tapped id travels to the detail screen as the "sessionid" extra.
        clickThrottle.runIfElapsed {
            val intent = Intent(activity, SessionDetailActivity::class.java)
            intent.putExtra("sessionid", sessionId)
            startActivity(intent)
        }
    }

    override fun onFavoriteClick(item: SessionListDisplay) {
        // Logging runs before the toggle, so isFavorite still holds the old state: true logs
        // RemoveFromItinerary.
        logItineraryChange(item)
        viewModel.toggleFavorite(item.itemId)
    }

    private fun logItineraryChange(item: SessionListDisplay) {
        val action = if (item.isFavorite) "RemoveFromItinerary" else "AddToItinerary"
        analyticsTracker.trackEvent(AnalyticsEvent2.builder()
                .setActivity(action)
                .setCategory("SessionList")
                .setReferrer("SessionList")
                .setValue(item.itemId.toString())
                .build()
        )
        // The same action also goes to the second logger, together with the item id.
        analyticsLogger.logUiAction("(null)", action, "SessionList", 0, 0, item.itemId, "SessionList")
    }

    /**
     * Only these three types get the grouping modifier in onViewCreated.
     */
    private fun hasSupportedType(): Boolean {
        return when (displayType) {
            ID_TYPE_TRACK,
            ID_TYPE_SEARCH,
            ID_TYPE_KEYWORD -> true
            else -> false
        }
    }

    /**
     * Header rows carry the group title, itemId -1 and an empty headerText, with no parent.
     */
    private fun createHeaderItem(title: String): SessionListDisplay {
        return SessionListDisplay(
                parentId = null,
                itemId = -1,
                title = title,
                headerText = "",
                time = "",
                rooms = "",
                isFavorite = false,
                isRegistered = false,
                keywordSearchText = "")
    }
}
