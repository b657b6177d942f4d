/*
 * Shows show specials in a searchable, sortable list and opens a detail screen for the tapped
 * item. The view model obtained in onCreateView feeds its list into the adapter once the view
 * exists. Search text reaches the adapter's query through a debouncer. The sort menu swaps the
 * adapter's comparator and the action bar subtitle. sortType must be set by a sort call before the
 * load event is tracked, because trackScreenLoad reads it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail.ShowSpecialDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttle
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.ValueConsumer
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.component_recycler_view.*

class ShowSpecialListFragment : Fragment(), ValueConsumer<ShowSpecialDisplay>, SearchView.OnQueryTextListener {
    // Assigned in onCreateView. ViewModelProviders.of(this) returns the same instance for this
    // fragment across configuration changes, so the data is not loaded again.
    lateinit var viewModel: ShowSpecialListViewModel
    private val analytics = Injection.provideAnalyticsTracker()

    // The fragment itself receives row clicks through accept.
    private val adapter = ShowSpecialAdapter(this)
    // Holds sortCompanyKey or sortTitleKey. Because it is lateinit, sortByCompany or sortByTitle
    // must run before trackScreenLoad reads it.
    lateinit var sortType: String
    private val searchDebouncer = Debounce(500)
    private val clickThrottle = Throttle(1000)

    private val sortCompanyKey = "sort_company"
    private val sortTitleKey = "sort_title"

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedState: Bundle?): View? {
        setHasOptionsMenu(true)
        val views = inflater.inflate(R.layout.component_recycler_view, viewGroup, false)
        viewModel = ViewModelProviders.of(this).get(ShowSpecialListViewModel::class.java)
        return views
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        // Company is the default order, and this call must come before trackScreenLoad because it
        // sets sortType. The tracked page then becomes "ShowSpecialList-sort_company".
        sortByCompany()
        trackScreenLoad()

        // Each list the view model publishes replaces the adapter's items.
        viewModel.specials.observeNonNull(this) { adapter.setItems(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_show_special_list, menu)
        // The cast is non-nullable, so a menu whose action_search item is missing or has no
        // SearchView action view throws here.
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        // Titles use the same message ids as the subtitles set by the sort methods, so the menu
        // option and the subtitle read alike.
        menu.findItem(R.id.action_sort_company).title = UiHelper.getMessageById(6180)
        menu.findItem(R.id.action_sort_title).title = UiHelper.getMessageById(6181)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_sort_company -> sortByCompany()
            R.id.action_sort_title -> sortByTitle()
        }
        // Sort items are acted on, but the return value still comes from super.
        return super.onOptionsItemSelected(item)
    }

    override fun accept(item: ShowSpecialDisplay) {
        // The detail screen is started only inside clickThrottle's runIfElapsed block. The
        // special's id travels as the "ssid" int extra.
        clickThrottle.runIfElapsed {
            val intent = Intent(activity, ShowSpecialDetailActivity::class.java)
            intent.putExtra("ssid", item.id)
            startActivity(intent)
        }
    }

    // Returning false lets SearchView run its default submit handling, since filtering already
    // happens on each text change.
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The query update and the search analytics event share one debounced block, so each
        // tracked keyword matches a filter that was applied.
        searchDebouncer.execute {
            adapter.query = newText
            analytics.trackEvent(
                    AnalyticsEvent2.builder()
                            .setActivity("Search")
                            .setCategory("ShowSpecialsList")
                            .setCurrentPage(AnalyticsEvent2.buildQueryUrl(
                                    "ShowSpecialsList",
                                    "Keyword",
                                    newText)).build()
            )
        }
        // True tells SearchView the change was handled here.
        return true
    }

    private fun sortByCompany() {
        sortType = sortCompanyKey
        // The comparison ignores case, so "apple" sorts before "Banana".
        adapter.comparator = (Comparator<ShowSpecialDisplay> { first, second ->
            first.company.compareTo(second.company, true)
        })
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        // Skipped unless the host is an AppCompatActivity that has a support action bar.
        actionBar?.subtitle = UiHelper.getMessageById(6180)
    }

    private fun sortByTitle() {
        sortType = sortTitleKey
        // Same pattern as sortByCompany, ordering by title while ignoring case.
        adapter.comparator = (Comparator<ShowSpecialDisplay> { first, second ->
            first.title.compareTo(second.title, true)
        })
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.subtitle = UiHelper.getMessageById(6181)
    }

    private fun trackScreenLoad() {
        analytics.trackEvent(
                AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("ShowSpecialsList")
                        .setCurrentPage("ShowSpecialList-" + sortType)
                        .setReferrer(if (arguments!!.containsKey("referrer"))
                            arguments!!.getString("referrer")
                        else "")
                        .build()
        )
    }
}
