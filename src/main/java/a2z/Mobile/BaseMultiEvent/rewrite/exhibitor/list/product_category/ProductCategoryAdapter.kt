/*
 * Shows CategoryDisplay items as a collapsible list of headers and child rows. getBaseItemViewType
 * uses childId to pick a layout id, and createItemViewHolder maps that id back to a holder type.
 * Each holder binds displayName and passes clicks to the matching constructor callback.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category.ProductCategoryViewModel.CategoryDisplay
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.Event4706.R
import android.support.v7.widget.AppCompatImageView
import android.view.ViewGroup
import android.widget.TextView

class ProductCategoryAdapter(
        private val headerClicked: (CategoryDisplay) -> Unit,
        private val rowClicked: (CategoryDisplay) -> Unit
) : FilteredListAdapter<CategoryDisplay>() {

    override fun getBaseItemViewType(position: Int): Int {
        val item = getItem(position)
        // A childId of 0 marks a header; a null item also compares unequal to 0, so it gets the
        // row layout.
        return if (item?.childId == 0) R.layout.list_item_collapsible_header
        else R.layout.list_item_collapsible_row
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            R.layout.list_item_collapsible_header -> HeaderViewHolder(parent)
            else -> RowViewHolder(parent)
        }
    }

    inner class HeaderViewHolder(parent: ViewGroup)
        : ItemViewHolder(R.layout.list_item_collapsible_header, parent) {

        override fun bind(item: CategoryDisplay) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.itemText).text = item.displayName
            itemView.setOnClickListener({
                // The next item tells whether this header is expanded now: any non-zero childId
                // (including -1) means children follow, so the click will collapse it. Past the
                // end, null counts as 0.
                val hasChildrenRows = (getItem(adapterPosition + 1)?.childId ?: 0) != 0
                itemView.findViewById<AppCompatImageView>(ResourceIds.ViewIds.collapseIcon)
                        .setImageResource(if (hasChildrenRows) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)
                headerClicked(item)
            })
        }
    }

    inner class RowViewHolder(parent: ViewGroup)
        : ItemViewHolder(R.layout.list_item_collapsible_row, parent) {

        override fun bind(item: CategoryDisplay) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.itemText).text = item.displayName
            itemView.setOnClickListener({
                rowClicked(item)
            })
        }
    }

    companion object
}
