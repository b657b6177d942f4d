/*
 * Shows product rows with title, company, booth line and image, narrowed by a case-insensitive
 * search string. The filter registered in init reads the mutable search text, so setSearchText
 * changes what it keeps and then calls refresh on the base adapter. Each row binds its fields in
 * ProductViewHolder, loads its image through Picasso and reports clicks to the constructor's
 * listener.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.Event4706.R
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.iconics.IconicsDrawable

/**
 * Adapter for product list item
 */
class ProductAdapter(val listener: (ProductListDisplay) -> Unit) :
        FilteredListAdapter<ProductListDisplay>() {

    private val picasso = Injection.providePicasso()

    /**
     * Built once per adapter and reused as both the loading and the failure image for every row.
     */
    private val placeholderIcon =
            IconicsDrawable(Injection.provideAppContext())
                    .icon(FontAwesome.Icon.faw_cube)
                    .colorRes(R.color.pink_swan)

    private var searchText = ""

    init {
        // Blank text keeps every product; otherwise a product stays when its keywordSearchText
        // contains the text in any case, so "pump" matches "Water Pump42".
        addFilter { product ->
            if (searchText.isBlank()) {
                return@addFilter true
            }
            return@addFilter product.keywordSearchText.contains(searchText, ignoreCase = true)
        }
    }

    fun setSearchText(newText: String) {
        this.searchText = newText
        refresh()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FilteredListAdapter<ProductListDisplay>.ItemViewHolder {
        return ProductViewHolder(parent)
    }

    inner class ProductViewHolder(parent: ViewGroup) :
        ItemViewHolder(R.layout.list_item_product, parent) {

        override fun bind(item: ProductListDisplay) {
            itemView
                .findViewById<TextView>(ResourceIds.ViewIds.productTitle)
                .text = item.productName

            itemView
                .findViewById<TextView>(ResourceIds.ViewIds.productCompany)
                .text = item.companyName

            itemView
                .findViewById<TextView>(ResourceIds.ViewIds.productBooth)
                .text = "${UiHelper.getMessageById(6013)} ${item.boothLabel}"

            picasso
                .load(item.imgUrl)
                .placeholder(placeholderIcon)
                .error(placeholderIcon)
                .into(itemView.findViewById<ImageView>(ResourceIds.ViewIds.productImage))

            // The item is looked up by adapterPosition at click time, and the listener is skipped
            // when getItem returns null.
            itemView.setOnClickListener {
                getItem(adapterPosition)?.also { product -> listener(product) }
            }
        }
    }
}
