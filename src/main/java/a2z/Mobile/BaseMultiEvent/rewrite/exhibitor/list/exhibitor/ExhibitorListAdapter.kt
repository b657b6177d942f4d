/*
 * Shows exhibitor rows in a filterable list and passes row, star and visited-checkbox events to a
 * Listener. One filter is added at construction. It keeps every item when filterText is blank, and
 * otherwise keeps items whose keywordSearchText contains filterText, ignoring case. setFilterText
 * stores the new text and calls refresh so the filter runs again. Each ExhibitorViewHolder tints
 * its checkbox once when it is created, then fills its texts, badges, star icon and listeners on
 * every bind.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

import a2z.Mobile.Event4706.R
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper

import android.content.res.ColorStateList
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatImageButton
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mikepenz.iconics.view.IconicsTextView

class ExhibitorListAdapter(
    val listener: Listener)
    : FilteredListAdapter<ExhibitorListDisplay>() {

    interface Listener {
        fun onItemClick(item: ExhibitorListDisplay)
        fun onFavoriteClick(item: ExhibitorListDisplay)
        fun onVisitedChanged(item: ExhibitorListDisplay)
    }

    /**
     * This flag is read in ExhibitorViewHolder's init, so it only affects holders created after it
     * is set.
     */
    private var visitedCheckboxVisible = false

    fun setVisitedCheckboxVisible(visible: Boolean) {
        visitedCheckboxVisible = visible
    }

    private var filterText = ""

    fun isVisitedCheckboxVisible(): Boolean {
        return visitedCheckboxVisible
    }

    init {
        // With filterText "ab", an item whose keywordSearchText is "ABC Corp" passes. With
        // filterText "  ", every item passes because isBlank is true.
        addFilter { item ->

            filterText.isBlank() ||
                    item.keywordSearchText.contains(filterText, ignoreCase = true)
        }
    }

    fun setFilterText(newText: String) {
        filterText = newText
        refresh()
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return ExhibitorViewHolder(parent)
    }

    inner class ExhibitorViewHolder(
        parent: ViewGroup
    ) : ItemViewHolder(
        R.layout.list_item_exhibitor,
        parent
    ) {

        init {
            val color = Injection.provideThemeColor()

            itemView.findViewById<AppCompatCheckBox>(R.id.visitedCheckbox).apply {
                visibility = if (isVisitedCheckboxVisible()) View.VISIBLE else View.GONE
            }

            // The checked state and the empty state set, which matches any state, both map to the
            // theme color, so the box has the same tint whether it is checked or not.
            itemView.findViewById<AppCompatCheckBox>(R.id.visitedCheckbox).buttonTintList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(color, color)
                )
        }

        override fun bind(
            item: ExhibitorListDisplay
        ) {

            itemView.findViewById<TextView>(R.id.exhibitorName).text = item.title

            // The booth labels are prefixed with the text of message 6348 and a space.
            itemView.findViewById<TextView>(R.id.boothText).text =
                UiHelper.getMessageById(6348) + " " + item.booths

            itemView.findViewById<IconicsTextView>(R.id.enhancedBadge).apply {
                visibility = if (item.isEnhanced) View.VISIBLE else View.GONE
                val color = Injection.provideThemeColor()
                setTextColor(color)
            }

            itemView.findViewById<IconicsTextView>(R.id.videoBadge).apply {
                visibility = if (item.hasVideo) View.VISIBLE else View.GONE
                val color = Injection.provideThemeColor()
                setTextColor(color)
            }

            itemView.findViewById<AppCompatImageButton>(R.id.starBtn).apply {
                setImageResource(
                    if (item.isFavorite)
                        R.drawable.ic_action_star
                    else
                        R.drawable.ic_action_star_outline
                )

                setColorFilter(Injection.provideThemeColor())

                setOnClickListener {
                    // The item is looked up by adapterPosition when the click happens, not
                    // captured at bind time. When getItem returns null for that position, no
                    // listener is called.
                    getItem(adapterPosition)?.let { clickedItem ->
                        listener.onFavoriteClick(clickedItem)
                    }
                }
            }

            itemView.findViewById<AppCompatCheckBox>(R.id.visitedCheckbox).apply {
                // The previous bind's listener is removed first, so setting isChecked for this
                // item does not toggle it.
                setOnCheckedChangeListener(null)
                // With no listener attached, this assignment reports nothing to the Listener.
                isChecked = item.isVisited

                // The new checked value is not passed on, so the listener receives only the item
                // and must work out the new state itself.
                setOnCheckedChangeListener { _, isChecked ->
                    getItem(adapterPosition)?.let { clickedItem ->
                        listener.onVisitedChanged(clickedItem)
                    }
                }
            }

            itemView.setOnClickListener {
                getItem(adapterPosition)?.let { clickedItem ->
                    listener.onItemClick(clickedItem)
                }
            }
        }
    }
}
