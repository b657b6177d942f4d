/*
 * Shows a searchable, filterable exhibitor list and sends user actions to a view model, to
 * analytics and to the exhibitor profile screen. onViewCreated sets up the adapter, sets the
 * visited-checkbox visibility and an optional keyword filter from the fragment arguments, and
 * feeds the view model's display items into the adapter. Each onResume then picks one view-model
 * filter from the arguments and logs a load event. Favorite and visited taps reach the view model
 * by booth id, and typed search text is debounced before it filters the adapter and is logged.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.Event4706.R
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttle
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import kotlinx.android.synthetic.main.component_recycler_view.*

class ExhibitorListFragment : Fragment(), ExhibitorListAdapter.Listener, SearchView.OnQueryTextListener {

    // Both lateinit fields are assigned in onViewCreated, which the fragment lifecycle runs before
    // onResume and the click callbacks use them.
    private lateinit var adapter: ExhibitorListAdapter
    private lateinit var viewModel: ExhibitorListViewModel
    // Argument key whose Boolean value decides whether rows show the visited checkbox.
    private val displayVisitedKey = "key_display_visited"
    private val analytics: AnalyticsTracker = Injection.provideAnalyticsTracker()
    private val analyticsLogger: AnalyticsLogger = Injection.provideAnalyticsLogger()

    // Throttles profile clicks
    private val profileThrottle = Throttle(1000)

    // Debounces search text input
    private val searchDebounce = Debounce(500)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, 1))

        adapter = ExhibitorListAdapter(this)
        adapter.setHeaderView(EmptyStateView(activity))

        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null

        // A missing or null argument counts as false, so the checkbox stays hidden unless the
        // caller asks for it.
        adapter.setVisitedCheckboxVisible(getArgument<Boolean>(displayVisitedKey) ?: false)

        viewModel = ViewModelProviders.of(this).get(ExhibitorListViewModel::class.java)

        // Each emission replaces the adapter's whole item list, and any adapter filters still
        // apply on top of it.
        viewModel.displayItems().observeNonNull(this) {
            recyclerView.adapter.let { adapter ->
                (adapter as ExhibitorListAdapter).setItems(it)
            }
        }

        // The keyword filter is case-insensitive and matches substrings, so the keyword "med"
        // keeps a row whose search text contains "Medical".
        getArgument<String>("keyword")?.let {
            adapter.addFilter {
                item -> return@addFilter item.keywordSearchText.contains(it, true)
            }
        }
    }

    // This runs on every resume, so the filter is applied again and a load is logged each time the
    // fragment comes back into view.
    override fun onResume() {
        super.onResume()
        arguments?.let {
            // Only the first matching key applies, in this order: prodcatid, subprodcatid,
            // favorites, keyword. A bundle with both prodcatid and keyword filters by category
            // here, while the adapter's keyword filter from onViewCreated still narrows the rows.
            when {
                it.containsKey("prodcatid") -> {
                    viewModel.applyFilter("prodcatid", it.getInt("prodcatid"))
                    trackLoad("prodcatid", it.getInt("prodcatid").toString())
                }
                it.containsKey("subprodcatid") -> {
                    viewModel.applyFilter("subprodcatid", it.getInt("subprodcatid"))
                    trackLoad("subprodcatid", it.getInt("subprodcatid").toString())
                }
                // The favorites list always shows the visited checkbox, whatever the
                // display-visited argument says, and it logs no load event.
                it.containsKey("favorites") -> {
                    viewModel.applyFilter("favorites", -1)
                    adapter.setVisitedCheckboxVisible(true)
                }
                it.containsKey("keyword") -> {
                    viewModel.applyFilter(null, -1)
                    trackLoad("keyword", it.getString("keyword"))
                }
                else -> {
                    viewModel.applyFilter(null, -1)
                    trackLoad(null, null)
                }
            }
        } ?: viewModel.applyFilter(null, -1)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_search_menu, menu)
        menu?.findItem(R.id.action_search)?.actionView.let { searchView ->
            (searchView as SearchView).apply {
                queryHint = MessageFormatter.getInstance(context).getFormatted(6243)
                // The fragment itself receives query changes, so onQueryTextChange below drives
                // the search.
                setOnQueryTextListener(this@ExhibitorListFragment)
            }
        }
    }

    override fun onFavoriteClick(item: ExhibitorListDisplay) {
        viewModel.toggleFavorite(item.boothId)
        // Analytics: AddToExpoPlan / RemoveFromExpoPlan
        val action = if (!item.isFavorite) "AddToExpoPlan" else "RemoveFromExpoPlan"
        analytics.trackEvent(AnalyticsEvent2.builder()
            .setActivity(action)
            .setCategory("ExhibitorList")
            .setCurrentPage(AnalyticsEvent2.buildQueryUrl("ExhibitorList", "BoothID", item.boothId))
            .setValue(item.boothId.toString())
            .build())
    }

    override fun onItemClick(item: ExhibitorListDisplay) {
        profileThrottle.runIfElapsed {
            val intent = Intent(activity, ExhibitorProfileActivity::class.java)
            intent.putExtra("boothid", item.boothId)
            startActivity(intent)
        }
    }

    override fun onVisitedChanged(item: ExhibitorListDisplay) {
        viewModel.toggleVisited(item.boothId)
    }

    // Returning false leaves submit handling to the SearchView, since filtering already happens as
    // the text changes.
    override fun onQueryTextSubmit(query: String?): Boolean = false

    // Returns true at once, while the filtering and logging inside the debounce block run later,
    // once typing pauses.
    override fun onQueryTextChange(newText: String): Boolean {
        searchDebounce.execute {
            adapter.setFilterText(newText)
            analytics.trackEvent(AnalyticsEvent2.builder()
                .setActivity("Load")
                .setCategory("ExhibitorSearch")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("ExhibitorSearch", "Keyword", newText))
                .build())
            analyticsLogger.logUiAction(newText, "EXHIBITOR_SEARCH", "ExhibitorList", 0, 0, 0, "ExhibitorList")
        }
        return true
    }

    // Null key or value become empty strings, so trackLoad(null, null) logs a page with empty key
    // and value. With key "prodcatid" and value "12", the page query carries prodcatid=12 and the
    // event value is "12".
    private fun trackLoad(key: String?, value: String?) {
        val builder = AnalyticsEvent2.builder().setActivity("Load")
        arguments?.let {
            // A missing referrer is logged as an empty string. When there are no arguments, no
            // referrer is set at all.
            if (it.containsKey("referrer")) builder.setReferrer(it.getString("referrer")) else builder.setReferrer("")
        }
        builder.setCategory("ExhibitorList")
            .setCurrentPage(AnalyticsEvent2.buildQueryUrl("ExhibitorList", key ?: "", value ?: ""))
            .setValue(value ?: "")
            .build()
        analytics.trackEvent(builder.build())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
