/*
 * Supplies banner ad views to an adapter-backed widget, one view per ad record, loading each ad's
 * image with Picasso and attaching a click handler. When its list is null or shorter than the
 * requested position, getView swaps in a copy of the ads held by AdsManager, or returns a hidden
 * empty view if that list is too short as well. A click opens an exhibitor profile when the ad has
 * a booth id, else a content page for its ad URL, and afterwards always records a
 * "SponsorClickThru" analytics event, even if neither target was set.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.ads;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import util.log.ErrorLogger;

import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AdBannerAdapter extends BaseAdapter {

    /**
     * Ads backing the adapter; getView may replace this reference with a copy of the AdsManager
     * list, so it can differ from the list given to the constructor.
     */
    private List<A2zXMLRootAdNode.Ad> items;

    /**
     * Stores the caller's list reference directly, so changes the caller later makes to that list
     * show up here.
     */
    public AdBannerAdapter(List<A2zXMLRootAdNode.Ad> adItems) {
        items = adItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses the banner id as a decimal long, e.g. "17" gives 17 and "-1" gives -1; a null or
        // non-numeric id throws NumberFormatException.
        return Long.valueOf(items.get(position).getBannerID());
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        final Context context = parent.getContext();


        // Position 3 with a three-item list fails this check; if AdsManager then holds at least
        // four ads, items becomes a copy of them, otherwise the slot gets a GONE placeholder view
        // that carries no ViewHolder tag.
        if (items == null || (items != null && position >= items.size())) {
            if (AdsManager.getInstance().getAds() != null && AdsManager.getInstance().getAds().size() > position) {
                items = new ArrayList<>(AdsManager.getInstance().getAds());
            } else {
                convertView = new View(context);
                convertView.setVisibility(View.GONE);
                return convertView;
            }
        }


        // Only newly inflated views get a ViewHolder; recycled views already carry one in their
        // tag, which saves the findViewById lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.single_ad, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.ad_image);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // fit() with centerInside() scales the image to lie wholly within the image view without
        // cropping, and RGB_565 uses two bytes per pixel instead of four to cut memory.
        Picasso.with(context).
                load(((A2zXMLRootAdNode.Ad) getItem(position)).getDefaultUrl())
                .fit()
                .centerInside()
                .config(android.graphics.Bitmap.Config.RGB_565)
                .into(holder.image);

                // A new listener replaces the previous one on each getView call; it looks the ad
                // up from items at click time using the captured position.
                convertView.setOnClickListener(v -> {

                    final A2zXMLRootAdNode.Ad clickedAd = ((A2zXMLRootAdNode.Ad) getItem(position));
                    int boothId;
                    String adURL;
                    String bannerId = "";
                    // A booth id takes precedence over an ad URL when both are set;
                    // Integer.valueOf throws on a non-numeric booth id, and the analytics value is
                    // the re-formatted number, so "007" is reported as "7".
                    if (!TextUtils.isEmpty(clickedAd.getBoothID())) {
                        boothId = Integer.valueOf(clickedAd.getBoothID());
                        bannerId = String.valueOf(boothId);
                        Intent intent = new Intent(context, ExhibitorProfileActivity.class);
                        intent.putExtra("boothid", boothId);
                        intent.putExtra("animate_exit", true);
                        context.startActivity(intent);
                        if (context instanceof AppCompatActivity) {
                            ((AppCompatActivity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                        }
                    } else if (!TextUtils.isEmpty(clickedAd.getAdURL())) {
                        bannerId = clickedAd.getBannerID();

                        adURL = clickedAd.getAdURL();

                        // Only banner id "-1" gets placeholders filled: with EventId "12" and
                        // AppName "My App", "?e={event_id}&n={event_name}" becomes
                        // "?e=12&n=My+App"; the app name is URL-encoded but the event id is
                        // inserted as is.
                        if(bannerId.equals("-1")) { //banner id -1 gets the event id and app name filled into the url
                            try {
                                String name = URLEncoder.encode(EventSettings.getInstance().getString("AppName"), "utf-8");
                                adURL = adURL.replace("{event_id}", EventSettings.getInstance().getString("EventId"))
                                        .replace("{event_name}", name);
                            } catch (UnsupportedEncodingException e) {
                                // Should encoding fail, the URL opens with its placeholders left
                                // in place; UTF-8 is a charset every Java platform must support.
                                ErrorLogger.logError(e);
                            }
                        }

                        Intent intent = new Intent(context, ContentPageActivity.class);
                        intent.putExtra("url", adURL);
                        intent.putExtra("animate_exit", true);
                        context.startActivity(intent);
                        if (context instanceof AppCompatActivity) {
                            ((AppCompatActivity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                        }
                    }

                    // Runs after either branch or none; the value is the booth id for exhibitor
                    // ads, the banner id for URL ads, and an empty string when the ad has neither.
                    AnalyticsTracker.getInstance(context).trackEvent(AnalyticsEvent2.builder()
                            .setActivity("SponsorClickThru")
                            .setCategory("BannerAd")
                            .setCurrentPage(AnalyticsTracker.getInstance(context).getCurrentPage())
                            .setValue(bannerId)
                            .build());
                });

        return convertView;
    }

    static class ViewHolder {
        ImageView image;
    }

}
