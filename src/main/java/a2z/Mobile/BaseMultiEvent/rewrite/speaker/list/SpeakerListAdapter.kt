/*
 * Shows speakers in a filterable list. The fragment feeds items in through setItems, the search
 * filter added at construction hides rows that fail matchesSearch, and each SpeakerViewHolder
 * fills its row from one SpeakerListDisplay. Row taps go back to the listener given in the
 * constructor. A new query applies through setSearchText, which stores the text and then calls
 * refresh itself.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ValueConsumer
import a2z.Mobile.BaseMultiEvent.utils.v2.visible
import a2z.Mobile.Event4706.R
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.view.ViewGroup
import android.widget.TextView
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.iconics.IconicsDrawable

class SpeakerListAdapter(
    val listener: ValueConsumer<SpeakerListDisplay>
) : FilteredListAdapter<SpeakerListDisplay>() {

    /**
     * The filter lambda reads this field each time it runs. An empty value means no search.
     */
    private var searchText = ""

    private val avatarSize = Injection.provideAppContext().resources.getDimensionPixelSize(R.dimen.avatar_size)
    /**
     * One drawable is shared by every row, both as the placeholder and as the error image.
     */
    private val placeholderIcon: Drawable = IconicsDrawable(Injection.provideAppContext())
            .icon(FontAwesome.Icon.faw_user)
            .colorRes(R.color.pink_swan)

    private val picasso = Injection.providePicasso()

    init {

        //Add filter for search text
        addFilter { searchText.isBlank() || it.matchesSearch(searchText) }

    }


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return SpeakerViewHolder(parent)
    }

    fun setSearchText(newText: String) {
        searchText = newText
        refresh()
    }


    inner class SpeakerViewHolder(
        private val parentView: ViewGroup
    ) : ItemViewHolder(R.layout.list_item_speaker, parentView) {

        override fun bind(item: SpeakerListDisplay) {

            //Load speaker image
            if (item.imgUrl.isNullOrBlank())
                // Null or blank URLs skip Picasso and set the placeholder directly.
                itemView.findViewById<AppCompatImageView>(ResourceIds.ViewIds.speakerImage).setImageDrawable(placeholderIcon)
            else
                picasso.load(item.imgUrl).resize(avatarSize, avatarSize).centerCrop()
                        .placeholder(placeholderIcon).error(placeholderIcon)
                        .into(itemView.findViewById<AppCompatImageView>(ResourceIds.ViewIds.speakerImage))

            //Speaker name
            itemView.findViewById<TextView>(ResourceIds.ViewIds.speakerName).run {
                // A blank field hides its view instead of showing empty text; the title and
                // company below work the same way.
                visible = item.name.isNotBlank()
                text = item.name
            }

            //Speaker subtitle
            itemView.findViewById<TextView>(ResourceIds.ViewIds.speakerTitle).run {
                visible = item.title.isNotBlank()
                text = item.title
            }

            //Speaker company
            itemView.findViewById<TextView>(ResourceIds.ViewIds.speakerCompany).run {
                visible = item.company.isNotBlank()
                text = item.company
            }

            // The position is read when the tap happens, not at bind time, so it reflects where
            // the row is in the list now.
            itemView.setOnClickListener { listener.accept(getItem(adapterPosition)!!) }

        }
    }
}
