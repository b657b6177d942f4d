/*
 * Drives the event app's session screens under Robolectric, using the event data and server that
 * the EventFixture rule prepares. It covers the track and all-session lists, their search and
 * keyword deep link, and the favourite star in both list and detail. It also covers the detail
 * screen's calendar, notes, map, rating and Q&A actions, the track list and the date pager. A
 * typical test opens a screen, then calls listOf, which waits until the SessionListAdapter reports
 * it has loaded. titles then splits the adapter's rows into header titles and session titles.
 * Favourite state is read from the event database's Session table, and itinerary state from the
 * server's state.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.content;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.session.detail.SessionDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2.SessionGridFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2.SessionListAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2.SessionListDisplay;
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2.SessionListFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.click;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.homeIntent;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.nextStarted;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session lists, search, favourites, detail actions, tracks, date pager. */
@RunWith(RobolectricTestRunner.class)
public class SessionScreensTest {
    /**
     * The tests use this rule to change event settings, log a contact in and read what the server
     * holds.
     */
    @Rule public EventFixture event = new EventFixture();

    /**
     * The track id goes in key_id, and key_type marks the id as a track, so the overlay lists only
     * that track's sessions.
     */
    private static Intent trackIntent(int trackId) {
        // as TrackListFragment.onTrackClick builds it
        return new OverlayActivity.Builder(6).setSubtitle("Automation").createIntent(RuntimeEnvironment.getApplication())
                .putExtra("key_id", trackId).putExtra("key_type", "id_type_track");
    }

