/*
 * Adapts ProductTypeItem values to rows of the list_item_product_type layout for a
 * FilteredListAdapter. Each row shows the item's productType text, and a tap passes that item to
 * the listener given at construction.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import android.view.ViewGroup
import android.widget.TextView
import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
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
class ProductTypeAdapter constructor(
    listener: Function1<ProductTypeItem, Unit>) : FilteredListAdapter<ProductTypeItem>() {

    val listener: Function1<ProductTypeItem, Unit>

    init {
        this.listener = listener
    }

    public override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FilteredListAdapter<ProductTypeItem>.ItemViewHolder {
        return ProductTypeViewHolder(parent)
    }

    inner class ProductTypeViewHolder constructor(
        parent: ViewGroup) : ItemViewHolder(R.layout.list_item_product_type, parent) {

        public override fun bind(item: ProductTypeItem) {
            this.itemView.findViewById<TextView>(ResourceIds.ViewIds.productType).setText(item.productType)
            // The click listener is set on every bind so that a recycled row reports the item it
            // currently shows, not the one it was first bound to.
            this.itemView.setOnClickListener({ listener(item) })
        }
    }
}
