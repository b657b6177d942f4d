/*
 * Shows a scrollable list of products, either for one product type or from loadProducts, and opens
 * a product's detail screen when a row is tapped. onViewCreated sets up the RecyclerView and picks
 * the load call from the fragment arguments. It then builds the ProductAdapter, adds an optional
 * keyword filter, and passes each list the view model emits into the adapter. The options menu
 * adds a SearchView whose text changes go through a Debounce before they reach
 * adapter.setSearchText.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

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
import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.ProductDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event4706.R

@Suppress(
    "NAME_SHADOWING",
    "LocalVariableName",
    "DuplicatedCode",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "PropertyName",
    "UNUSED",
    "IKT_DEPRECATION",
    "IKT_UNUSED_PARAMETER"
)
class ProductListFragment : Fragment(), SearchView.OnQueryTextListener {

    private lateinit var viewModel: ProductListViewModel
    private lateinit var adapter: ProductAdapter
    private val analyticsSession: AnalyticsTracker
    private val analyticsLogger: AnalyticsLogger
    private val searchDebouncer: Debounce

    init {
        this.analyticsSession = Injection.provideAnalyticsTracker()
        this.analyticsLogger = Injection.provideAnalyticsLogger()
        this.searchDebouncer = Debounce(500)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).layoutManager = LinearLayoutManager(view.context)
        // The literal 1 is DividerItemDecoration.VERTICAL, which matches the vertical
        // LinearLayoutManager set just above.
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(activity, 1))
        // ViewModelProviders scopes the view model to this fragment, so the same instance is
        // returned when the view is recreated or the configuration changes.
        viewModel = ViewModelProviders.of(this).get<ProductListViewModel>(ProductListViewModel::class.java)
        // This key matches the extra ProductTypeListFragment puts on its overlay intent. When the
        // argument is absent, as for the first tab of ProductTabFragment, the code takes the
        // loadProducts path.
        val productTypeId = getArgument<Int>("product_type_id")
        if (productTypeId != null) {
            viewModel.loadProductsForId(productTypeId)
        } else {
            viewModel.loadProducts()
        }
        // Tapping a row opens ProductDetailActivity, passing the item's id in the productid extra.
        adapter = ProductAdapter { item ->
            val intent = Intent(activity, ProductDetailActivity::class.java)
            intent.putExtra("productid", item.id)
            startActivity(intent)
        }
        val keyword = getArgument<String>("keyword")
        // A keyword argument adds a fixed, case-insensitive substring filter on keywordSearchText.
        // For example, keyword "led" keeps an item whose text is "LED Lamps". The search box text
        // is handled separately through setSearchText.
        if (keyword != null) {
            adapter.addFilter({ item -> item.keywordSearchText.contains(keyword, true) })
        }
        adapter.setHeaderView(EmptyStateView(activity))
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).adapter = adapter
        // The adapter must exist before this observer is registered, because every emitted product
        // list goes straight to adapter.setItems.
        viewModel.getProducts().observeNonNull(this) { products -> adapter.setItems(products) }
    }

    public override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super<Fragment>.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_search_menu, menu)
        // menu is nullable in this override, so the search item lookup falls back to null. The
        // query hint is read through MessageFormatter by message id, and this fragment is
        // registered to receive the query callbacks.
        val searchItem = if ((menu != null)) menu.findItem(R.id.action_search) else null
        val actionView = searchItem?.actionView
        val searchView = actionView as SearchView
        searchView.setQueryHint(MessageFormatter.getInstance(context).getFormatted(6243))
        searchView.setOnQueryTextListener(this)
    }

    /**
     * Returning false lets the SearchView carry out its default submit action, because filtering
     * is driven only by text changes.
     */
    public override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Each change is handed to the debouncer instead of being applied at once. Returning true
     * tells the SearchView the change was handled.
     */
    public override fun onQueryTextChange(newText: String): Boolean {
        searchDebouncer.execute { adapter.setSearchText(newText) }
        return true
    }

    public override fun onDestroyView() {
        super<Fragment>.onDestroyView()
    }
}
