/*
 * Follows tracked actions from the screen that records them to the fixture server. Opening a
 * speaker profile makes the AnalyticsTracker singleton store a row in its own database and upload
 * it, and the server's state lists each hit it received. The tests read the tracker's private
 * dbHelper and executor by reflection, poll with waitFor until the stored rows and the hits agree,
 * and clear the singleton to act as a new process.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail.SpeakerProfileActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tracked actions are stored, uploaded (again at the next start) and feed the portal's recommendations. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @Rule public EventFixture event = new EventFixture();

    /**
     * Every call goes through getInstance, so once the singleton field is cleared the next call
     * builds a fresh tracker.
     */
    private static AnalyticsTracker tracker() {
        return AnalyticsTracker.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The rows of the tracker's own analytics database. */
    private static List<AnalyticsEvent> stored() {
        // Reads the helper the tracker itself writes through, so the rows seen here are exactly
        // the tracker's.
        DatabaseHelper helper = ReflectionHelpers.getField(tracker(), "dbHelper");
        List<AnalyticsEvent> rows = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM AnalyticsEvent", null)) {
            while (cursor.moveToNext()) rows.add(AnalyticsEvent.DB_ADAPTER.map(cursor));
        }
        return rows;
    }

    private List<Map<String, String>> hits() {
        return event.server.state().analyticsHits();
    }

    private static void openSpeaker() {
        Robolectric.buildActivity(SpeakerProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SpeakerProfileActivity.class).putExtra("speakerid", 4706600)).setup();
    }

    @Test
    public void aSpeakerProfileViewIsStoredThenUploaded() throws Exception {
        openSpeaker();

        // Both must hold: the server has received the hit and the stored row is marked uploaded.
        waitFor(() -> hits().size() == 1 && stored().get(0).isUploaded());
        AnalyticsEvent row = stored().get(0);
        assertEquals("SpeakerDetails", row.getActivityCategory());
        assertEquals(Integer.valueOf(1), row.getTryCount());
        Map<String, String> hit = hits().get(0);
        assertEquals("Load", hit.get("activityname"));
        assertEquals("4706600", hit.get("activityvalue"));
        assertEquals("A2Z-4706-DB", hit.get("applicationid"));
        // The hit carries the stored row's session id, tying the upload to the row it came from.
        assertEquals(row.getSessionId(), hit.get("sessiontrackerid"));
    }

    @Test
    public void rowsLeftWithTheServerDownAreSentAtTheNextStart() throws Exception {
        event.server.stop();
        openSpeaker();
        // the process ends once the tracker's queued work is done
        ExecutorService executor = ReflectionHelpers.getField(tracker(), "executor");
        // Shutting down lets already queued tasks finish but accepts no new ones; awaitTermination
        // then waits up to ten seconds, so the failed upload attempt is over before the row is
        // read.
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(1, stored().size());
        assertFalse(stored().get(0).isUploaded());

        // Clearing the singleton drops the tracker whose executor was just shut down, so the next
        // start gets a new tracker with a working executor.
        ReflectionHelpers.setStaticField(AnalyticsTracker.class, "instance", null);
        event.server = EventFixture.startServer("contenttest");
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();

        waitFor(() -> hits().size() == 1 && stored().get(0).isUploaded());
        assertEquals("4706600", hits().get(0).get("activityvalue"));
        // Still one row: the resend marks the existing row uploaded instead of adding a second.
        assertEquals(1, stored().size());
    }

    @Test
    public void thePortalRecommendsTheEventsOfTheIndustryTheUserTrackedIn() throws Exception {
        Robolectric.buildActivity(SplashActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                SplashActivity2.class).putExtra("chirpe_event_id", EventFixture.EVENT)).setup();
        // Opening the event's splash tracks one action for that event, which the recommended tab
        // is then expected to draw on.
        waitFor(() -> hits().size() == 1);

        AppHomeActivity home = Robolectric.buildActivity(AppHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppHomeActivity.class)).setup().get();
        home.bottomNavView.setSelectedItemId(R.id.nav_recommended);

        RecyclerView.Adapter<?> list = home.eventList.getAdapter();
        // the header row, then Partner Summit 2026 (Technology, as Expo West 2026), once the
        // recent tab's list (Expo West 2026, just opened) is replaced
        waitFor(() -> list.getItemCount() == 2 && list.getItemId(1) == 5120);
        assertEquals(2, list.getItemCount());
        assertEquals(5120, list.getItemId(1));
    }
}
