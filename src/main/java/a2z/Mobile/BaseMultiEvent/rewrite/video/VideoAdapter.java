/*
 * Shows MediaLibrary videos as RecyclerView rows. Each row gets a title, an exhibitor-and-booth
 * line, a thumbnail that Picasso loads from a URL built from the asset id, and a relative upload
 * date. Parsed dates are kept in a map across binds, so each asset id is parsed only once. Row
 * clicks go through the ViewHolder to the ItemClickListener given at construction, which receives
 * the adapter position; setItems swaps the whole list and redraws it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.Event4706.R;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<MediaLibrary, VideoAdapter.ViewHolder> {
    private ItemClickListener listener;
    private final String thumbnailUrlFormat;
    // Parsed upload dates, keyed by asset id
    private HashMap<String, Long> dateCache;

    VideoAdapter(ItemClickListener listener) {
        this.listener = listener;
        // The %s is filled with the item's external asset id in onBindViewHolder.
        thumbnailUrlFormat = "http://media-host.example/videos/%s/screenshots/320w.jpg";
        dateCache = new HashMap<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.video_list_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaLibrary item = items.get(position);

        // Joins the exhibitor name, a formatted message and the booth label, with a bullet between
        // the first two.
        String uploadTemplate = "%s \u2022 %s %s";
        String uploader = String.format(uploadTemplate,
                item.getExhibitorName(),
                MessageFormatter.getInstance(holder.itemView.getContext()).getFormatted(6490),
                item.getBoothLabel());

        String thumbnailUrl = String.format(thumbnailUrlFormat, item.getExternalAssetId());

        holder.videoTitle.setText(item.getTitle());
        holder.videoUploader.setText(uploader);
        Picasso.with(holder.itemView.getContext()).load(thumbnailUrl).into(holder.videoImage);

        // The cache is keyed by asset id only, so a later change to the date of the same id still
        // shows the first parsed value.
        if (dateCache.containsKey(item.getExternalAssetId())) {
            holder.videoDate.setText(DateUtils.getRelativeTimeSpanString(dateCache.get(item.getExternalAssetId())));
        } else {
            // The date is parsed with the pattern yyyy-MM-d k:m:s.S and stored, so later binds of
            // the same id skip parsing.
            dateCache.put(item.getExternalAssetId(),
                    DateTimeUtils.parseTimeOrNow(
                            item.getDateAdded(),
                            "yyyy-MM-d k:m:s.S"
                    ));
            holder.videoDate.setText(DateUtils.getRelativeTimeSpanString(dateCache.get(item.getExternalAssetId())));
        }
    }

    /**
     * Replaces the list reference instead of copying it, then redraws every row.
     */
    void setItems(List<MediaLibrary> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    interface ItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        ItemClickListener listener;

        @BindView(R.id.video_image) ImageView videoImage;
        @BindView(R.id.video_title) TextView videoTitle;
        @BindView(R.id.video_uploader) TextView videoUploader;
        @BindView(R.id.video_date) TextView videoDate;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the position the row has in the adapter at click time, not the position it
            // had when it was bound.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
