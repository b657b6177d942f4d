/*
 * Shows the press release list with search, sorting and a tap-through to a detail screen. The view
 * model supplies the rows, and the adapter applies the search filter and whichever comparator the
 * last sort action installed. Search text reaches the adapter through a debouncer. Taps come back
 * here through accept and pass a throttle. Each sort choice also sets the action bar subtitle and
 * the sortType that the load analytics event reports.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.PressReleaseDetailActivity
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
import java.util.Comparator
import kotlinx.android.synthetic.main.component_recycler_view.*

class PressReleaseListFragment : Fragment(), ValueConsumer<PressReleaseDisplay>, SearchView.OnQueryTextListener {

    // Assigned in onCreateView from the provider scoped to this fragment, before the view is set
    // up.
    lateinit var viewModel: PressReleaseListViewModel
    private val analytics = Injection.provideAnalyticsTracker()
    private val adapter = PressReleaseListAdapter(this)

    private val searchDebouncer = Debounce(500)
    private val clickThrottle = Throttle(1000)

    // Each sort method sets it and trackLoad reads it, so a sort must run before the load is
    // tracked.
    lateinit var sortType: String
    private val sortCompanyKey = "sort_company"
    private val sortTitleKey = "sort_title"
    private val sortDateKey = "sort_date"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val fragment = this
        val provider = ViewModelProviders.of(fragment)
        viewModel = provider.get(PressReleaseListViewModel::class.java)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        recyclerView.adapter = adapter

        // This must come before trackLoad, because sortType is lateinit and would throw if read
        // while unset; it also makes company order the default.
        sortByCompany()

        trackLoad()

        viewModel.releases.observeNonNull(this) { adapter.setItems(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_press_release_list, menu)

        // Listen for queries typed into the search widget
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        // The titles use the same message ids that the sort methods use for the subtitle, so the
        // menu text and the subtitle agree.
        menu.findItem(R.id.action_sort_company).title = UiHelper.getMessageById(6188)
        menu.findItem(R.id.action_sort_title).title = UiHelper.getMessageById(6189)
        menu.findItem(R.id.action_sort_date).title = UiHelper.getMessageById(6190)
    }

    override fun onOptionsItemSelected(menu: MenuItem?): Boolean {

        when(menu?.itemId) {
            R.id.action_sort_company -> sortByCompany()
            R.id.action_sort_title -> sortByTitle()
            R.id.action_sort_date -> sortByDate()
        }
        // Sort items are not reported as consumed here, and the superclass result is returned for
        // every item.
        return super.onOptionsItemSelected(menu)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the widget's default handling, since filtering already
        // follows each text change.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The query update and the search analytics event run in the same debounced block, so both
        // follow the debouncer's timing together.
        searchDebouncer.execute {
            adapter.query = newText

            analytics.trackEvent(AnalyticsEvent2.builder()
                    .setActivity("Search")
                    .setCategory("PressReleaseList")
                    .setCurrentPage(AnalyticsEvent2.buildQueryUrl("PressReleaseList", "Keyword", newText))
                    .build())
        }

        return true
    }

    override fun accept(item: PressReleaseDisplay) {
        clickThrottle.runIfElapsed {
            val intent = Intent(activity, PressReleaseDetailActivity::class.java)
            intent.putExtra("prid", item.id)
            startActivity(intent)
        }
    }

    private fun sortByCompany() {
        sortType = sortCompanyKey
        // The compare ignores case, so "acme" sorts before "Beta" even though plain ordering puts
        // uppercase letters first.
        adapter.comparator = Comparator<PressReleaseDisplay> { first, second -> first.company.compareTo(second.company, true) }
        val activity = activity
        if(activity is AppCompatActivity) {
            // The subtitle is set only when the host is an AppCompatActivity with an action bar;
            // otherwise the sort still applies.
            activity.supportActionBar?.run { subtitle = UiHelper.getMessageById(6188) }
        }
    }

    private fun sortByTitle() {
        sortType = sortTitleKey
        adapter.comparator = Comparator<PressReleaseDisplay> { first, second -> first.title.compareTo(second.title, true) }
        val activity = activity
        if(activity is AppCompatActivity) {
            activity.supportActionBar?.run { subtitle = UiHelper.getMessageById(6189) }
        }
    }

    private fun sortByDate() {
        // The comparator's arguments are swapped so larger epochs come first, and 200 sorts ahead
        // of 100.
        sortType = sortDateKey
        // Newest first
        adapter.comparator = Comparator<PressReleaseDisplay> { first, second -> second.dateEpoch.compareTo(first.dateEpoch) }
        val activity = activity
        if(activity is AppCompatActivity) {
            activity.supportActionBar?.run { subtitle = UiHelper.getMessageById(6190) }
        }
    }

    private fun trackLoad() {
        // The page name joins the list name with sortType, for example
        // PressReleaseList-sort_company on first load. The referrer comes from the arguments when
        // that key exists and is empty otherwise.
        analytics.trackEvent(AnalyticsEvent2.builder()
                .setActivity("Load")
                .setCategory("PressReleaseList")
                .setCurrentPage("PressReleaseList-" + sortType)
                .setReferrer(if(arguments!!.containsKey("referrer")) arguments!!.getString("referrer") else "")
                .build())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
