/*
 * Renders a session list of date headers, parent sessions and child sessions, and chooses which
 * rows appear through filters registered with FilteredListAdapter in the init block. Every display
 * type gets the keyword filter. "parentOnly" also drops children, while "parentChildExpanded" and
 * "parentChildCollapsed" hide the children of collapsed parents. Expansion state lives in
 * expandedParentIds; the expander button on parent rows updates it and then calls refresh so the
 * filters run again. setKeyword and setItems likewise change filter inputs before refreshing, and
 * row clicks and favorite taps go to the OnItemActionListener given to the constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.CompoundButton
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import a2z.Mobile.Event4706.R
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class SessionListAdapter(
        private val displayType: String,
        private val listener: OnItemActionListener
) : FilteredListAdapter<SessionListDisplay>() {

    companion object

    /**
     * Row clicks pass the clicked item's itemId as the argument.
     */
    interface OnItemActionListener {
        fun onItemClick(position: Int)
        fun onFavoriteClick(item: SessionListDisplay)
    }

    inner class HeaderViewHolder(parent: ViewGroup): ItemViewHolder(R.layout.list_item_session_header, parent) {
        override fun bind(item: SessionListDisplay) {
            itemView.findViewById<TextView>(ViewIds.dateLabel).text = item.title
        }
    }

    abstract inner class SessionItemViewHolder(layout: Int, parent: ViewGroup)
        : ItemViewHolder(layout, parent) {

        /**
         * Listeners are attached once per holder and look the item up from adapterPosition at
         * click time, so a recycled holder reports its current row; when getItem returns null the
         * click does nothing.
         */
        init {
            itemView.findViewById<AppCompatImageButton>(ViewIds.favoriteBtn).setColorFilter(Injection.provideThemeColor())
            itemView.setOnClickListener { getItem(adapterPosition)?.let { listener.onItemClick(it.itemId) } }
            itemView.findViewById<AppCompatImageButton>(ViewIds.favoriteBtn).setOnClickListener {
                getItem(adapterPosition)?.let { listener.onFavoriteClick(it) }
            }
        }

        /**
         * Each text field is hidden when blank so empty rows collapse instead of leaving gaps. The
         * star icon and the registered badge are reset on every bind because holders are reused.
         */
        fun bindItemDetails(item: SessionListDisplay) {
            itemView.findViewById<TextView>(ViewIds.titleText).run {
                if (item.title.isBlank()) visibility = View.GONE else {
                    visibility = View.VISIBLE
                    text = item.title
                }
            }
            itemView.findViewById<TextView>(ViewIds.subTitleText).run {
                if (item.time.isBlank()) visibility = View.GONE else {
                    visibility = View.VISIBLE
                    text = item.time
                }
            }
            itemView.findViewById<TextView>(ViewIds.tertiaryText).run {
                if (item.rooms.isBlank()) visibility = View.GONE else {
                    visibility = View.VISIBLE
                    text = item.rooms
                }
            }
            itemView.findViewById<AppCompatImageView>(ViewIds.registeredIcon).visibility =
                    if(item.isRegistered) View.VISIBLE else View.GONE
            itemView.findViewById<AppCompatImageButton>(ViewIds.favoriteBtn).setImageResource(
                    if (item.isFavorite) R.drawable.ic_action_star else R.drawable.ic_action_star_outline
            )
        }
    }

    /**
     * Ids of parent sessions whose children are currently shown. keywordFilter and the expander
     * read this set, and it is filled on first load for "parentChildExpanded".
     */
    private val expandedParentIds = mutableSetOf<Int>()

    private inner class ExpandableViewHolder(parent: ViewGroup)
        : SessionItemViewHolder(R.layout.list_item_session, parent) {

        init {
            itemView.findViewById<CompoundButton>(ViewIds.childExpanderBtn).setText(UiHelper.getMessageById(6532))
        }

        override fun bind(item: SessionListDisplay) {
            bindItemDetails(item)
            val expandBtn = itemView.findViewById<CompoundButton>(ViewIds.childExpanderBtn)
            // The listener is reassigned on every bind so it updates the state of whichever item
            // this holder now shows.
            expandBtn.checkChangedListener = { updateExpandedState(it) }

            // While a keyword is active the expander is hidden, because the keyword filters
            // already decide which children appear.
            if (keyword.isBlank()) {
                // The expander is only offered for parents that actually have children
                val childCount = items.count { it.parentId == item.itemId }
                if (childCount > 0) {
                    // The message template is filled with the child count. For example, three
                    // items whose parentId equals this itemId give the template formatted with 3.
                    expandBtn.setText(String.format(UiHelper.getMessageById(6532), childCount))
                    // In "parentOnly" children are filtered out, and in "parentChildIndividually"
                    // they are ordinary rows, so neither mode has anything to expand.
                    expandBtn.visibility = when (displayType) {
                        "parentOnly",
                        "parentChildIndividually" -> View.GONE
                        else -> View.VISIBLE
                    }
                    // Restores the checked state from the shared set, since the holder may last
                    // have shown another parent.
                    expandBtn.isChecked = expandedParentIds.contains(item.itemId)
                } else {
                    expandBtn.visibility = View.GONE
                }
            } else {
                expandBtn.visibility = View.GONE
            }
        }

        // Adds or removes this parent's id, then refresh reapplies keywordFilter so its children
        // appear or vanish.
        private fun updateExpandedState(expanded: Boolean) {
            getItem(adapterPosition)?.let {
                if (expanded) expandedParentIds.add(it.itemId)
                else expandedParentIds.remove(it.itemId)
            }
            refresh()
        }
    }

    private inner class ChildViewHolder(parent: ViewGroup)
        : SessionItemViewHolder(R.layout.list_item_session_child, parent)
    {
        override fun bind(item: SessionListDisplay) {
            bindItemDetails(item)
        }
    }

    /**
     * Current search text; blank means no keyword search.
     */
    private var keyword: String = ""

    // Keeps headers and every item that matches the keyword, directly or through a child
    private val childKeywordFilter: (SessionListDisplay) -> Boolean = f@ { item ->
        if (keyword.isBlank() || item.itemId == -1) return@f true
        return@f hasMatchingChildren(keyword, item)
    }

    // Without a keyword, children are only shown while their parent is expanded
    private val keywordFilter: (SessionListDisplay) -> Boolean = f@ { item ->
        if (item.parentId == null || keyword.isNotBlank()) {
            return@f true
        }
        // Example: a child with parentId 12 passes only while 12 is in expandedParentIds.
        return@f expandedParentIds.contains(item.parentId)
    }

    /**
     * Keeps only rows with no parentId, which removes every child.
     */
    private val parentOnlyFilter: (SessionListDisplay) -> Boolean = { item ->
        item.parentId == null
    }

    init {
        // The keyword filter is added for every display type. The second filter depends on
        // displayType, and "parentChildIndividually" gets none.
        addFilter(childKeywordFilter)
        when (displayType) {
            "parentOnly" -> addFilter(parentOnlyFilter)
            "parentChildExpanded",
            "parentChildCollapsed" -> addFilter(keywordFilter)
        }
    }

    fun setKeyword(searchText: String) {
        this.keyword = searchText
        // refresh makes the filter closures reread keyword.
        refresh()
    }

    override fun setItems(newItems: List<SessionListDisplay>) {
        // Runs only before the first load, so every parent with children starts expanded. Later
        // reloads keep whatever the user collapsed.
        if (!isLoaded && displayType == "parentChildExpanded") {
            expandedParentIds.addAll(newItems.mapNotNull { it.parentId })
        }
        super.setItems(newItems)
    }

    override fun createItemViewHolder(parent: ViewGroup, attr: Int): ItemViewHolder {
        return when(attr) {
            // Types 0, 1 and 2 match getBaseItemViewType; any other type falls back to a header
            // holder.
            0 -> HeaderViewHolder(parent)
            1 -> ExpandableViewHolder(parent)
            2 -> ChildViewHolder(parent)
            else -> HeaderViewHolder(parent)
        }
    }

    override fun getBaseItemViewType(position: Int): Int {
        val item = getItem(position)
        // An itemId of -1 marks a header (type 0). A child is type 2 unless
        // "parentChildIndividually" renders it like a parent as type 1, and a null item also gives
        // 1.
        return if (item?.itemId == -1) 0
                else if (item?.parentId != null && displayType != "parentChildIndividually") 2
                else 1
    }

    /** True if the item matches the keyword itself or, for a parent, through one of its children. */
    fun hasMatchingChildren(keyword: String, filterItem: SessionListDisplay): Boolean {
        // Example: keyword "panel" misses a parent's text "Keynote", but a child whose
        // keywordSearchText is "Closing Panel" matches case-insensitively, so the parent returns
        // true. A child that misses returns false without checking anything else.
        if (!filterItem.keywordSearchText.contains(keyword, ignoreCase = true)) {
            if (filterItem.parentId == null) {
                val children = items.filter {
                    it.parentId != null && it.parentId == filterItem.itemId
                }.filter {
                    it.keywordSearchText.contains(keyword, ignoreCase = true)
                }
                return children.isNotEmpty()
            }
            return false
        }
        return true
    }
}
