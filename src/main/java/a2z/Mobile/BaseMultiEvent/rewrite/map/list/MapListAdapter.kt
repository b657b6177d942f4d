/*
 * Shows each MapListDisplay as a single title row and passes the tapped item to the listener. The
 * listener is given as a constructor argument.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ValueConsumer
import a2z.Mobile.Event4706.R
import android.view.ViewGroup
import android.widget.TextView

class MapListAdapter(val listener: ValueConsumer<MapListDisplay>) : FilteredListAdapter<MapListDisplay>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FilteredListAdapter<MapListDisplay>.ItemViewHolder {
        return MapViewHolder(parent)
    }

    inner class MapViewHolder(parent: ViewGroup) : FilteredListAdapter<MapListDisplay>.ItemViewHolder(R.layout.list_item_map, parent) {

        override fun bind(item: MapListDisplay) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.title).text = item.title
            itemView.setOnClickListener {
                // The item is looked up again by adapterPosition at click time instead of being
                // captured in bind. This keeps the reported item in step with the holder's current
                // position.
                listener.accept(getItem(adapterPosition)!!)
            }
        }
    }
}
