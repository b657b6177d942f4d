/*
 * Drives BeaconService under Robolectric without any scanning. Before each test the
 * BeaconMessageLog table of event 4706 is emptied, two beacon majors are mapped to that event in
 * the "chirpe_beacons" preferences, and the service is created but not started. Region entries are
 * simulated by calling the service's monitor callback directly. Results are read from the
 * notification manager, the latest dialog and the log's row count, and they are polled with
 * waitFor because they appear only after the main looper has run.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon;

import a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail.BeaconDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Beacons: the service on a device without Bluetooth LE, and a region entry shown by
 * the message's display rules and logged.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconServiceTest {
    /**
     * Proximity UUID shared by both mapped beacons; it forms both the region ids and the
     * preference keys.
     */
    private static final String UUID = "2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6";

    @Rule
    public EventFixture event = new EventFixture();
    private ServiceController<BeaconService> service;

    @Before
    public void mapTheEntranceBeacon() throws Exception {
        // the event database outlives each test's application; a new install has logged no display
        EventDatabaseManager.getInstance().openDatabase("4706").delete("BeaconMessageLog", null);
        // Keys take the form "<UUID>_<major>", the same string enterRegion uses as the region id,
        // and both majors 4706 and 4707 map to event 4706; commit writes them before the service
        // is created.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getPrefs("chirpe_beacons").edit().putString(UUID + "_4706", "4706").putString(UUID + "_4707", "4706").commit();
        // The service is only created here, so onStartCommand runs only in the test that calls
        // startCommand.
        service = Robolectric.buildService(BeaconService.class).create();
    }

    private void enterRegion() {
        enterRegion("4706");
    }

    private void enterRegion(String major) {
        // The major alone identifies the beacon, with the minor left null, and INSIDE is handed
        // straight to the callback a real monitor would call.
        service.get().didDetermineStateForRegion(MonitorNotifier.INSIDE,
                new Region(UUID + "_" + major, Identifier.parse(UUID), Identifier.parse(major), null));
    }

    private int loggedDisplays() throws Exception {
        // Counts every row whatever its message, so it equals the number of displays logged;
        // try-with-resources closes the cursor.
        try (Cursor cursor = EventDatabaseManager.getInstance().openDatabase("4706").query("SELECT * FROM BeaconMessageLog")) {
            return cursor.getCount();
        }
    }

    @Test
    public void withoutBluetoothTheServiceStopsItself() {
        // Only after a start command does the service get a chance to stop itself; isStoppedBySelf
        // then shows it called stopSelf rather than being stopped from outside.
        service.startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void inTheBackgroundAnEntryPostsANotificationAndLogsIt() throws Exception {
        // No activity is built in this test, unlike the two foreground tests, so the entry is
        // expected to produce a notification rather than a dialog.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        enterRegion();
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Welcome to Expo West 2026", shadowOf(notification).getContentTitle().toString());
        assertEquals(BeaconDetailActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, loggedDisplays());

        // the second beacon has a region of its own
        enterRegion("4707");
        // A count of two shows the second region's notification was added next to the first, not
        // in its place.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 2);
        assertEquals("Visit Acme Robotics", shadowOf(shadowOf(notifications).getAllNotifications().get(1)).getContentTitle().toString());
    }

    @Test
    public void inTheForegroundAnEntryShowsAnAlertUntilTheDisplaysAreUsedUp() throws Exception {
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        enterRegion();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(1, loggedDisplays());

        // MaxDisplays 2, repeat interval 1 minute: a second entry right away shows nothing more.
        enterRegion();
        // There is nothing to poll for here, so a fixed pause and one idle give any posted work
        // its chance before the log is checked to still hold one row.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, loggedDisplays());
    }

    @Test
    public void inTheForegroundALinkOnlyMessageOpensItsScreenFromTheAlert() throws Exception {
        ContentValues linkOnly = new ContentValues();
        linkOnly.put("Body", "");
        linkOnly.put("Link", "event4706://Speakers?id=4706601");
        // Message 4706081 is stripped down to a link with no body, and the assertions below expect
        // it to be the message shown for major 4707.
        EventDatabaseManager.getInstance().openDatabase("4706").update("BeaconMessage", linkOnly, "MessageID = ?", "4706081");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        enterRegion("4707");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        EventFixture.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // getIntExtra returns 0 when the extra is missing, so a missing extra cannot pass; the
        // link must have opened a screen carrying fragment type 8.
        assertEquals(8, shadowOf(screen).getNextStartedActivity().getIntExtra("key_fragment_type", 0));
    }
}
