/*
 * Binds each TrackListDisplay to the list_item_track layout, showing the track name and passing
 * row taps to the listener the owner supplied.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.track.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.Event4706.R
import android.view.ViewGroup
import android.widget.TextView

class TrackListAdapter(val listener: TrackClickListener) : FilteredListAdapter<TrackListDisplay>() {
    override fun createItemViewHolder(parent: ViewGroup, i: Int) = TrackViewHolder(parent)

    interface TrackClickListener {
        fun onTrackClick(item: TrackListDisplay)
    }

    inner class TrackViewHolder(parent: ViewGroup) :
            ItemViewHolder(R.layout.list_item_track, parent) {
        override fun bind(item: TrackListDisplay) {
            itemView.findViewById<TextView>(
                    ViewIds.trackName
            ).apply {
                text = item.trackName
            }

            itemView.setOnClickListener {
                // The item is looked up by the holder's position when the tap happens, not
                // captured in bind, so a recycled holder reports its current row; a null lookup
                // sends no callback.
                getItem(adapterPosition)?.let { listener.onTrackClick(it) }
            }
        }
    }
}
