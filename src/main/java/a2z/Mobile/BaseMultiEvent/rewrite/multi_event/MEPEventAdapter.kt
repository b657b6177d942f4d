/*
 * Adapts a list of ChirpeEvent rows, optionally led by one header row, for a RecyclerView. Every
 * bind, id lookup and click handler maps row positions to list indices through toDataPosition, so
 * the header offset is kept in one place. replaceEvents swaps the whole list, and holders report
 * clicks, long clicks and favourite toggles to the listener given at construction.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation
import a2z.Mobile.Event4706.R

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.squareup.picasso.Picasso

/**
 * The header string alone decides whether a header row exists: an empty string gives a plain event
 * list.
 */
class MEPEventAdapter constructor(val mepEventClickListener: EventClickListener, private var header: String, private var showHeader: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids require getItemId to give each row a distinct, lasting id: events use eventId
        // and the header uses the constant -99.
        setHasStableIds(true)
    }
    private val events = mutableListOf<ChirpeEvent>()
    private val thumbnailTransformation = RoundedTransformation(20, 2)

    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // The view type is the layout resource id itself, as returned by getItemViewType, so it
        // can be inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        holder = if (layoutId == R.layout.mep_header) MEPHeaderHolder(view) else MEPEventHolder(view)
        return holder
    }

    override fun getItemCount() : Int {
        // With a header and 3 events the count is 4; with no events it is 0 even when a header is
        // set, so no lone header is shown.
        if (header.isNotEmpty() && events.isNotEmpty()) return events.size + 1
        else return events.size
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0 && header.isNotEmpty()) return R.layout.mep_header
        return R.layout.chirpe_event_item_dense
    }

    private fun toDataPosition(position: Int) : Int {
        // With a header, adapter position 1 maps to events[0], while position 0 maps to -1 and
        // must never be used as an index.
        if (header.isNotEmpty()) return position -1
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MEPEventHolder) {
            holder.bind(events[toDataPosition(position)])
        }
        else if (holder is MEPHeaderHolder)
            holder.bind(header)
    }

    override fun getItemId(position: Int): Long {
        val dataPosition = toDataPosition(position)
        if (header.isNotEmpty() && position == 0) return -99 // fixed id of the header row
        return events[dataPosition].eventId.toLong()
    }

    fun replaceEvents(chirpeEvents: List<ChirpeEvent>) {
        events.clear()
        events.addAll(chirpeEvents)
        notifyDataSetChanged()
    }

    inner class MEPEventHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.event_icon) lateinit var eventIcon : ImageView
        @BindView(R.id.event_name) lateinit var eventName : TextView
        @BindView(R.id.event_location) lateinit var eventLocation : TextView
        @BindView(R.id.event_date) lateinit var eventDate : TextView
        @BindView(R.id.event_favorite) lateinit var eventFavorite : AppCompatCheckBox
        @BindView(R.id.downloaded_icon) lateinit var downloadedIcon : ImageView

        private var unbinder : Unbinder? = null

        init {
            if (unbinder != null) unbinder!!.unbind()
            unbinder = ButterKnife.bind(this, itemView)
            // adapterPosition is NO_POSITION after the row is removed or while a full data change
            // awaits layout, so clicks then are dropped; otherwise the listener gets the event and
            // its list index, not the adapter position.
            itemView.setOnClickListener({ if (adapterPosition != RecyclerView.NO_POSITION) mepEventClickListener.onEventClicked(events[toDataPosition(adapterPosition)], toDataPosition(adapterPosition)) })
            // Returns false, leaving the long click unconsumed, when there is no position;
            // otherwise the listener's answer decides.
            itemView.setOnLongClickListener({ adapterPosition != RecyclerView.NO_POSITION && mepEventClickListener.onEventLongClicked(events[toDataPosition(adapterPosition)], toDataPosition(adapterPosition)) })
            // isChecked is read after the click has already flipped the box, so it carries the new
            // favourite state.
            eventFavorite.setOnClickListener({ if (adapterPosition != RecyclerView.NO_POSITION) mepEventClickListener.onFavoriteToggled(events[toDataPosition(adapterPosition)], eventFavorite.isChecked) })
        }

        fun bind(chirpeEvent: ChirpeEvent) {
            val context = itemView.context
            eventName.text = chirpeEvent.name
            eventLocation.text = chirpeEvent.addressLine
            eventDate.text = chirpeEvent.getDateRange(context)
            eventFavorite.isChecked = chirpeEvent.isFavorited
            downloadedIcon.visibility = if (chirpeEvent.isDownloaded) View.VISIBLE else View.GONE

            // The calendar icon shows while the image loads and stays if loading fails; all rows
            // of this adapter share one rounding transformation.
            Picasso.with(context).load(chirpeEvent.iconUrl).transform(thumbnailTransformation).placeholder(R.drawable.fa_calendar_o).
                    error(R.drawable.fa_calendar_o).into(eventIcon)
        }
    }

    inner class MEPHeaderHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.header_text) lateinit var headerText : TextView

        private var unbinder : Unbinder? = null

        init {
            if (unbinder != null) unbinder!!.unbind()
            unbinder = ButterKnife.bind(this, itemView)
        }

        fun bind(header: String) {
            headerText.text = header
        }
    }

    interface EventClickListener {
        fun onEventClicked(event: ChirpeEvent, position: Int)
        fun onFavoriteToggled(event: ChirpeEvent, isFavorite: Boolean)
        fun onEventLongClicked(event: ChirpeEvent, position: Int) : Boolean
    }
}
