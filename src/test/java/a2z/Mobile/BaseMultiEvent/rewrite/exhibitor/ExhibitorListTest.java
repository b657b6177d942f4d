/*
 * Checks the exhibitor list overlay: its filters by category, sub-category and keyword, the star
 * and visited controls, opening a profile, and switching to another event. open builds the overlay
 * for an intent and returns its RecyclerView. names returns the row titles through Lists.rows, and
 * each test calls it before touching rows. Star and visited changes are confirmed in the device
 * database through Lists.boothFlag, and for the star also in contact 1002's expo plan on the
 * server.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor.ExhibitorListDisplay;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exhibitor list as the overlay (type 2) shows it, and what its rows change. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorListTest {
    @Rule public EventFixture event = new EventFixture();

    private static RecyclerView open(Intent intent) {
        return Robolectric.buildActivity(OverlayActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
    }

    /**
     * Filters are added to this intent as extras.
     */
    private static Intent intent() {
        return new OverlayActivity.Builder(2).createIntent(RuntimeEnvironment.getApplication());
    }

    private static List<String> names(RecyclerView list) throws InterruptedException {
        return Lists.<ExhibitorListDisplay>rows(list, ExhibitorListDisplay::getTitle);
    }

    @Test
    public void listsAllExhibitorsOrThoseOfACategorySubCategoryOrKeyword() throws Exception {
        // Unfiltered, the list holds six exhibitors. Category 4706002, sub-category 4706011 and
        // the keyword cobalt each narrow it to the names given, in that order.
        assertEquals(6, names(open(intent())).size());
        assertEquals(Arrays.asList("Bluefin Analytics", "Delta Devices", "Fjord Networks"), names(open(intent().putExtra("prodcatid", 4706002))));
        assertEquals(Arrays.asList("Acme Robotics", "Cobalt Cloud", "Evergreen Energy"), names(open(intent().putExtra("subprodcatid", 4706011))));
        assertEquals(Collections.singletonList("Cobalt Cloud"), names(open(intent().putExtra("keyword", "cobalt"))));
    }

    @Test
    public void starTogglesTheExpoPlanAndFavouritesListsIt() throws Exception {
        event.logIn(1002);
        RecyclerView list = open(intent());
        names(list);
        // The flag is read before the click, so the test accepts whichever starting state the data
        // has and expects the opposite.
        boolean before = Lists.boothFlag(4706100, "IsFavoriteonDevice");
        EventFixture.click(Lists.row(list, 0).findViewById(R.id.starBtn));
        waitFor(() -> Lists.boothFlag(4706100, "IsFavoriteonDevice") != before);
        assertEquals(!before, Lists.boothFlag(4706100, "IsFavoriteonDevice"));
        // Waiting on the server's expo plan covers the sync that follows the local change.
        waitFor(() -> inExpoPlan(4706100) != before);
        assertEquals(!before, inExpoPlan(4706100));
        // The favourites filter must list Acme Robotics exactly when it is now starred.
        assertEquals(!before, names(open(intent().putExtra("favorites", true))).contains("Acme Robotics"));
    }

    @Test
    public void visitedBoxTogglesTheExhibitorVisited() throws Exception {
        RecyclerView list = open(intent());
        names(list);
        // The visited state is read from row 1's display item. After the click it is checked both
        // there and in booth 4706101's IsVisitedOnDevice.
        boolean before = Lists.<ExhibitorListDisplay>item(list, 1).isVisited();
        EventFixture.click(Lists.row(list, 1).findViewById(R.id.visitedCheckbox));
        waitFor(() -> Lists.<ExhibitorListDisplay>item(list, 1).isVisited() != before);
        assertEquals(!before, Lists.<ExhibitorListDisplay>item(list, 1).isVisited());
        assertEquals(!before, Lists.boothFlag(4706101, "IsVisitedOnDevice"));
    }

    @Test
    public void rowOpensTheExhibitorProfile() throws Exception {
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class, intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        names(list);
        EventFixture.click(Lists.row(list, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitorProfileActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is booth 4706100, and the profile intent must carry it as boothid.
        assertEquals(4706100, next.getIntExtra("boothid", -1));
    }

    @Test
    public void anotherEventOpenedFromItsShortcutListsItsOwnExhibitors() throws Exception {
        // The first event's list is read before the switch, so the later list proves the data was
        // replaced.
        names(open(intent()));
        // The shortcut action with eventid 5120 goes through LaunchActivity, and nextStarted
        // follows the activity that it starts.
        EventFixture.nextStarted(Robolectric.buildActivity(LaunchActivity.class, new Intent("com.chirpe.shortcut_action")
                .putExtra("eventid", 5120).putExtra("eventid_name", "Partner Summit 2026")).setup().get());
        RecyclerView list = open(intent());
        names(list);
        // The reopened list's first row must be booth 5120100, from the second event's data.
        assertEquals(5120100, Lists.<ExhibitorListDisplay>item(list, 0).getBoothId());
    }

    /**
     * Returns true when the server's expo plan for contact 1002 includes the booth.
     */
    private boolean inExpoPlan(int boothId) {
        return event.server.state().expoPlan(1002, event.server.state().events()).contains(boothId);
    }
}
