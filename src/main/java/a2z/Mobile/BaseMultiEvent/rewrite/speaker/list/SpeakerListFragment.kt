/*
 * Hosts the speaker list screen. It creates the view model and search menu, attaches a single
 * adapter to the RecyclerView, and passes each non-null speaker list from the view model into that
 * adapter. Search text flows from the SearchView through searchDebouncer into the adapter's
 * filter. A tapped row comes back through accept and opens the profile screen. onCreateView must
 * run before onViewCreated because it assigns viewModel.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail.SpeakerProfileActivity
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.ValueConsumer
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

class SpeakerListFragment : Fragment(), ValueConsumer<SpeakerListDisplay>, SearchView.OnQueryTextListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        //Create view model
        viewModel = ViewModelProviders.of(this).get(SpeakerListViewModel::class.java)

        //Enable search
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //Configure RecyclerView
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            // The adapter is a field created with the fragment, so a recreated view reattaches the
            // same instance with its current items.
            adapter = this@SpeakerListFragment.adapter
        }

        //Listen to speaker list updates
        viewModel.speakers.observeNonNull(this) { adapter.setItems(it) }

        //Track screen view
        analytics.trackEvent(
            AnalyticsEvent2.builder().setActivity("Load").setCategory("SpeakerList")
                .setCurrentPage("Speaker List")
                .setReferrer(getArgument<String>("referrer") ?: "").build()
        )
            // The screen view is logged twice: as an analytics event carrying the referrer
            // argument, or an empty string if there is none, and as a UI action.
            screenTracker.logUiAction("", "SPEAKER_LIST", "SpeakerList", 0, 0, 0, "")
    }


    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater) ;inflater?.inflate(R.menu.fragment_search_menu, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as SearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets the SearchView do its default submit handling. Filtering already
        // happens on every text change.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each change goes through searchDebouncer before it reaches the adapter's filter.
        // Returning true marks the event as handled.
        searchDebouncer.execute { adapter.setSearchText(newText) }
        return true
    }


    /**
     * Assigned in onCreateView. Reading it before then throws.
     */
    private lateinit var viewModel: SpeakerListViewModel

    private val analytics = Injection.provideAnalyticsTracker()
    private val screenTracker = Injection.provideAnalyticsLogger()
    private val adapter = SpeakerListAdapter(this)
    private val searchDebouncer = Debounce(500)


    override fun accept(item: SpeakerListDisplay) {

        //Open speaker profile screen
        val intent = Intent(activity, SpeakerProfileActivity::class.java).apply {
            // The id is -1 when the database row had no speaker id, as mapped in the view model.
            putExtra("speakerid", item.id)
        }
        startActivity(intent)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
