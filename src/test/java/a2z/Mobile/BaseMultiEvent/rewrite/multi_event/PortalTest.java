/*
 * Drives the multi-event portal screens under Robolectric against a local server started for each
 * test from the "portal" fixture, then checks both what is shown and the rows of the local
 * chirpeevents table. Tests seed local rows with insert and open the portal with home, which waits
 * until the server's event 5120 appears in the table as the sign that the merge happened. They
 * then poll with await, which idles the main looper between checks so posted UI work and results
 * handed to the main thread get to run. row forces a measure and layout so the RecyclerView binds
 * the wanted position, and texts gathers every TextView's text under a view for matching sheets
 * and snackbars.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.Event4706.R;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The multi-event portal against the stand-in server (events 4706 and 5120). */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    /**
     * Started for each test by EventFixture and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = EventFixture.startServer("portal");
    }

    @After
    public void tearDown() {
        // Clears the server-root property after each test, before the server is stopped.
        System.clearProperty(A2zApplication.SERVER_ROOT);
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Default limit of 20 seconds.
        await(done, 20000);
    }

    /**
     * Loops until done returns true; each pass runs the tasks pending on the main looper, then
     * sleeps 20 ms so background work can move on. Past the deadline the assertion fails with
     * "timed out", and an exception from the callable ends the test.
     */
    private static void await(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A row of the local event table: one only this device knows, launched once. */
    private static void insert(int id, String name, boolean favorited, boolean downloaded, long launchCount) {
        // Passes the id as both of the first two arguments and a fixed last-launch calendar, which
        // the merge test later expects to survive unchanged.
        ChirpeEvent event = ChirpeEvent.create(id, id, name, "", "Hall " + id, "", "", "Austin", "TX", "USA",
                "2026-03-01", "2026-03-02", "", "https://www.eventportal.example/mobileinterface/" + id + "/event-icon.png",
                favorited, new GregorianCalendar(2026, 0, 5), downloaded, "", false, "", launchCount);
        // Written through the app's favourites repository, the same store that column reads.
        A2zApplication.getInstance().getFavoritesRepository().insert("chirpeevents",
                ChirpeEvent.FACTORY.marshal(event).asContentValues());
    }

    /**
     * The column name is concatenated into the SQL, while the event id is bound; values come back
     * as strings, so flags read "1" or "0". No matching row gives null, which tests use both for
     * not yet merged and for removed.
     */
    private static String column(String column, int id) {
        try (Cursor c = A2zApplication.getInstance().getFavoritesRepository()
                .query("SELECT " + column + " FROM chirpeevents WHERE EventID = ?", String.valueOf(id))) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first: a view's own text comes before its children's, and a view that is both
        // TextView and ViewGroup adds its own text too.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 480 by 1600 makes the list create and bind holders;
        // a position that is not laid out has no holder, and reading its itemView would then
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The portal as the drawer's meet-home item opens it, once the server's events are merged. */
    private static AppHomeActivity home() throws Exception {
        // Opened with CLEAR_TOP and SINGLE_TOP, as the javadoc's drawer item does; setup runs the
        // lifecycle up to resumed.
        AppHomeActivity home = Robolectric.buildActivity(AppHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppHomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        await(() -> column("Name", 5120) != null);
        return home;
    }

    @Test
    public void portalMergesTheServerEventsKeepingTheLocalMarks() throws Exception {
        // 4706 also exists on the server; 9001 exists only locally and is downloaded; 9002 exists
        // only locally and is neither downloaded nor launched.
        insert(4706, "old name", true, true, 2);
        insert(9001, "Offline Fair", false, true, 1);
        insert(9002, "Dropped Show", true, false, 0);
        home();

        // After the merge, 4706 takes the server's name but keeps its local favourite, download
        // flag and last launch; 5120 arrives unfavourited; 9001 is kept and 9002 is gone.
        assertEquals("Expo West 2026", column("Name", 4706));
        assertEquals("1", column("Favorited", 4706));
        assertEquals("1", column("Downloaded", 4706));
        assertEquals(String.valueOf(new GregorianCalendar(2026, 0, 5).getTimeInMillis()), column("LastLaunch", 4706));
        assertEquals("2026-09-15", column("StartDate", 5120));
        assertEquals("0", column("Favorited", 5120));
        assertEquals("Offline Fair", column("Name", 9001));
        assertEquals(null, column("Name", 9002));
    }

    @Test
    public void headerFadesAsTheAppBarCollapses() throws Exception {
        AppHomeActivity home = home();
        // A height spec of 0 is UNSPECIFIED mode, so the bar measures at its natural height and
        // the scroll range can be read.
        home.meetAppBarLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        home.meetAppBarLayout.layout(0, 0, 480, home.meetAppBarLayout.getMeasuredHeight());
        int range = home.meetAppBarLayout.getTotalScrollRange();

        // Half the scroll range gives an alpha near 0.5 and the full range gives 0, so the title
        // fades in proportion to the offset.
        home.onOffsetChanged(home.meetAppBarLayout, -range / 2);
        assertEquals(0.5f, home.framelayoutTitle.getAlpha(), 0.02f);
        home.onOffsetChanged(home.meetAppBarLayout, -range);
        assertEquals(0f, home.framelayoutTitle.getAlpha(), 0.001f);
    }

    @Test
    public void eachTabShowsItsList() throws Exception {
        insert(9001, "Offline Fair", true, true, 1);
        AppHomeActivity home = home();
        // recent is the first tab: the header row and the event launched before
        await(() -> home.mepAdapter.getItemCount() == 2);
        // Position 1 is the locally inserted downloaded event, so its downloaded icon shows.
        assertEquals(View.VISIBLE, row(home.eventList, 1).findViewById(R.id.downloaded_icon).getVisibility());

        // Counts include a header row: tab 0 shows three events (both server events plus 9001),
        // and tabs -112 and -111 each show only 9001.
        home.presenter.showTab(-112);
        await(() -> home.mepAdapter.getItemCount() == 2 && home.mepAdapter.getItemId(1) == 9001);
        home.presenter.showTab(0);
        await(() -> home.mepAdapter.getItemCount() == 4);
        home.presenter.showTab(-111);
        await(() -> home.mepAdapter.getItemCount() == 2 && home.mepAdapter.getItemId(1) == 9001);
        // The recommended tab shows nothing, not even the header, while going back to recent
        // restores 9001.
        home.bottomNavView.setSelectedItemId(R.id.nav_recommended);
        await(() -> home.mepAdapter.getItemCount() == 0);
        home.bottomNavView.setSelectedItemId(R.id.nav_recent);
        await(() -> home.mepAdapter.getItemCount() == 2 && home.mepAdapter.getItemId(1) == 9001);
    }

    @Test
    public void tappingAnEventLaunchesItAfterTheSync() throws Exception {
        AppHomeActivity home = home();
        home.presenter.showTab(0);
        // With no local rows, tab 0 holds the header and the two server events, and 4706 sits at
        // position 1.
        await(() -> home.mepAdapter.getItemCount() == 3);
        row(home.eventList, 1).performClick();

        // The latest dialog is the launch sheet, naming the event and offering a cancel control.
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> shown = texts(sheet.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Launching Expo West 2026"));
        assertTrue(shown.toString(), sheet.findViewById(R.id.progress_cancel) != null);

        // The sheet completes by starting SplashActivity2 with the id as a string extra; by then
        // the row is marked downloaded and launched once.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), splash.getComponent().getClassName());
        assertEquals("4706", splash.getStringExtra("chirpe_event_id"));
        assertEquals("1", column("Downloaded", 4706));
        assertEquals("1", column("LaunchCount", 4706));
    }

    @Test
    public void theRecentTabListsTheOpenedEventsNewestFirst() throws Exception {
        // 5120 opened from a home-screen shortcut: its splash records the launch
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, new Intent("com.chirpe.shortcut_action")
                .putExtra("eventid", 5120).putExtra("eventid_name", "Partner Summit 2026")).setup().get();
        // nextStarted returns the intent LaunchActivity started, and building the splash from it
        // records the launch that the next await waits for.
        Robolectric.buildActivity(SplashActivity2.class, EventFixture.nextStarted(launcher)).setup();
        await(() -> column("LastLaunch", 5120) != null);
        AppHomeActivity home = home();
        // Only 5120 has been opened, so the recent tab lists it alone after the header.
        await(() -> home.mepAdapter.getItemCount() == 2 && home.mepAdapter.getItemId(1) == 5120);

        home.presenter.showTab(0);
        await(() -> home.mepAdapter.getItemCount() == 3);
        // Opening 4706 from tab 0 gives it a later launch than 5120, so the new portal lists it
        // first.
        row(home.eventList, 1).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // the server's list merged again by a new portal keeps both, the last opened first
        AppHomeActivity again = home();
        await(() -> again.mepAdapter.getItemCount() == 3 && again.mepAdapter.getItemId(1) == 4706
                && again.mepAdapter.getItemId(2) == 5120);
    }

    @Test
    public void aStarredEventKeepsItsStarWhenOpened() throws Exception {
        AppHomeActivity home = home();
        home.presenter.showTab(0);
        await(() -> home.mepAdapter.getItemCount() == 3 && home.mepAdapter.getItemId(2) == 5120);
        // The star on position 2, which is 5120 in tab 0.
        row(home.eventList, 2).findViewById(R.id.event_favorite).performClick();
        await(() -> "1".equals(column("Favorited", 5120)));
        // opened from a shortcut: its splash stores the server's copy of the event
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, new Intent("com.chirpe.shortcut_action")
                .putExtra("eventid", 5120).putExtra("eventid_name", "Partner Summit 2026")).setup().get();
        Robolectric.buildActivity(SplashActivity2.class, EventFixture.nextStarted(launcher)).setup();
        // Waits until the stored last launch is past a fixed threshold, proving the splash wrote a
        // real launch time; the favourite flag must still be set afterwards.
        await(() -> Long.parseLong(column("LastLaunch", 5120)) > new GregorianCalendar(2000, 0, 1).getTimeInMillis());
        assertEquals("1", column("Favorited", 5120));
    }

    @Test
    public void anEventOpenedFromThePortalShowsItsAds() throws Exception {
        // 5120 (no ads) opened from its shortcut, then 4706 (ads) from the portal
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, new Intent("com.chirpe.shortcut_action")
                .putExtra("eventid", 5120).putExtra("eventid_name", "Partner Summit 2026")).setup().get();
        // Only advances past LaunchActivity, so 5120 is not opened here.
        EventFixture.nextStarted(launcher);
        AppHomeActivity home = home();
        home.presenter.showTab(0);
        await(() -> home.mepAdapter.getItemCount() == 3 && home.mepAdapter.getItemId(1) == 4706);
        row(home.eventList, 1).performClick();
        // Starts the activity the portal launched, then the one that activity launched, reaching
        // the event's home screen.
        Activity eventHome = EventFixture.start(EventFixture.nextStarted(EventFixture.start(EventFixture.nextStarted(home))));
        assertEquals(View.VISIBLE, eventHome.findViewById(R.id.parent_ad_frame).getVisibility());
    }

    @Test
    public void aFailedLaunchShowsTheSnackbar() throws Exception {
        insert(9001, "Offline Fair", false, true, 1);
        AppHomeActivity home = home();
        await(() -> home.mepAdapter.getItemCount() == 2);
        row(home.eventList, 1).performClick();

        // the download is tried three times, two, four and eight seconds apart
        await(() -> texts(home.mainCoordinator).contains("Unable to launch Offline Fair. Please retry."), 45000);
        // The failed launch clears the downloaded flag of a row that was inserted as downloaded.
        assertEquals("0", column("Downloaded", 9001));
    }

    @Test
    public void theStarFavouritesTheEventAndTheListShowsIt() throws Exception {
        insert(9001, "Offline Fair", false, true, 1);
        AppHomeActivity home = home();
        await(() -> home.mepAdapter.getItemCount() == 2);
        // Tapping the star writes the favourite flag, after which tab -111 lists the event.
        row(home.eventList, 1).findViewById(R.id.event_favorite).performClick();

        await(() -> "1".equals(column("Favorited", 9001)));
        home.presenter.showTab(-111);
        await(() -> home.mepAdapter.getItemCount() == 2 && home.mepAdapter.getItemId(1) == 9001);
    }

    @Test
    public void aLongPressShowsTheEventId() throws Exception {
        insert(9001, "Offline Fair", false, true, 1);
        AppHomeActivity home = home();
        await(() -> home.mepAdapter.getItemCount() == 2);
        row(home.eventList, 1).performLongClick();

        // The long press puts the event id as text somewhere under the main coordinator.
        await(() -> texts(home.mainCoordinator).contains("9001"));
    }

    private static EventSearchActivity search(Intent intent) throws Exception {
        EventSearchActivity search = Robolectric.buildActivity(EventSearchActivity.class, intent).setup().get();
        // Same wait as home: the search screen also triggers the merge of the server's events.
        await(() -> column("Name", 5120) != null);
        return search;
    }

    @Test
    public void searchShowsLiveResultsAndTheClearButtonEmptiesIt() throws Exception {
        EventSearchActivity search = search(new Intent(RuntimeEnvironment.getApplication(), EventSearchActivity.class));
        // Only 5120 matches "austin", and the clear button shows while there is text.
        search.eventsSearch.setText("austin");
        await(() -> search.chirpeAdapter.getItemCount() == 1 && search.chirpeAdapter.getItem(0).getEventId() == 5120);
        assertEquals(View.VISIBLE, search.clearSearchInput.getVisibility());

        // Clearing empties the field, hides the button at once and restores both server events.
        search.clearSearchInput.performClick();
        assertEquals("", search.eventsSearch.getText().toString());
        assertEquals(View.GONE, search.clearSearchInput.getVisibility());
        await(() -> search.chirpeAdapter.getItemCount() == 2);
    }

    @Test
    public void aBangCodeAndDoneLaunchesThatEvent() throws Exception {
        EventSearchActivity search = search(new Intent(RuntimeEnvironment.getApplication(), EventSearchActivity.class));
        // An event code between exclamation marks followed by Done launches that event directly,
        // showing the same launch sheet as the portal.
        search.eventsSearch.setText("!4706!");
        search.eventsSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);

        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Launching Expo West 2026"));
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("4706", shadowOf(search).getNextStartedActivity().getStringExtra("chirpe_event_id"));
    }

    @Test
    public void aPickedEventBecomesAShortcutThatOpensItThroughLaunch() throws Exception {
        insert(4706, "Expo West 2026", false, true, 1);
        // A create-shortcut request makes a picked event return a result instead of launching it.
        EventSearchActivity search = search(new Intent(Intent.ACTION_CREATE_SHORTCUT)
                .setClass(RuntimeEnvironment.getApplication(), EventSearchActivity.class));
        search.eventsSearch.setText("expo");
        await(() -> search.chirpeAdapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, row(search.eventList, 0).findViewById(R.id.downloaded_icon).getVisibility());
        row(search.eventList, 0).performClick();

        // Picking toasts the event name, then finishes with RESULT_OK and a shortcut intent aimed
        // at LaunchActivity under the event's short name.
        assertEquals("Expo West 2026", ShadowToast.getTextOfLatestToast());
        await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent shortcut = shadowOf(search).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LaunchActivity.class.getName(), shortcut.getComponent().getClassName());
        assertEquals("EXW26", shadowOf(search).getResultIntent().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // Opening that shortcut through LaunchActivity reaches the splash with event 4706, the
        // same as a launch from the portal.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shortcut).setup().get();
        await(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent splash = shadowOf(launch).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), splash.getComponent().getClassName());
        assertEquals("4706", splash.getStringExtra("chirpe_event_id"));
    }
}
