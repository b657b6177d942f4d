/*
 * Holds one navigation row in either of two layouts and fills it from a navigation entry. Every
 * view field is nullable because each layout contains only some of these views. bind picks the
 * event fields or the item fields by navigation type. The icon comes from a bundled drawable, then
 * a remote image URL, and falls back to an icon-font glyph drawn by Iconics. A click on either row
 * container reports the holder's current adapter position to the listener.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ViewHolder365 extends RecyclerView.ViewHolder {

    @Nullable @BindView(R.id.event_365_name) TextView event365Name;
    @Nullable @BindView(R.id.event_365_location) TextView event365Location;
    @Nullable @BindView(R.id.event_365_date) TextView event365Date;
    @Nullable @BindView(R.id.list_365_icon) ImageView list365Icon;
    @Nullable @BindView(R.id.list_365_event_icon) ImageView list365EventIcon;
    @Nullable @BindView(R.id.list_365_text) TextView list365Text;

    /**
     * Passed to NavigationManager when building remote image URLs.
     */
    private final String tag;
    private final NavListAdapter.OnItemClickListener listener;

    ViewHolder365(final View itemView, String tag, NavListAdapter.OnItemClickListener listener) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        this.tag = tag;
        this.listener = listener;
    }

    public void bind(final Navigation.NavigationConverter converter, final int position, final Context context) {

        // The navigation type selects the event fields or the item fields, as the adapter chose
        // the layout, because the other layout's views are null.
        if (converter.getNavigation().getType().equals("Event")) {
            bindEvent(converter, position, context);
        } else bindItem(converter.getNavigation(), position, context);
    }

    private void bindItem(final Navigation navigation, final int position, final Context context) {

        list365Text.setText(navigation.getTitle());
        loadIcon(context, navigation, list365Icon);
    }

    private void bindEvent(final Navigation.NavigationConverter converter, final int position, final Context context) {

        event365Name.setText(converter.getNavigation().getTitle());
        // Event rows also show the event's location, which comes from the converter's event rather
        // than the navigation.
        event365Location.setText(converter.getEvent().getActualLocation());
        loadIcon(context, converter.getNavigation(), list365EventIcon);
    }


    private void loadIcon(final Context context, final Navigation navigation, final ImageView icon) {
        // Icon names use the "fa-" prefix, but the glyph is looked up with "faw-"; for example
        // "fa-home" becomes "faw-home". Only the first occurrence is replaced.
        String iconText = navigation.getIcon().replaceFirst("fa-", "faw-");
        // A 24 dp gray glyph, used both when no image is named and when image loading fails.
        IconicsDrawable iconFallback = new IconicsDrawable(context, iconText).colorRes(R.color.dove_gray).sizeDp(24);
        RequestCreator creator = null;
        if (!TextUtils.isEmpty(navigation.getImage())) {
            // Image names are mapped to drawable names by lowercasing them and replacing dashes,
            // so "Map-Icon" looks for map_icon.
            int id = context.getResources().getIdentifier(navigation.getImage().toLowerCase().replace("-", "_"),
                    "drawable", context.getPackageName());
            if (id != 0) {
                creator = Picasso.with(context).load(id);
            }
            if (creator == null) {
                // No bundled drawable matched, so the image is fetched from a URL built from the
                // tag and the navigation.
                creator = Picasso.with(context).load(NavigationManager.getInstance().buildImageUrl(tag, navigation));
            }
            creator.error(iconFallback).into(icon);
        } else {
            icon.setImageDrawable(iconFallback);
        }
    }

    @Optional
    @OnClick({R.id.list_365_event_layout, R.id.list_365_item_layout})
    void onNavItemClick(View v) {
        // getAdapterPosition returns the row's position now, which can differ from the one bound
        // earlier. It is NO_POSITION (-1) while the row is being removed.
        listener.onItemClick(getAdapterPosition());
    }
}
