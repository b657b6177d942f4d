/*
 * Binds press release rows into list items showing title, company, labelled location and date, and
 * passes a tapped row to the listener. The row filter reads the current search query each time it
 * runs.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.ValueConsumer
import a2z.Mobile.BaseMultiEvent.utils.v2.setTextOrHide
import a2z.Mobile.Event4706.R
import android.view.ViewGroup
import kotlinx.android.synthetic.main.list_item_show_special.view.*

class PressReleaseListAdapter internal constructor(val listener: ValueConsumer<PressReleaseDisplay>)
    : FilteredListAdapter<PressReleaseDisplay>() {

    val label = UiHelper.getMessageById(6487)
    var query: String = ""
        // The text is stored before refresh is called, so the filter added in init reads the new
        // query.
        set (value) {
            field = value
            refresh()
        }

    // Register a filter that uses the search query
    init {
        addFilter { it.matchesSearch(query) }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return PressReleaseViewHolder(parent)
    }

    inner class PressReleaseViewHolder(parent: ViewGroup) : ItemViewHolder(R.layout.list_item_show_special, parent) {
        override fun bind(item: PressReleaseDisplay) {
            itemView.title.setTextOrHide(item.title)
            itemView.company.setTextOrHide(item.company)
            // The label is loaded once per adapter and joined to the location with a space.
            itemView.location.setTextOrHide(label + " " + item.location)
            itemView.date.setTextOrHide(item.dateDisplay)

            // The item is fetched by the holder's position at tap time rather than captured during
            // bind, so a recycled holder reports the row it shows now.
            itemView.setOnClickListener { listener.accept(getItem(adapterPosition)!!) }
        }
    }
}
