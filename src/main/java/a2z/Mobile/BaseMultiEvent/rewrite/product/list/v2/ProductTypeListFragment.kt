/*
 * Lists product types from ProductTypeListViewModel in a RecyclerView with dividers. Tapping a
 * type starts an OverlayActivity titled with a looked-up message and subtitled with the type's
 * name. The intent carries the type's id under product_type_id, the same key ProductListFragment
 * reads as an argument to load the products of one type. The adapter is local to onViewCreated and
 * is held only by the RecyclerView and the observer closure.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2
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
class ProductTypeListFragment : Fragment() {

    private lateinit var viewModel: ProductTypeListViewModel

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).layoutManager = LinearLayoutManager(view.context)
        viewModel = ViewModelProviders.of(this).get<ProductTypeListViewModel>(ProductTypeListViewModel::class.java)
        val adapter = ProductTypeAdapter { item ->
            val builder = OverlayActivity.Builder(3).setTitle(UiHelper.getMessageById(6449)).setSubtitle(item.productType)
            // activity!! requires the fragment to still be attached when a row is tapped.
            val intent = builder.createIntent(activity!!)
            intent.putExtra("product_type_id", item.id)
            startActivity(intent)
        }
        adapter.setHeaderView(EmptyStateView(activity))
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).addItemDecoration(DividerItemDecoration2(view.context, 1, 0f))
        // With this fragment as lifecycle owner, each emitted product type list goes to
        // adapter.setItems, so the view model decides what the rows show.
        viewModel.getProductTypes().observeNonNull(this) { productTypes -> adapter.setItems(productTypes) }
    }

    public override fun onDestroyView() {
        super<Fragment>.onDestroyView()
    }
}
