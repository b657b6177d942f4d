/*
 * Runs as a background Android service that watches iBeacon regions and turns region reports into
 * analytics events and beacon-message alerts. The "chirpe_beacons" preferences map keys of the
 * form UUID_major to an event id, and every key in that map is monitored as one region. A local
 * "beacon_list_action" broadcast rewrites the entries for one event and then refreshes monitoring,
 * either directly or by binding, after which onBeaconServiceConnect registers this class as
 * monitor notifier and starts the regions. On each state report the beacon and its message are
 * read from that event's database, and entry and exit are tracked. On entry the message log
 * decides whether the message shows again, and a shown message is logged, then either broadcast
 * into the running app or posted as a system notification.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail.BeaconDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BleNotAvailableException;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

import timber.log.Timber;

public class BeaconService extends Service implements BeaconConsumer, MonitorNotifier {
    private BeaconManager beaconManager;

    /**
     * Updates the beacon map for one event: keys stored for that event but absent from the new
     * list are removed, keys in the list and not stored for it are added, and other events' keys
     * are left alone. For example, with A and B stored for e1 and C for e2, a list of B and D for
     * e1 keeps B, adds D for e1, drops A and leaves C.
     */
    private final BroadcastReceiver beaconReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences beacons = SharedPrefs.getInstance(context).getPrefs("chirpe_beacons");
            String currentDatabase = SharedPrefs.getInstance(context).getString2("chirpe", "current_event_id");

            // The current event id is used unless it is empty and the intent names an event in
            // "chirpeevent", in which case that event is the target.
            String targetDatabase = TextUtils.isEmpty(currentDatabase) && intent.hasExtra("chirpeevent") ? intent.getStringExtra("chirpeevent") : currentDatabase;

            // Every key now stored for the target event starts as a removal candidate; keys found
            // in the new list are taken off this set below.
            Set<String> removeKeys = new LinkedHashSet<>();
            Set<String> allKeys = new LinkedHashSet<String>(beacons.getAll().keySet());
            for (String key : allKeys) {
                if (SharedPrefs.getInstance(context).getString2("chirpe_beacons", key).equals(targetDatabase)) {
                    removeKeys.add(key);
                }
            }

            // If we have a beacon list, we want to update our saved items.
            if (intent.getAction().equals("beacon_list_action") && intent.hasExtra("arg_beacon_list")) {
                ArrayList<Beacon> beaconList = intent.getParcelableArrayListExtra("arg_beacon_list");
                for (int index = 0; index < beaconList.size(); index++) {
                    Beacon beacon = beaconList.get(index);
                    String key = String.format(Locale.US, "%s_%d", beacon.getUuid(), beacon.getMajor());
                    if (removeKeys.contains(key)) {
                        removeKeys.remove(key);
                    } else if (!TextUtils.isEmpty(targetDatabase)) {
                        beacons.edit().putString(key, targetDatabase).apply();
                    }
                }

                for (String removeKey : removeKeys) {
                    beacons.edit().remove(removeKey).apply();
                }

                // When already bound, monitoring is refreshed now; otherwise binding leads to
                // onBeaconServiceConnect, which refreshes it.
                if (beaconManager.isBound(BeaconService.this)) {
                    updateMonitoredRegions();
                } else {
                    beaconManager.bind(BeaconService.this);
                }

            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding starts the connection that ends in onBeaconServiceConnect; the parser and scan
        // periods below are set on the same shared manager.
        beaconManager = BeaconManager.getInstanceForApplication(this);
        beaconManager.bind(this);
        // iBeacon layout
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        beaconManager.setBackgroundBetweenScanPeriod(30000); // Put 30-second pause between scans
        beaconManager.setBackgroundScanPeriod(1100);  // Use 1.1 seconds for each scan

        IntentFilter filter = new IntentFilter();
        filter.addAction("beacon_list_action");
        // The receiver only hears broadcasts sent through LocalBroadcastManager inside this app,
        // and onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(beaconReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(beaconReceiver);
        try {
            // Any failure while unbinding is only logged so destruction still completes.
            beaconManager.unbind(this);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service; it runs only as a started
        // service.
        return null;
    }

    @Override
    public void onBeaconServiceConnect() {
        if (!beaconManager.isBound(this)) {
            beaconManager.bind(this);
        }

        // Registers didDetermineStateForRegion and the other callbacks before monitoring starts,
        // so no state report is missed.
        beaconManager.addMonitorNotifier(this);

        if (!updateMonitoredRegions()) {
            // Monitoring could not be set up, so shut everything down.
            beaconManager.unbind(this);
            stopSelf();
        }
    }

    @Override
    public void didEnterRegion(Region region) {
        // Intentionally left blank.
    }

    @Override
    public void didExitRegion(Region region) {
        // Intentionally left blank.
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        // Builds the same UUID_major key used in the beacon map, with the UUID upper-cased; a
        // region with no stored key yields an empty event id.
        String regionKey = String.format("%s_%s", region.getId1().toUuid().toString().toUpperCase(Locale.US), region.getId2().toString());
        final String beaconEvent = SharedPrefs.getInstance(this).getPrefs("chirpe_beacons").getString(regionKey, "");
        try {
            final BriteDatabase beaconDb = EventDatabaseManager.getInstance(this).openDatabase(beaconEvent);
            SqlDelightStatement beaconQuery = Beacon.BUILDER.selectByUuidAndMajor(region.getId1().toString().toUpperCase(Locale.US), region.getId2().toInt());
            // Without a database for the event no analytics, log or notification work happens.
            if (beaconDb != null) {
                // When no beacon row matches, the default empty beacon has id -1 and is filtered
                // out; take(1) stops the query from emitting again when the table changes later.
                beaconDb.createQuery("BeaconView", beaconQuery.statement, beaconQuery.args).mapToOneOrDefault(Beacon.MESSAGE_CURSOR_MAPPER, Beacon.BeaconCreator.empty()).take(1).filter(beacon -> beacon.getBeacon().getBeaconId() != -1)
                        .map(beaconMessagePair -> {
                            switch (state) {
                                // Entry and exit each send one analytics event carrying the beacon
                                // id; other states send nothing, and only entry goes on past the
                                // next filter.
                                case MonitorNotifier.INSIDE:
                                    AnalyticsEvent2 event = AnalyticsEvent2.builder()
                                            .setCurrentPage("BeaconRangeEntry")
                                            .setActivity("RegionEntry")
                                            .setCategory("Beacon")
                                            .setValueString("")
                                            .setValue(String.valueOf(beaconMessagePair.getBeacon().getBeaconId()))
                                            .build();
                                    AnalyticsTracker.getInstance(this).trackEvent(event);
                                    break;
                                case MonitorNotifier.OUTSIDE:
                                    AnalyticsEvent2 exitEvent = AnalyticsEvent2.builder()
                                            .setCurrentPage("BeaconRangeExit")
                                            .setActivity("RegionExit")
                                            .setCategory("Beacon")
                                            .setValueString("")
                                            .setValue(String.valueOf(beaconMessagePair.getBeacon().getBeaconId()))
                                            .build();
                                    AnalyticsTracker.getInstance(this).trackEvent(exitEvent);
                                    break;
                                default:
                                    break;
                            }
                            return beaconMessagePair;
                        })
                        .filter(beaconMessagePair -> state == MonitorNotifier.INSIDE)
                        .flatMap(beaconMessagePair -> {
                            // Reads every log row for this message, so the filter below can count
                            // past displays and check the time since the first one.
                            SqlDelightStatement query = BeaconMessageLog.BUILDER.selectByMessageId(beaconMessagePair.getBeaconMessage().getMessageId());
                            return beaconDb.createQuery("BeaconMessageLog", query.statement, query.args)
                                    .mapToList(BeaconMessageLog.CURSOR_MAPPER)
                                    .map(beaconLog -> new Pair<>(beaconLog, beaconMessagePair));
                        })
                        // only process as many as just one notification.
                        .take(1)
                        .filter(message -> {
                            // Shown if never logged, or if the display count is not used up and
                            // the first log row is older than the repeat interval (RepeatCount, in minutes); e.g. a
                            // 10-minute interval needs more than 600 s since that timestamp.
                            return message.first.size() == 0 ||
                                    message.second.getBeaconMessage().getMaxDisplays() - message.first.size() > 0 &&
                                            (System.currentTimeMillis() / 1000L - Long.parseLong(message.first.get(0).getDateTimeEntered())) > message.second.getBeaconMessage().getRepeatCount() * 60;
                        })
                        .map(message -> {
                            // Records this display with the current time in seconds as text, the
                            // same form the filter parses, so later entries count it. This insert
                            // changes the log table the query above watches, which is why take(1)
                            // comes before it.
                            beaconDb.insert(
                                    "BeaconMessageLog",
                                    BeaconMessageLog.BUILDER.newEmptyMarshal()
                                            .setMessageId(message.second.getBeaconMessage().getMessageId())
                                            .setDateTimeEntered(Long.toString(System.currentTimeMillis() / 1000L))
                                            .toContentValues()
                            );
                            return message;
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(message -> {
                            // Runs on the main thread after the database work on the io scheduler;
                            // a notification analytics event is sent before the alert itself.
                            AnalyticsEvent2 event = AnalyticsEvent2.builder()
                                    .setCurrentPage(AnalyticsEvent2.buildQueryUrl("Notification", "NotificationID", message.second.getBeaconMessage().getMessageId()))
                                    .setActivity("Notification")
                                    .setCategory("Beacon")
                                    .setValueString("")
                                    .build();
                            AnalyticsTracker.getInstance(this).trackEvent(event);
                            String currentEventId = SharedPrefs.getInstance(this).getString2("chirpe", "current_event_id");
                            // The message goes to the open app as a broadcast only when the app is
                            // in the foreground and the beacon belongs to the current event;
                            // otherwise a system notification is posted.
                            if (A2zApplication.getInstance().isInForeground() && !TextUtils.isEmpty(beaconEvent) && beaconEvent.equals(currentEventId)) {
                                broadcastBeaconAlert(message.second.getBeaconMessage(), beaconEvent);
                            } else {
                                showNotification(message.second.getBeaconMessage(), beaconEvent);
                            }
                        });
            }

        } catch (IOException e) {
            Timber.e(e);
        }

    }

    /**
     * Posts the message on the event's own channel, named "<event>-beacon", and uses the event's
     * stored theme color, where -1 is treated as no color.
     */
    private void showNotification(BeaconMessage beaconMessage, String beaconEvent) {
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        int color = SharedPrefs.getInstance(this).getInt2(beaconEvent, "theme_color");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, String.format("%s-beacon", beaconEvent))
                .setContentTitle(beaconMessage.getTitle())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.buzz_icon)
                .setLargeIcon(largeIcon);
        if (color != -1) {
            builder = builder.setColor(color);
        }

        if (!TextUtils.isEmpty(beaconMessage.getBody())) {
            // The message has no summary; the body is cut to 50 characters for the notification text.
            builder.setContentText(TextHelpers.truncateWithEllipsis(beaconMessage.getBody(), 50));
        }

        Intent resultIntent = new Intent();
        // A link-only message opens the linked screen directly; a message with a body opens the
        // detail screen with a log entry built here (log id -1) and the message itself.
        if (!TextUtils.isEmpty(beaconMessage.getLink()) && TextUtils.isEmpty(beaconMessage.getBody())) {
            resultIntent = DeepLinkIntents.routeToScreen(this, beaconMessage.getLink(), resultIntent, null, null);
        } else {
            // Build the target destination
            resultIntent = new Intent(this, BeaconDetailActivity.class);
            resultIntent.putExtra(
                    "beacon_message_log",
                    BeaconMessageLog.builder().setLogId(-1).setMessageId(beaconMessage.getMessageId()).setDateTimeEntered(String.valueOf(System.currentTimeMillis() / 1000L)).build());
            resultIntent.putExtra("beacon_message", beaconMessage);
        }

        // Both extras are added whichever target was chosen, so the opened screen knows it came
        // from a beacon and which event to switch to.
        resultIntent.putExtra("from_beacon", true);
        resultIntent.putExtra("beacon_to_event", beaconEvent);

        // Each notification gets the stored counter plus one, e.g. 6 after 5, and this id is also
        // the request code, so each PendingIntent stays separate instead of replacing an earlier
        // one with different extras.
        int notificationId = SharedPrefs.getInstance(this).getInt2("chirpe", "notification_counter") + 1;
        builder.setContentIntent(PendingIntent.getActivity(
                this,
                notificationId,
                resultIntent,
                PendingIntent.FLAG_ONE_SHOT));
        NotificationManager notificationMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification shows only on a channel that exists, so the event's
        // channel is created (again, which changes nothing) before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationMgr.createNotificationChannel(new NotificationChannel(String.format("%s-beacon", beaconEvent), beaconEvent, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Posting with a new id keeps earlier beacon notifications instead of replacing them.
        notificationMgr.notify(notificationId, builder.build());

        // The counter is saved only after posting, so the next notification continues from this
        // id.
        SharedPrefs.getInstance(this).putInt2("chirpe", "notification_counter", notificationId).apply();
    }

    /**
     * Receivers of "beacon_alert_action" get only the message; the event id is not put into the
     * intent.
     */
    private void broadcastBeaconAlert(BeaconMessage beaconMessage, String beaconEvent) {
        Intent broadcastAlert = new Intent("beacon_alert_action");
        broadcastAlert.putExtra("beacon_message", beaconMessage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastAlert);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // checkAvailability throws when Bluetooth LE is missing, which skips binding and stops
            // the service.
            beaconManager.checkAvailability();
            if (!beaconManager.isBound(this)) {
                beaconManager.bind(this);
            }
        } catch (BleNotAvailableException e) {
            // Without Bluetooth LE there is nothing to monitor.
            stopSelf();
        }
        // START_STICKY lets the system restart the service after killing it, with monitoring set
        // up again through onCreate.
        return START_STICKY;
    }

    /**
     * Returns false only when the beacon manager raises a RemoteException, which makes
     * onBeaconServiceConnect unbind and stop the service.
     */
    private boolean updateMonitoredRegions() {
        boolean result;

        try {
            SharedPreferences beacons = SharedPrefs.getInstance(this).getPrefs("chirpe_beacons");

            // Stop monitoring regions that aren't in our list of stored beacons.
            final Set<String> keySet = new LinkedHashSet<>(beacons.getAll().keySet());
            // A monitored region whose id1_id2 text is no longer a stored key stops being
            // monitored.
            for (Region region : beaconManager.getMonitoredRegions()) {
                if (!keySet.contains(String.format("%s_%s", region.getId1().toString(), region.getId2().toString()))) {
                    beaconManager.stopMonitoringBeaconsInRegion(region);
                }
            }

            // Monitor every stored beacon.
            for (String key : keySet) {
                // Every stored key is started, including regions that are already monitored.
                beaconManager.startMonitoringBeaconsInRegion(parseRegion(key));
            }

            result = true;
        } catch (RemoteException e) {
            Timber.e(e);
            result = false;
        }
        return result;
    }

    /**
     * A key must contain an underscore: the part before it becomes id1 (UUID) and the part after
     * it id2 (major), e.g. "U_7" gives major 7. The key itself is the region's id, and the null
     * third identifier means any minor matches.
     */
    private Region parseRegion(String key) {
        String[] split = key.split("_");
        String id1 = split[0];
        String id2 = split[1];

        return new Region(key, Identifier.parse(id1), Identifier.parse(id2), null);
    }
}
