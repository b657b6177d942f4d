package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment.AppointmentActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exhibitor profile opened as the list opens it, with "boothid". */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorProfileTest {
    private SQLiteDatabase db;
    private ExhibitorProfileActivity activity;

    @Before
    public void open() throws Exception {
        db = EventFixture.create();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitorProfileActivity.class).putExtra("boothid", 7);
        activity = Robolectric.buildActivity(ExhibitorProfileActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheExhibitorAndSetsFavouriteAndVisited() {
        assertEquals("Acme", ((TextView) activity.findViewById(R.id.exhibitor_name)).getText().toString());
        assertEquals("sales@acme.example", ((TextView) activity.findViewById(R.id.company_email)).getText().toString());
        activity.findViewById(R.id.fab_exhibitor_fav).performClick();
        activity.findViewById(R.id.visited_sv).performClick();
        assertEquals("1", EventFixture.column(db, "SELECT IsFavoriteonDevice FROM Booth WHERE BoothID = 7").get(0));
        assertEquals("1", EventFixture.column(db, "SELECT IsVisitedOnDevice FROM Booth WHERE BoothID = 7").get(0));
    }

    @Test
    public void actionsOpenTheMapNotesAndMeeting() {
        activity.findViewById(R.id.map_it_sv).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(3, map.getIntExtra("mapid", -1));

        activity.findViewById(R.id.notes_sv).performClick();
        assertEquals(NoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.calendar_sv).performClick();
        Intent meeting = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), meeting.getComponent().getClassName());
    }
}
