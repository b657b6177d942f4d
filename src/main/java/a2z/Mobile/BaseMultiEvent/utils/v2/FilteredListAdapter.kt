package a2z.Mobile.BaseMultiEvent.utils.v2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A list adapter that shows the items passing every filter added to it; refresh() runs the filters
 * again. While nothing passes, the header view (an empty state) is shown alone in the list.
 */
abstract class FilteredListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Everything set, before filtering; the adapter's positions follow shown.
     */
    var items: List<T> = emptyList()
        private set
    private var shown: List<T> = emptyList()
    private val filters = mutableListOf<(T) -> Boolean>()
    private var headerView: View? = null

    /**
     * Rewrites the filtered list before it is shown (for example to insert header rows).
     */
    var modifier: ((List<T>) -> List<T>)? = null

    /**
     * The order of the shown items; setting it sorts the list again.
     */
    var comparator: Comparator<T>? = null
        set(value) {
            field = value
            // Setting the comparator refreshes at once; setting modifier does not, so call
            // refresh() after it.
            refresh()
        }

    /**
     * True once items have been set.
     */
    var isLoaded = false
        private set

    open fun setItems(newItems: List<T>) {
        items = newItems
        isLoaded = true
        refresh()
    }

    fun setHeaderView(view: View) {
        headerView = view
        notifyDataSetChanged()
    }

    fun addFilter(filter: (T) -> Boolean) {
        // Does not refresh; call refresh() to apply it.
        filters.add(filter)
    }

    fun refresh() {
        // An item shows only if every filter passes; with no filters every item passes.
        val passing = items.filter { item -> filters.all { it(item) } }
        // sortedWith is stable, and a null comparator keeps the items' order.
        val sorted = comparator?.let { passing.sortedWith(it) } ?: passing
        // The modifier may add rows, so positions index shown, not items.
        shown = modifier?.invoke(sorted) ?: sorted
        notifyDataSetChanged()
    }

    /**
     * Null for a position outside shown, such as the header row.
     */
    fun getItem(position: Int): T? = shown.getOrNull(position)

    /**
     * Only while nothing passes; once an item passes, the header leaves the list.
     */
    private fun showsHeader() = shown.isEmpty() && headerView != null

    override fun getItemCount() = if (showsHeader()) 1 else shown.size

    override fun getItemViewType(position: Int) = if (showsHeader()) HEADER_TYPE else getBaseItemViewType(position)

    open fun getBaseItemViewType(position: Int) = 0

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER_TYPE) {
            // The same header view is reused, so it is detached from any earlier parent first;
            // adding a view that has a parent throws.
            val header = headerView!!
            (header.parent as? ViewGroup)?.removeView(header)
            header.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(header) {}
        }
        return createItemViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FilteredListAdapter<T>.ItemViewHolder)?.bind(shown[position])
    }

    abstract inner class ItemViewHolder(layout: Int, parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
        abstract fun bind(item: T)
    }

    companion object {
        /**
         * Subclass view types must not use -1.
         */
        private const val HEADER_TYPE = -1
    }
}
