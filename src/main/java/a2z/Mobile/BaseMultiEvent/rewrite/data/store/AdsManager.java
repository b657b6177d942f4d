/*
 * A single, eagerly created holder for the event's ad list and timings, filled by loadAds. loadAds
 * runs only when the "EnableAds" setting is true. It fetches the event's ads.xml, copies the ad
 * list and parses the refresh and rotate times, then fetches the "default" ads.xml. If that second
 * request fails, the event response is used instead. A failure in the event chain is logged and
 * empties the current list. When ads are disabled, the list is emptied and the flag is cleared.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    private static AdsManager INSTANCE = new AdsManager();

    /**
     * MIN_VALUE marks times that have not been loaded yet.
     */
    private int refreshTime = Integer.MIN_VALUE;
    private int rotateTime = Integer.MIN_VALUE;
    private boolean adsEnabled = true;
    private List<A2zXMLRootAdNode.Ad> ads;

    public List<A2zXMLRootAdNode.Ad> getAds() {
        return ads;
    }

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    private AdsManager() {
    }

    public int getRotateTimeMillis() {
        // The value is in seconds. For example, 5 becomes 5000. Before any load, MIN_VALUE * 1000
        // wraps around to 0 in int arithmetic.
        return this.rotateTime * 1000;
    }

    public void loadAds(PhotoBoothService service) {
        if (EventSettings.getInstance().getBoolean("EnableAds")) {
            adsEnabled = true;
            // A null policy leaves caching to the client's defaults. "no-cache" is sent only when
            // the application has caching disabled.
            String cachePolicy = A2zApplication.isCacheDisabled() ? "no-cache" : null;
            service.getAdsXML(cachePolicy, String.format("https://www.eventads.example/EventApp/%s/ads.xml",
                    EventSettings.getInstance().getString("EventId")))
                    .map((ads) -> {
                        // The ads are kept in a fresh ArrayList, so a later clear() empties only
                        // this copy.
                        this.ads = new ArrayList<A2zXMLRootAdNode.Ad>(ads.getEventData().getAdList());
                        return ads;
                    })
                    .map((ads) -> {
                        // Integer.valueOf throws on text that is not a number. That sends the
                        // chain to the error handler, which empties the list that was just
                        // assigned.
                        this.refreshTime = Integer.valueOf(ads.getEventData().getAdRefreshTime());
                        return ads;
                    })
                    .map((ads) -> {
                        this.rotateTime = Integer.valueOf(ads.getEventData().getAdRotateTime());
                        return ads;
                    })
                    .flatMap((ads) -> {
                        // The result of this fetch, or the event response used in its place, only
                        // reaches the empty subscriber. The fields keep the event values set
                        // above.
                        String cachePolicy2 = A2zApplication.isCacheDisabled() ? "no-cache" : null;
                        return service.getAdsXML(cachePolicy2, String.format("https://www.eventads.example/EventApp/%s/ads.xml",
                                "default"))
                                .onErrorReturn((defaultError) -> {
                                    timber.log.Timber.w(defaultError);
                                    return ads;
                                });
                    })
                    .map((ads1) -> ads1)
                    .subscribe((ads) -> {
                        //do nothing
                    }, (error) -> {
                        timber.log.Timber.w(error);
                        // The list may still be null if the failure happened before the first map
                        // ran.
                        if (this.ads != null) {
                            this.ads.clear();
                        }

                    });
        } else {
            if (this.ads != null) {
                this.ads.clear();
            }
            adsEnabled = false;
        }
    }

    /**
     * Only the flag changes. The ad list is left as it is.
     */
    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }
}
