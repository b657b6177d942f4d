package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exhibitor list as the overlay (type 2) shows it, and what its rows change. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorListTest {
    private SQLiteDatabase db;

    @Before
    public void event() throws Exception {
        db = EventFixture.create();
    }

    private OverlayActivity open(String key, int value) {
        Intent intent = new OverlayActivity.Builder(2).createIntent(RuntimeEnvironment.getApplication());
        if (key != null) intent.putExtra(key, value);
        return Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
    }

    private RecyclerView list(OverlayActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsAllExhibitorsOrThoseOfACategoryOrSubCategory() {
        assertEquals(Arrays.asList("Acme", "Globex"), EventFixture.rowTexts(list(open(null, 0)), R.id.exhibitorName));
        assertEquals(Collections.singletonList("Globex"), EventFixture.rowTexts(list(open("prodcatid", 5)), R.id.exhibitorName));
        assertEquals(Collections.singletonList("Acme"), EventFixture.rowTexts(list(open("subprodcatid", 21)), R.id.exhibitorName));
    }

    @Test
    public void starPutsTheExhibitorInTheExpoPlan() {
        RecyclerView list = list(open(null, 0));
        EventFixture.rowTexts(list, R.id.exhibitorName);
        list.getChildAt(0).findViewById(R.id.starBtn).performClick();
        assertEquals("1", EventFixture.column(db, "SELECT IsFavoriteonDevice FROM Booth WHERE BoothID = 7").get(0));
    }

    @Test
    public void visitedBoxMarksTheExhibitorVisited() {
        RecyclerView list = list(open(null, 0));
        EventFixture.rowTexts(list, R.id.exhibitorName);
        list.getChildAt(1).findViewById(R.id.visitedCheckbox).performClick();
        assertEquals(Arrays.asList("0", "1"), EventFixture.column(db, "SELECT IsVisitedOnDevice FROM Booth ORDER BY BoothID"));
    }

    @Test
    public void rowOpensTheExhibitorProfile() {
        OverlayActivity activity = open(null, 0);
        RecyclerView list = list(activity);
        EventFixture.rowTexts(list, R.id.exhibitorName);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitorProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("boothid", -1));
    }
}
