/*
 * Drives the exhibitor profile screen in Robolectric against the EventFixture rule's event
 * database and server, opening it by booth id after logging in contact 1002. Setup waits until the
 * name is shown, so every test starts on a loaded profile. The tests read booth flags straight
 * from the database through Lists.boothFlag, take launched intents from the activity shadow, and
 * save meetings by building the started AppointmentActivity in the save helper. One test swaps the
 * server root system property so a meeting saved while the server is unreachable stays unsynced,
 * then saves it again once the server is back.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment.AppointmentActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary.ItineraryAdapter;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The exhibitor profile opened as the list opens it, with "boothid". */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorProfileTest {
    /**
     * A JUnit rule field must be public; JUnit builds a new test instance per test, so each test
     * gets its own fixture with its server, logIn and database.
     */
    @Rule public EventFixture event = new EventFixture();
    /**
     * Set by open before every test; every test except aBoothWithoutAMapOpensNoMap acts on this
     * instance.
     */
    private ExhibitorProfileActivity activity;

    /**
     * Logs in before the activity is built, then waits for the name, because without the wait the
     * first assertions could run before the profile is filled in.
     */
    @Before
    public void open() throws Exception {
        event.logIn(1002);
        // Booth 4706100 is the booth the later assertions expect, including its map id 4706001;
        // "boothid" is the extra key the profile reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitorProfileActivity.class).putExtra("boothid", 4706100);
        activity = Robolectric.buildActivity(ExhibitorProfileActivity.class, intent).setup().get();
        waitFor(() -> "Acme Robotics".equals(((TextView) activity.findViewById(R.id.exhibitor_name)).getText().toString()));
    }

    /**
     * Reads both flags first so the test holds whatever the fixture starts with: each click must
     * flip its flag, e.g. favourite false becomes true. Each wait ends on the change itself, so
     * the second click only happens after the first write is in the database.
     */
    @Test
    public void showsTheExhibitorAndTogglesFavouriteAndVisited() throws Exception {
        assertEquals("Acme Robotics", ((TextView) activity.findViewById(R.id.exhibitor_name)).getText().toString());
        boolean favourite = Lists.boothFlag(4706100, "IsFavoriteonDevice");
        boolean visited = Lists.boothFlag(4706100, "IsVisitedOnDevice");
        EventFixture.click(activity.findViewById(R.id.fab_exhibitor_fav));
        waitFor(() -> Lists.boothFlag(4706100, "IsFavoriteonDevice") != favourite);
        EventFixture.click(activity.findViewById(R.id.visited_sv));
        waitFor(() -> Lists.boothFlag(4706100, "IsVisitedOnDevice") != visited);
        // Rechecked after both clicks, which shows the visited toggle did not undo the favourite
        // write.
        assertEquals(!favourite, Lists.boothFlag(4706100, "IsFavoriteonDevice"));
        assertEquals(!visited, Lists.boothFlag(4706100, "IsVisitedOnDevice"));
    }

    /**
     * Each click is followed by exactly one getNextStartedActivity, which takes intents off the
     * shadow's queue in order, so clicks and reads must stay paired. The meeting intent is kept
     * for the saves further down.
     */
    @Test
    public void actionsOpenTheMapNotesAndMeeting() throws Exception {
        EventFixture.click(activity.findViewById(R.id.map_it_sv));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // -1 is only the default for a missing extra, so this fails if the profile forwards no map
        // id.
        assertEquals(4706001, map.getIntExtra("mapid", -1));

        EventFixture.click(activity.findViewById(R.id.notes_sv));
        assertEquals(NoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        EventFixture.click(activity.findViewById(R.id.calendar_sv));
        Intent meeting = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), meeting.getComponent().getClassName());
        EventFixture.click(activity.findViewById(R.id.company_website));
        assertEquals("https://www.acme.example", shadowOf(activity).getNextStartedActivity().getDataString());
        EventFixture.click(activity.findViewById(R.id.company_email));
        assertEquals("mailto:info@acme.example", shadowOf(activity).getNextStartedActivity().getDataString());
        EventFixture.click(activity.findViewById(R.id.company_phone));
        assertEquals("tel:555-0100", shadowOf(activity).getNextStartedActivity().getDataString());

        // saved as new (the server gives its id), then unsynced with the server down; My Itinerary
        // shows both with the exhibitor, the meetings' recipient
        save(meeting);
        // blockingFirst takes the first emission of the event's appointments; an id above zero
        // together with synced true shows the server answered the first save.
        List<Appointment> saved = DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst();
        assertTrue(saved.get(0).getId() > 0 && saved.get(0).getSynced());
        // Points the server root at a local port where nothing listens, so the second save, made
        // from the same meeting intent, creates a second appointment that cannot be uploaded.
        System.setProperty(A2zApplication.SERVER_ROOT, "http://127.0.0.1:1/");
        save(meeting);
        assertFalse(DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst().get(1).getSynced());
        // Builds the overlay of type 12 fresh, after both saves, so it loads both stored
        // appointments.
        OverlayActivity itinerary = Robolectric.buildActivity(OverlayActivity.class,
                new OverlayActivity.Builder(12).createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = itinerary.findViewById(R.id.generic_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The explicit measure and layout on a 1080 by 4000 area make the RecyclerView bind a
        // child view for each of the two rows before getChildCount is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("Acme Robotics", ((TextView) list.getChildAt(i).findViewById(R.id.meeting_title)).getText().toString());
        }

        // with the server back, the unsynced one opened from My Itinerary and saved replaces its own row
        System.setProperty(A2zApplication.SERVER_ROOT, event.server.rootUrl());
        ItineraryAdapter rows = (ItineraryAdapter) list.getAdapter();
        // The order of synced and unsynced rows is not fixed, so the unsynced index comes from row
        // 0: if row 0 is synced the unsynced one is row 1, otherwise it is row 0.
        int unsynced = rows.getParentList().get(0).getAppointment().getSynced() ? 1 : 0;
        EventFixture.click(list.getChildAt(unsynced).findViewById(R.id.appointment_item));
        // Tapping the row starts an AppointmentActivity intent, which save builds and saves like
        // the earlier ones.
        save(shadowOf(itinerary).getNextStartedActivity());
        List<Appointment> all = DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst();
        // Still two appointments, both synced, means the save updated the stored unsynced row
        // instead of adding a third; the list's text is the failure message.
        assertEquals(2, all.size());
        assertTrue(all.toString(), all.get(0).getSynced() && all.get(1).getSynced());
    }

    /**
     * Blanks the MapID of a second booth before opening its profile, then expects the map action
     * to start nothing.
     */
    @Test
    public void aBoothWithoutAMapOpensNoMap() throws Exception {
        // The update runs before the activity is built, so the profile loads the booth with the
        // empty map id.
        EventDatabaseManager.getInstance().openDatabase(EventFixture.EVENT).execute("UPDATE Booth SET MapID = '' WHERE BoothID = 4706101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitorProfileActivity.class).putExtra("boothid", 4706101);
        ExhibitorProfileActivity unmapped = Robolectric.buildActivity(ExhibitorProfileActivity.class, intent).setup().get();
        waitFor(() -> "Bluefin Analytics".equals(((TextView) unmapped.findViewById(R.id.exhibitor_name)).getText().toString()));
        EventFixture.click(unmapped.findViewById(R.id.map_it_sv));
        assertNull(shadowOf(unmapped).getNextStartedActivity());
    }

    /**
     * Opens the meeting screen from the profile's calendar action and checks its action bar title
     * survives recreate, which destroys the activity and rebuilds it from its saved state.
     */
    @Test
    public void theMeetingKeepsTheExhibitorsNameWhenRecreated() throws Exception {
        EventFixture.click(activity.findViewById(R.id.calendar_sv));
        ActivityController<AppointmentActivity> meeting = Robolectric.buildActivity(AppointmentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // String.valueOf turns a still-null title into text, so the wait can poll before the title
        // is set.
        waitFor(() -> "Acme Robotics".equals(String.valueOf(meeting.get().getSupportActionBar().getTitle())));
        assertEquals("Acme Robotics", meeting.recreate().get().getSupportActionBar().getTitle().toString());
    }

    /**
     * Builds an AppointmentActivity from the intent, taps its save menu item and waits until it
     * finishes, so callers can read the stored appointments right after it returns.
     */
    private static void save(Intent meeting) throws InterruptedException {
        AppointmentActivity appointment = Robolectric.buildActivity(AppointmentActivity.class, meeting).setup().get();
        shadowOf(appointment).clickMenuItem(R.id.action_save_appointment);
        waitFor(appointment::isFinishing);
    }
}
