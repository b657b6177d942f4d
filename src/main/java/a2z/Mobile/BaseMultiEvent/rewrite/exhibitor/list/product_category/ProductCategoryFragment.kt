/*
 * Shows the product category list and filters it from the search box in the options menu. The view
 * model is fetched in onCreateView, and its displayCategories data is pushed into the adapter once
 * the view exists. Each search keystroke restarts a short delayed job, and only the last one in a
 * burst sets the filter text and sends the analytics events. The adapter's header and row
 * callbacks read the view model only when tapped, so they always use the instance fetched for the
 * current view.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lists product categories. A tap on a header toggles its group, a tap on a row opens its overlay, and search
 * text is debounced before it filters the list.
 */
class ProductCategoryFragment: Fragment(), SearchView.OnQueryTextListener {
    /**
     * Assigned in onCreateView. The adapter callbacks and the search job read it later, so they
     * must not run before the view is created.
     */
    private lateinit var viewModel: ProductCategoryViewModel

    /**
     * Built when the fragment is constructed, so the same adapter is reused if the view is
     * recreated. Each onViewCreated attaches it to the new RecyclerView and refills it from the
     * observer.
     */
    private val adapter = ProductCategoryAdapter(
        headerClicked = { item ->
            viewModel.toggleCategory(item)
        },
        rowClicked = { item ->
            //open overlay
            val name = if (item.childId != -1) item.displayName
            else viewModel.getParentName(item.parentId)

            val overlay = OverlayActivity.Builder(2)
                .setTitle(name)
                .createIntent(activity!!).apply {
                    // A childId of -1 marks the "all subcategories" row, which opens its whole
                    // category (parentId) under the category's name. Sub-category rows send their
                    // own childId under "subprodcatid" and use their displayName.
                    if (item.childId == -1) {
                        //top level category
                        putExtra("prodcatid", item.parentId)
                    } else {
                        //sub category
                        putExtra("subprodcatid", item.childId)
                    }
                }

            startActivity(overlay)
        }
    )

    /**
     * setHasOptionsMenu(true) makes the host call onCreateOptionsMenu, which is where the search
     * listener gets attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProviders.of(this).get(ProductCategoryViewModel::class.java)
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view.findViewById<RecyclerView>(ViewIds.recyclerView)) {
            layoutManager = LinearLayoutManager(view.context)
        }
        // Adds a vertical divider built with the keyline_1 dimension from resources.
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(
            DividerItemDecoration2(view.context, LinearLayout.VERTICAL, resources.getDimension(R.dimen.keyline_1))
        )

        // The EmptyStateView is set as the adapter's header before the adapter is attached to the
        // list.
        adapter.setHeaderView(EmptyStateView(activity))

        with(view.findViewById<RecyclerView>(ViewIds.recyclerView)) {
            adapter = this@ProductCategoryFragment.adapter
        }

        // The observer is tied to the fragment. toList() gives the adapter its own copy of the
        // list, so later changes to the view model's collection reach the adapter only through a
        // new emission.
        viewModel.displayCategories.observeNonNull(this) { list ->
            adapter.setItems(list.toList())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater?.inflate(R.menu.fragment_search_menu, menu)

        menu?.findItem(R.id.action_search)?.actionView.run {
            this as SearchView

            // The query hint comes from MessageFormatter instead of a string resource.
            queryHint = MessageFormatter.getInstance(this@ProductCategoryFragment.context).getFormatted(6243)

            setOnQueryTextListener(this@ProductCategoryFragment)
        }
    }

    /**
     * Returning false leaves submit to the SearchView's default handling. Filtering happens only
     * in onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Debounces the search: each change cancels any pending job and starts a new one that waits
     * DEBOUNCE_DELAY first. For example, typing "a" and then "ab" within 500 ms cancels the "a"
     * job, so only "ab" is filtered and logged, 500 ms after the last key. A null query is treated
     * as "".
     */
    override fun onQueryTextChange(query: String?): Boolean {
        searchJob?.cancel()
        // Runs on the main dispatcher, so setFilterText and the tracker calls happen on the UI
        // thread after the delay.
        searchJob = GlobalScope.launch(Dispatchers.Main) {
            delay(DEBOUNCE_DELAY)

            viewModel.setFilterText(query ?: "")

            AnalyticsTracker.getInstance(context).trackEvent(
                AnalyticsEvent2.builder()
                    .setActivity("Load")
                    .setCategory("ProductCategorySearch")
                    .setCurrentPage(
                        AnalyticsEvent2.buildQueryUrl(
                            "ProductCategorySearch", "Keyword",
                            query ?: ""
                        )
                    )
                    .build()
            )
            AnalyticsLogger.getInstance().logUiAction(
                query, "PRODUCTCATEGORYSEARCH",
                "ExhibitorList", 0, 0, 0, "ExhibitorList"
            )
        }
        // Returning true tells the SearchView the change was handled here.
        return true
    }

    companion object {
        /**
         * In milliseconds, as delay() expects.
         */
        const val DEBOUNCE_DELAY = 500L
    }

    /**
     * The pending debounce job. It stays null until the first text change and is replaced on each
     * change after that.
     */
    private var searchJob: Job? = null

}
