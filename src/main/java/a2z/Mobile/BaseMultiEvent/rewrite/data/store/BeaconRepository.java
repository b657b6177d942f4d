/*
 * Holds the current beacon list in a lazily created singleton and announces each new list through
 * a local broadcast. publishBeacons replaces the list contents in place, so getBeacons callers
 * keep one live list. It then posts the broadcast to the main thread, carrying the event id and a
 * parcelable copy of the list.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public final class BeaconRepository {
    private static BeaconRepository INSTANCE = null;
    private final Context appContext;

    /**
     * The first caller's context creates the instance. Contexts passed on later calls are ignored.
     */
    public static BeaconRepository getInstance(Context context) {
        BeaconRepository result = INSTANCE;
        if (INSTANCE ==null) {
                INSTANCE = new BeaconRepository(context);
                result = INSTANCE;
        }
        return result;
    }

    private BeaconRepository(Context context) {
        // Only the application context is kept, so no activity is held by the singleton.
        this.appContext = context.getApplicationContext();
        beacons = new ArrayList<>();
    }

    public List<Beacon> getBeacons() {
        return beacons;
    }

    private List<Beacon> beacons;

    // broadcasts the new beacon list from the main thread
    public void publishBeacons(List<Beacon> beaconList, String eventId) {
        // The list is cleared and refilled rather than replaced, so references returned by
        // getBeacons see the new items.
        beacons.clear();
        beacons.addAll(beaconList);

        new Handler(Looper.getMainLooper()).post(() ->
        {
            // The copy is taken from the argument when the post runs, not from the repository
            // list.
            ArrayList<Beacon> myBeaconList = new ArrayList<Beacon>(beaconList);
            Intent intent = new Intent("beacon_list_action");
            intent.putExtra("chirpeevent", eventId);
            intent.putParcelableArrayListExtra("arg_beacon_list", myBeaconList);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        });
    }
}
