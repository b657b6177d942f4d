/*
 * Backs the dashboard list: each row shows a navigation entry's name and an avatar drawn from a
 * bundled drawable, a remote image or a font icon. The activity supplies the entries through
 * setItems and receives taps through ItemClickListener with the row position. createItemViewHolder
 * inflates a row and wires its click, and bindItemViewHolder resolves the avatar source for each
 * position. One color, given at construction, tints both names and font icons.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

class Home365Adapter
        extends
        BaseRecyclerAdapter<Navigation.NavigationConverter, RecyclerView.ViewHolder>{
    /**
     * White home icon shown on "meet-home" rows.
     */
    final IconicsDrawable placeholderIcon;
    private final ItemClickListener listener;
    /**
     * Passed to NavigationManager when building remote image URLs.
     */
    private final String userId;
    private final int iconColor;
    @Override
    public long getItemId(int position) {
        // Row ids come from the navigation id rather than the position.
        return items.get(position).getNavigation()
                .getId();
    }
    public void setItems(List<Navigation.NavigationConverter> items) {
        // Keeps the given list itself and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made here.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    Home365Adapter(ItemClickListener listener, String userId, int iconColor, Context context) {
        this.listener = listener;
        this.userId = userId;
        this.iconColor = iconColor;
        // The application context is used, so the cached icon does not hold on to an activity.
        this.placeholderIcon = new IconicsDrawable(context.getApplicationContext()).icon(FontAwesome.Icon.faw_home).colorRes(
                R.color.white);
    }

    public Home365Adapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.navigation_365_item, parent, false);
        return new ViewHolder(view, listener);
    }
    public void bindItemViewHolder(Home365Adapter.ViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        Navigation.NavigationConverter conv = items.get(position);
        RequestCreator creator = null;

        // The image name doubles as an icon name. It is lowercased and dashes become underscores
        // to form a drawable name; for example "My-Icon" becomes "my_icon".
        if (!TextUtils.isEmpty(conv.getNavigation()
                .getImage())) {
            int id = context.getResources()
                    .getIdentifier(conv.getNavigation()
                            .getImage()
                            .toLowerCase()
                            .replace("-", "_"), "drawable", context.getPackageName());
            if (id != 0) {
                creator = Picasso.with(context)
                        .load(id);
            }
        }

        // If no local drawable matches, a non-empty image name falls back to a remote image. Only
        // an empty image name uses the font icon.
        if (creator == null
                && !TextUtils.isEmpty(conv.getNavigation()
                .getImage())) {
            creator = Picasso.with(context)
                    .load(NavigationManager.getInstance()
                            .buildImageUrl(userId, conv.getNavigation()));
        } else if (!TextUtils.isEmpty(conv.getNavigation()
                .getIcon())) {
            viewHolder.avatar.setImageDrawable(buildAvatarIcon(context, conv.getNavigation()
                    .getIcon()));
        }

        // Loaded images are resized to a square of the source size and center-cropped to fill it.
        if (creator != null) {
            final int sourceSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.avatar_icon_source_size);
            creator.resize(sourceSize, sourceSize)
                    .centerCrop()
                    .into(viewHolder.avatar, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        // When the image load fails, the row falls back to the font icon, provided
                        // one is set.
                        @Override
                        public void onError() {
                            if (!TextUtils.isEmpty(conv.getNavigation()
                                    .getIcon())) {
                                viewHolder.avatar.setImageDrawable(
                                        buildAvatarIcon(context, conv.getNavigation()
                                                .getIcon()));
                            }
                        }
                    });
        }

        viewHolder.name.setText(conv.getNavigation()
                .getName());

        // The icon color also tints the row label.
        viewHolder.name.setTextColor(iconColor);
        // Runs last, so a "meet-home" row's avatar set here replaces any font icon set above.
        if(conv.getNavigation().getType().equals("meet-home")){
            viewHolder.avatar.setImageDrawable(placeholderIcon);
        }
    }

    /**
     * Maps a font name to a FontAwesome glyph: for example "fa-calendar-o" becomes
     * "faw_calendar-o" and then "faw_calendar_o", drawn at 56dp with 8dp padding in the icon
     * color.
     */
    private IconicsDrawable buildAvatarIcon(Context context, String icon) {
        return new IconicsDrawable(context.getApplicationContext())
                .icon(new FontAwesome().getIcon(icon.replace("fa-", "faw_")
                        .replace("-", "_")))
                .sizeDp(56)
                .paddingDp(8)
                .color(iconColor);
    }
    interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Each row is clickable as a whole and reports its current adapter position.
     */
    static class ViewHolder
            extends
            RecyclerView.ViewHolder
            implements
            View.OnClickListener {
        final ItemClickListener listener;
        @BindView(R.id.avatar)   ImageView avatar;
        @BindView(R.id.name)  TextView name;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reflects the row's current place in the adapter, which the
            // listener uses to look up the item.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