    /**
     * Loading finishes asynchronously, so this waits for both an adapter and isLoaded before
     * returning. The cast assumes the screen's recyclerView holds a SessionListAdapter.
     */
    private static SessionListAdapter listOf(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && ((SessionListAdapter) list.getAdapter()).isLoaded());
        return (SessionListAdapter) list.getAdapter();
    }

    /**
     * With headers true, only rows whose item id is -1 are collected; otherwise only the other
     * rows. Null items are skipped. For example, a list with two dates and three sessions gives 2
     * titles for true and 3 for false.
     */
    private static List<String> titles(SessionListAdapter adapter, boolean headers) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SessionListDisplay item = adapter.getItem(i);
            // The boolean comparison against headers lets one loop select either kind of row.
            if (item != null && (item.getItemId() == -1) == headers) titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void trackSessionsUnderDateHeadersInEachDisplayMode() throws Exception {
        // Each of the four display modes is set in turn and the screen is rebuilt, and every
        // assertion carries the mode as its message so a failure names the mode that broke.
        for (String mode : new String[]{"parentOnly", "parentChildIndividually", "parentChildExpanded", "parentChildCollapsed"}) {
            event.setSetting("SessionListDisplay", mode);
            Activity activity = Robolectric.buildActivity(OverlayActivity.class, trackIntent(4706040)).setup().get();
            SessionListAdapter adapter = listOf(activity);
            // This track's sessions must fall under exactly two header rows, and Cloud Cost Clinic
            // must not be among them.
            assertEquals(mode, 2, titles(adapter, true).size());
            assertTrue(mode, titles(adapter, false).containsAll(java.util.Arrays.asList("Opening Keynote", "Robots on the Line", "Hands-on Lab")));
            assertFalse(mode, titles(adapter, false).contains("Cloud Cost Clinic"));
            if (mode.equals("parentChildCollapsed")) {
                // the Hands-on Lab's expander counts its two child sessions
                RecyclerView list = activity.findViewById(R.id.recyclerView);
                // Measuring and laying out the list at 1080 by 4000 gives it child views for its
                // rows, which getChildAt needs before any expander can be found.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                List<String> expanders = new ArrayList<>();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View expander = list.getChildAt(i).findViewById(R.id.childExpanderBtn);
                    if (expander != null && expander.getVisibility() == View.VISIBLE) {
                        expanders.add(((TextView) expander.findViewById(R.id.btnText)).getText().toString());
                    }
                }
                assertEquals(java.util.Arrays.asList("2 sessions"), expanders);
            }
        }
    }

    @Test
    public void allSessionsFromTheDrawerSearchAndAKeywordLink() throws Exception {
        // From the home screen, the drawer's menu item 4706006 is fired, and the activity that
        // action started is then brought up.
        Activity home = start(homeIntent(EventFixture.EVENT));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(4706006, 0);
        AppCompatActivity activity = (AppCompatActivity) start(nextStarted(home));
        SessionListAdapter adapter = listOf(activity);
        assertTrue(titles(adapter, false).containsAll(java.util.Arrays.asList("Opening Keynote", "Data Pipelines at Scale", "Cloud Cost Clinic")));
        // Row 1's room text is checked as a sample of the data bound to each row.
        assertEquals("Room 101", adapter.getItem(1).getRooms());
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_search));
        SessionListFragment fragment = (SessionListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        // The fragment's query callback is called directly. The main looper is then idled 500 ms
        // so any delayed filtering can run before the test waits for a single result.
        fragment.onQueryTextChange("robots");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> titles(adapter, false).size() == 1);
        assertEquals("Robots on the Line", titles(adapter, false).get(0));

        // A keyword deep link must open a list already filtered to that keyword.
        SessionListAdapter linked = listOf(start(DeepLinkIntents.parseUrlIntent("event4706://SessionList?keyword=cloud", home, false, null)));
        assertEquals(java.util.Arrays.asList("Cloud Cost Clinic"), titles(linked, false));
    }

    @Test
    public void starInTheListTogglesTheFavourite() throws Exception {
        // Clicking the favourite button on the second laid-out row must set the device flag for
        // session 4706300.
        Activity activity = Robolectric.buildActivity(OverlayActivity.class, trackIntent(4706040)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        listOf(activity);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(1).findViewById(R.id.favoriteBtn).performClick();
        waitFor(() -> isFavourite(4706300));
        assertTrue(isFavourite(4706300));
    }

    @Test
    public void anUnstarInTheListReachesTheServerWhenTheEventOpensAgain() throws Exception {
        // After contact 1002 logs in and the event is opened, session 4706301 becomes a device
        // favourite, so the star can then be removed.
        event.logIn(1002);
        homeIntent(EventFixture.EVENT);
        waitFor(() -> isFavourite(4706301));
        Activity activity = Robolectric.buildActivity(OverlayActivity.class, trackIntent(4706040)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SessionListAdapter adapter = listOf(activity);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Row 2 must be that session, so the click is sure to unstar 4706301 and not some other
        // row.
        assertEquals(4706301, adapter.getItem(2).getItemId());
        list.getChildAt(2).findViewById(R.id.favoriteBtn).performClick();
        waitFor(() -> !isFavourite(4706301));
        // the list sends nothing; the splash's sync pushes the unstar before it pulls the itinerary
        homeIntent(EventFixture.EVENT);
        // The check is made against the server's itinerary for 1002 rather than the device,
        // because the list only changes the local flag.
        waitFor(() -> !event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706301));
        assertFalse(event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706301));
        assertFalse(isFavourite(4706301));
    }

    /**
     * Reads IsFavoriteonDevice for one session from the 4706 database. A missing row, or any value
     * other than 1, counts as not favourite. The checked IOException is rethrown unchecked so the
     * helper can be called inside waitFor lambdas.
     */
    private static boolean isFavourite(int sessionId) {
        try (Cursor c = EventDatabaseManager.getInstance().openDatabase("4706")
                .query("SELECT IsFavoriteonDevice FROM Session WHERE SessionID = ?", String.valueOf(sessionId))) {
            return c.moveToFirst() && c.getInt(0) == 1;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the detail screen for one session id, then waits until the title has text, which
     * marks the session as loaded.
     */
    private SessionDetailActivity detail(int sessionId) throws InterruptedException {
        SessionDetailActivity activity = Robolectric.buildActivity(SessionDetailActivity.class,
                new Intent().putExtra("sessionid", sessionId)).setup().get();
        TextView title = activity.findViewById(R.id.session_title);
        waitFor(() -> title.getText().length() > 0);
        return activity;
    }

    @Test
    public void detailShowsTheSessionAndTheStarSyncsTheItinerary() throws Exception {
        event.logIn(1002);
        SessionDetailActivity activity = detail(4706300);
        assertEquals("Opening Keynote", ((TextView) activity.findViewById(R.id.session_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.session_subtitle)).getText().toString().contains("Room 101"));
        // The favourite button toggles: the first click adds 4706300 to contact 1002's itinerary
        // on the server, and the second click removes it again.
        click(activity.findViewById(R.id.fab_session_fav));
        waitFor(() -> event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706300));
        assertTrue(event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706300));
        click(activity.findViewById(R.id.fab_session_fav));
        waitFor(() -> !event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706300));
        assertFalse(event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706300));
    }

    @Test
    public void calendarInsertAndSnackbarWithoutACalendarApp() throws Exception {
        SessionDetailActivity activity = detail(4706301);
        // A single calendar click must both start an ACTION_INSERT intent with the session's title
        // and location, and mark the session a favourite.
        click(activity.findViewById(R.id.calendar_sv));
        waitFor(() -> isFavourite(4706301));
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Robots on the Line", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertTrue(calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION).endsWith("Room 102"));
        assertTrue(isFavourite(4706301));
        // With checkActivities(true), Robolectric makes started intents resolve to an installed
        // activity. The second click's insert intent then finds no calendar app, and the screen
        // shows a snackbar instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.calendar_sv));
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("No calendar app found", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void notesAreStoredAndShownAgain() throws Exception {
        SessionDetailActivity activity = detail(4706302);
        // The note screen is built from the very intent the detail screen started. Text typed
        // before finish must reappear in a fresh NoteActivity built from the same intent, so it
        // has to be stored by the time the first one finishes.
        click(activity.findViewById(R.id.notes_sv));
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), notes.getComponent().getClassName());
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, notes).setup().get();
        EditText input = note.findViewById(R.id.note_body);
        input.setText("bring laptop");
        note.finish();
        NoteActivity again = Robolectric.buildActivity(NoteActivity.class, notes).setup().get();
        waitFor(() -> ((EditText) again.findViewById(R.id.note_body)).getText().length() > 0);
        assertEquals("bring laptop", ((EditText) again.findViewById(R.id.note_body)).getText().toString());
    }

    @Test
    public void mapItCarriesTheRoomPosition() throws Exception {
        SessionDetailActivity activity = detail(4706300);
        click(activity.findViewById(R.id.map_it_sv));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map id and the room's coordinates travel as extras; the coordinates are strings,
        // here 100 and 200.
        assertEquals(4706002, map.getIntExtra("mapid", 0));
        assertEquals("100", map.getStringExtra("session_x"));
        assertEquals("200", map.getStringExtra("session_y"));
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        View pin = screen.findViewById(R.id.map_marker), image = screen.findViewById(R.id.map_image);
        waitFor(() -> pin.getVisibility() == View.VISIBLE);
        // the pin's tip (its bottom centre) on the room's position, at the image's shown scale
        float scale = (float) image.getWidth() / ((ImageView) image).getDrawable().getIntrinsicWidth();
        // The pin must have a height and end above the image's bottom edge.
        assertTrue(pin.getHeight() > 0 && pin.getTranslationY() + pin.getHeight() < image.getHeight());
        assertEquals(100 * scale, pin.getTranslationX() + pin.getWidth() / 2f, 1);
        assertEquals(200 * scale, pin.getTranslationY() + pin.getHeight(), 1);
    }

    @Test
    public void rateAndQnAOpenContentPages() throws Exception {
        event.logIn(1001);
        SessionDetailActivity activity = detail(4706300);
        // Logged in as 1001, the rating page's URL carries both the session id and the contact id.
        click(activity.findViewById(R.id.rate_this_session));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentPageActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("https://www.showsite.example/Show4706/rate?SessionID=4706300&ContactID=1001", rate.getStringExtra("url"));
        // the stand-in serves the session's forms; what is posted shows on the next read
        String rated = EventFixture.read(rate.getStringExtra("url"), "Rating", "4", "Text", "Clear");
        assertTrue(rated, rated.contains("Ratings: Opening Keynote") && rated.contains("Ada Lovelace: 4/5 Clear"));
        click(activity.findViewById(R.id.session_qna));
        Intent qna = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentPageActivity.class.getName(), qna.getComponent().getClassName());
        String asked = EventFixture.read(qna.getStringExtra("url"), "Text", "Slides?");
        assertTrue(asked, asked.contains("Questions: Opening Keynote") && asked.contains("Ada Lovelace: Slides?"));
    }

    @Test
    public void trackListOpensATracksSessions() throws Exception {
        // The track list overlay is expected to reach exactly three tracks before its rows are
        // laid out and clicked.
        Activity tracks = Robolectric.buildActivity(OverlayActivity.class,
                new OverlayActivity.Builder(7).createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = tracks.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Clicking the first track must start an overlay of fragment type 6 keyed as a track, and
        // building that intent must give a non-empty session list.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(tracks).getNextStartedActivity();
        assertEquals(6, next.getIntExtra("key_fragment_type", 0));
        assertEquals("id_type_track", next.getStringExtra("key_type"));
        SessionListAdapter adapter = listOf(Robolectric.buildActivity(OverlayActivity.class, next).setup().get());
        assertFalse(titles(adapter, false).isEmpty());
    }

    @Test
    public void datePagerHasOneTabPerSessionDate() throws Exception {
        // The date pager overlay must have three pages, one per session date in the event data,
        // with a SessionGridFragment in the fragment holder.
        Activity activity = Robolectric.buildActivity(OverlayActivity.class,
                new OverlayActivity.Builder(5).createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((OverlayActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentHolder) instanceof SessionGridFragment);
    }
}
