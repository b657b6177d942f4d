package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category

import a2z.Mobile.BaseMultiEvent.ViewIds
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
 * Lists product categories. A tap toggles a category, a long press opens its overlay, and search
 * text is debounced before it filters the list.
 */
class ProductCategoryFragment: Fragment(), SearchView.OnQueryTextListener {
    private lateinit var viewModel: ProductCategoryViewModel

    private val adapter = ProductCategoryAdapter(
        itemClickListener = { item ->
            viewModel.toggleCategory(item)
        },
        itemLongClickListener = { item ->
            //open overlay
            val name = if (item.parentId != -1) item.displayName
            else viewModel.getParentName(item.childId)

            val overlay = OverlayActivity.Builder(2)
                .setTitle(name)
                .createIntent(activity!!).apply {
                    // A parentId of -1 marks a top-level row, whose own id is childId and whose
                    // name comes from the view model. Sub-category rows send parentId under
                    // "subprodcatid" and use their displayName.
                    if (item.parentId == -1) {
                        //top level category
                        putExtra("prodcatid", item.childId)
                    } else {
                        //sub category
                        putExtra("subprodcatid", item.parentId)
                    }
                }

            startActivity(overlay)
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is assigned here, before the adapter is attached, because the adapter's
        // click handlers use it and the lateinit property must be set first.
        viewModel = ViewModelProviders.of(this).get(ProductCategoryViewModel::class.java)
        // Without this, onCreateOptionsMenu is never called and the search field does not appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireView().findViewById<RecyclerView>(ViewIds.recyclerView)) {
            layoutManager = LinearLayoutManager(view.context)
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(
            DividerItemDecoration2(view.context, LinearLayout.VERTICAL, resources.getDimension(R.dimen.keyline_1))
        )

        adapter.setHeaderView(EmptyStateView(activity))

        with(requireView().findViewById<RecyclerView>(ViewIds.recyclerView)) {
            adapter = this@ProductCategoryFragment.adapter
        }

        // Null emissions are skipped, and the adapter receives a copy of the list rather than the
        // observed instance.
        viewModel.displayCategories.observeNonNull(this) { list ->
            adapter.submit(list.toList())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater?.inflate(R.menu.fragment_search_menu, menu)

        // The search menu item's action view must be a SearchView, or the cast fails.
        menu?.findItem(R.id.action_search)?.actionView.run {
            this as SearchView

            queryHint = MessageFormatter.getInstance(this@ProductCategoryFragment.context).getFormatted(6243)

            setOnQueryTextListener(this@ProductCategoryFragment)
        }
    }

    /**
     * Returning false leaves submit handling to the SearchView. Filtering already happens as the
     * text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Each keystroke cancels the pending job, so only text left unchanged for DEBOUNCE_DELAY
        // is applied and logged. For example, typing "abc" within 500 ms filters and logs once,
        // with "abc".
        searchJob?.cancel()
        searchJob = GlobalScope.launch(Dispatchers.Main) {
            delay(DEBOUNCE_DELAY)

            // A cleared (null) query is treated as an empty filter.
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
        return true
    }

    companion object {
        /**
         * Milliseconds.
         */
        const val DEBOUNCE_DELAY = 500L
    }

    private var searchJob: Job? = null

}
