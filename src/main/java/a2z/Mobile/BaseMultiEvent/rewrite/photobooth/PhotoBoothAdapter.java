package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid cell adapter over a list of photo URLs, used for both the my-photos strip and the gallery
 * grid; every cell is a square of itemSize pixels.
 */
class PhotoBoothAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

    int lastPosition = 0;

    // the photo click listener
    private PhotoClickListener listener;

    // handed back to the click listener to tell which list a photo belongs to
    private final String adapterType;

    private final int itemSize;

    /**
     * init the adapter with a photo click listener and an int representing the
     * desired size of the item (width = height)
     *
     * @param listener    click listener
     * @param adapterType type of the list shown by this adapter
     * @param size        desired item size
     */
    PhotoBoothAdapter(PhotoClickListener listener,
                              String adapterType,
                              int size) {
        this.listener = listener;
        this.adapterType = adapterType;
        this.itemSize = size;
    }

    /**
     * @param position int photo position
     * @return long photo id parsed from the file name of the photo url
     */
    @Override
    public long getItemId(int position) {
        String mUrl = items.get(position);
        // Expects URLs whose last path segment is digits followed by ".jpeg", e.g. ".../1234.jpeg"
        // gives 1234. A URL without ".jpeg", or with a non-numeric name, makes substring or
        // Long.valueOf throw.
        return Long.valueOf(mUrl.substring(mUrl.lastIndexOf('/') + 1, mUrl.indexOf(".jpeg")));
    }

    /**
     * Create a new item view ( photo )
     *
     * @param parent   parent view group
     * @param viewType int view type
     * @return ViewHolder - a new instance of holder for this item ( photo )
     */
    public PhotoBoothAdapter.ViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_booth_item, parent, false);
        PhotoBoothAdapter.ViewHolder vh = new PhotoBoothAdapter.ViewHolder(v, adapterType, listener);
        // Overrides the inflated layout size so every cell is exactly itemSize by itemSize,
        // whatever the XML declares.
        v.getLayoutParams().height = itemSize;
        v.getLayoutParams().width = itemSize;
        return vh;
    }

    public void bindPhoto(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String url = items.get(position);
        // Decoding at itemSize with RGB_565 and skipping the memory cache on both read and write
        // keeps bitmap memory low for large grids; the gray drawable shows while loading. Tagging
        // by context lets requests be grouped per screen.
        Picasso.with(context)
                .load(url)
                .resize(itemSize, itemSize)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.gray)
                .tag(context)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.photo);
    }

    /**
     * replace the photos shown by this adapter
     */
    void setPhotos(List<String> photos) {
        // Clears then copies, so the adapter keeps its own list and later changes to the passed
        // list do not affect it.
        items.clear();
        items.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    interface PhotoClickListener {
        void onPhotoClick(String adapterType, int position);
    }

    /**
     * Holds the adapter type and listener itself, so a click reports which list it came from
     * without a reference back to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.photo)
        ImageView photo;

        final PhotoClickListener listener;

        final String adapterType;

        /**
         * Init a new view holder
         * @param itemView view
         * @param adapterType type of the list the photo belongs to
         * @param listener photo click listener
         */
        public ViewHolder(View itemView, String adapterType, PhotoClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.adapterType = adapterType;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) if the item was removed or the data reset
            // before the click is handled; the listener receives it unchanged.
            listener.onPhotoClick(adapterType, getAdapterPosition());
        }
    }
}
