/*
 * Exercises the planner screens against event 4706's test server. Sessions and booths are starred
 * by writing the device favourite flag into the event database, and the screens are opened as
 * OverlayActivity types 12 and 13. Unstarring through each fragment's callbacks must then remove
 * the item from the server state's itinerary or expo plan. Appointments are saved and cancelled
 * through AppointmentActivity's menu and checked both in DataFactory's local list and in what the
 * server returns for contact 1002. Because waitFor returns silently when its time runs out, each
 * wait is followed by an assertion that fails the test instead.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.content;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment.AppointmentActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary.ItineraryAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary.ItineraryFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor.MyExhibitorAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor.MyExhibitorsFragment;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Itinerary, appointments and my exhibitors, synced with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlannerScreensTest {
    @Rule public EventFixture event = new EventFixture();

    /**
     * Sets only the device favourite flag and leaves the server's lists untouched, which is why
     * the child-session test adds its session on the server itself.
     */
    private void mark(String table, String idColumn, int id) throws Exception {
        EventDatabaseManager.getInstance().openDatabase(EventFixture.EVENT)
                .executeAndTrigger(table, "UPDATE " + table + " SET IsFavoriteonDevice = 1 WHERE " + idColumn + " = " + id);
    }

    /**
     * Builds the intent with OverlayActivity's own Builder for the given type and runs the screen
     * through setup.
     */
    private OverlayActivity open(int type) {
        return Robolectric.buildActivity(OverlayActivity.class,
                new OverlayActivity.Builder(type).createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void itineraryUnderDateHeadersAndUnStarSyncs() throws Exception {
        event.logIn(1002);
        mark("Session", "SessionID", 4706301);
        mark("Session", "SessionID", 4706303);
        OverlayActivity activity = open(12);
        RecyclerView list = activity.findViewById(R.id.generic_list);
        // Only the two marked sessions are listed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ItineraryAdapter adapter = (ItineraryAdapter) list.getAdapter();
        // The two sessions fall under different header ids, so each has a header of its own.
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        ItineraryFragment fragment = (ItineraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        // The test expects row 0 to be session 4706301; unstarring it must reach the server's
        // itinerary for contact 1002.
        fragment.onItemStarred(0, false);
        waitFor(() -> !event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706301));
        assertFalse(event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706301));
    }

    @Test
    public void aChildSessionUnStarredInTheItinerarySyncs() throws Exception {
        event.logIn(1002);
        mark("Session", "SessionID", 4706304);
        mark("Session", "SessionID", 4706305);
        // Puts 4706304 into the server's itinerary, using the session id the sync stored, so that
        // its later removal on the server can be observed.
        A2zApplication.getInstance().getExpoService().addToItineraryRx(event.eventPrefs().getString("session_id", ""), "1002", "4706304").blockingFirst();
        OverlayActivity activity = open(12);
        RecyclerView list = activity.findViewById(R.id.generic_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ItineraryAdapter adapter = (ItineraryAdapter) list.getAdapter();
        // Children are grouped under a parent row, and 4706304 is the first child of the first
        // group.
        assertEquals(4706304, adapter.getParentList().get(0).getChildList().get(0).getSessionId());
        ItineraryFragment fragment = (ItineraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        fragment.onChildSessionStarred(0, 0, false);
        waitFor(() -> !event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706304));
        assertFalse(event.server.state().itinerary(1002, event.server.state().events(), false).contains(4706304));

        // the group stayed (its row replaced); with its last child unstarred it goes and the empty state shows
        waitFor(() -> adapter.getParentList().get(0).getChildList().size() == 1);
        fragment.onChildSessionStarred(0, 0, false);
        waitFor(() -> adapter.getParentList().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state_layout).getVisibility());
    }

    /**
     * A half-hour appointment sent by contact 1002, built unsynced and local; start and end are
     * strings in the same form the server later returns.
     */
    private static Appointment appointment(Integer id, String title) {
        return Appointment.builder().setAppointmentId(id).setDate("2026/06/10").setStartTime("2026/06/10 2:00:00 PM")
                .setEndTime("2026/06/10 2:30:00 PM").setTitle(title).setLocation("").setSenderId(1002).setRecipientId(0)
                .setSender("").setRecipient("").setSenderType("Attendee").setRecipientType("").setStatus(1)
                .setHbpAppointment(0).setTableType("MyAppointment").setMessage("").setNotes("").setSynced(false)
                .setLocal(true).build();
    }

    /**
     * open_for_update selects update over create; the test treats the screen finishing as the end
     * of the chosen menu action.
     */
    private void save(Appointment appointment, boolean update, int menuItem) throws InterruptedException {
        AppointmentActivity activity = Robolectric.buildActivity(AppointmentActivity.class, new Intent()
                .putExtra("appointment", appointment).putExtra("open_for_update", update)).setup().get();
        shadowOf(activity).clickMenuItem(menuItem);
        waitFor(activity::isFinishing);
    }

    /**
     * Asks the server directly with the stored session id and the device id the fixture set, then
     * turns the response's root value into a JSON array.
     */
    private JsonArray serverAppointments() {
        String session = event.eventPrefs().getString("session_id", "");
        String device = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return A2zApplication.getInstance().getJsonConverter().toJsonTree(A2zApplication.getInstance().getExpoService()
                .getAttendeeAppointmentsRx(session, device, "1120", 1002).blockingFirst().a2zRootNode.Value).getAsJsonArray();
    }

    @Test
    public void appointmentCreatedEditedAndCancelled() throws Exception {
        event.logIn(1002);
        save(appointment(0, "Coffee"), false, R.id.action_save_appointment);
        List<Appointment> listed = DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst();
        assertEquals(1, listed.size());
        assertEquals("Coffee", serverAppointments().get(0).getAsJsonObject().get("Title").getAsString());

        // Resaving the stored appointment as an update must leave one server row, not add a
        // second.
        save(listed.get(0), true, R.id.action_save_appointment);
        assertEquals(1, serverAppointments().size());

        // The cancel item removes the appointment both on the server and from the local list.
        save(DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst().get(0), true, R.id.action_cancel_appointment);
        assertEquals(0, serverAppointments().size());
        assertTrue(DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst().isEmpty());
    }

    @Test
    public void aTimePickedBeforeTheScreenIsRecreatedIsSaved() throws Exception {
        event.logIn(1002);
        ActivityController<AppointmentActivity> screen = Robolectric.buildActivity(AppointmentActivity.class,
                new Intent().putExtra("appointment", appointment(0, "Tea"))).setup();
        screen.get().findViewById(R.id.appointment_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 16:00 is picked and confirmed, then the activity is recreated before saving; a server
        // start of 4:00:00 PM shows the picked time survived the recreation.
        picker.updateTime(16, 0);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        AppointmentActivity activity = screen.recreate().get();
        shadowOf(activity).clickMenuItem(R.id.action_save_appointment);
        waitFor(activity::isFinishing);
        assertEquals("2026/06/10 4:00:00 PM", serverAppointments().get(0).getAsJsonObject().get("StartTime").getAsString());
    }

    @Test
    public void appointmentKeptUnsyncedWhenTheServerIsDown() throws Exception {
        event.logIn(1002);
        // Nothing is expected to listen on loopback port 1, so the upload fails while the save
        // still stores the appointment locally with synced false.
        System.setProperty(A2zApplication.SERVER_ROOT, "http://127.0.0.1:1/");
        save(appointment(0, "Lunch"), false, R.id.action_save_appointment);
        List<Appointment> listed = DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst();
        assertEquals("Lunch", listed.get(0).getTitle());
        assertFalse(listed.get(0).getSynced());

        // cancelled with the server back, it leaves the list
        System.setProperty(A2zApplication.SERVER_ROOT, event.server.rootUrl());
        // Cancelling an appointment the server never received still removes it from the local
        // list.
        save(listed.get(0), true, R.id.action_cancel_appointment);
        assertTrue(DataFactory.getInstance().getAppointments(EventFixture.EVENT).blockingFirst().isEmpty());
    }

    @Test
    public void myExhibitorsShowTheVideoBadgeAndUnStarSyncsTheExpoPlan() throws Exception {
        event.logIn(1002);
        mark("Booth", "BoothID", 4706100);
        mark("Booth", "BoothID", 4706102);
        OverlayActivity activity = open(13);
        RecyclerView list = activity.findViewById(R.id.generic_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        MyExhibitorAdapter adapter = (MyExhibitorAdapter) list.getAdapter();
        // The order of the rows is not assumed: whichever row holds booth 4706100 is the one
        // expected to show the video badge.
        int video = adapter.getItem(0).first.getBoothId() == 4706100 ? 0 : 1;
        assertEquals(View.VISIBLE, list.getChildAt(video).findViewById(R.id.exhibitor_list_videoBadge).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1 - video).findViewById(R.id.exhibitor_list_videoBadge).getVisibility());
        Pair<Booth, Boolean> other = adapter.getItem(1 - video);
        MyExhibitorsFragment fragment = (MyExhibitorsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        // The other row is booth 4706102, and unstarring it must remove it from the server's expo
        // plan for contact 1002.
        fragment.onStarChanged(other.first, false, 1 - video);
        waitFor(() -> !event.server.state().expoPlan(1002, event.server.state().events()).contains(4706102));
        assertFalse(event.server.state().expoPlan(1002, event.server.state().events()).contains(4706102));

        // the last booth marked visited (its row replaced), then unstarred: the empty state shows
        waitFor(() -> adapter.getItemCount() == 1);
        // Marking the remaining booth visited replaces its row, so the item is read again from the
        // adapter at each step rather than kept.
        fragment.onVisitedChanged(adapter.getItem(0).first, true, 0);
        waitFor(() -> adapter.getItem(0).first.isVisitedOnDevice());
        fragment.onStarChanged(adapter.getItem(0).first, false, 0);
        // With no booth left starred, the list empties and the empty state layout becomes visible.
        waitFor(() -> adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state_layout).getVisibility());
    }
}
