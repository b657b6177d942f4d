/*
 * Binds show special items to list rows and filters them by a search query. The filter registered
 * in init reads the current query each time it runs. Assigning query calls refresh(), so a new
 * search string re-filters the list. Row clicks go to the listener supplied by the owner.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.ValueConsumer
import a2z.Mobile.BaseMultiEvent.utils.v2.setTextOrHide
import a2z.Mobile.Event4706.R
import android.view.ViewGroup
import kotlinx.android.synthetic.main.list_item_show_special.view.*

class ShowSpecialAdapter(val listener: ValueConsumer<ShowSpecialDisplay>) : FilteredListAdapter<ShowSpecialDisplay>() {
    inner class ShowSpecialViewHolder(parent: ViewGroup) : ItemViewHolder(R.layout.list_item_show_special, parent) {
        override fun bind(item: ShowSpecialDisplay) {
            itemView.title.setTextOrHide(item.title)
            itemView.company.setTextOrHide(item.company)
            // The location label is always put in front with one space, so a location "A12" shows
            // as the label followed by " A12".
            itemView.location.setTextOrHide(locationLabel + " " + item.location)
            itemView.date.setTextOrHide(item.date)
            // The item is looked up by the holder's position at click time, not captured when the
            // row is bound.
            itemView.setOnClickListener { listener.accept(getItem(adapterPosition)!!) }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ShowSpecialViewHolder(parent)
    }

    var query = ""
        set(value) {
            field = value
            refresh()
        }

    val locationLabel = UiHelper.getMessageById(6487)

    init {
        addFilter { it.matches(query) }
    }
}
