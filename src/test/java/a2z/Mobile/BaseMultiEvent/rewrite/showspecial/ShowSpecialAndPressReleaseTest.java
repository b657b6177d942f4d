package a2z.Mobile.BaseMultiEvent.rewrite.showspecial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.PressReleaseDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail.ShowSpecialDetailActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Show specials (type 9) and press releases (type 10): sort, search, and a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class ShowSpecialAndPressReleaseTest {

    @Before
    public void event() throws Exception {
        SQLiteDatabase db = EventFixture.create();
        db.execSQL("INSERT INTO ShowSpecials VALUES (32, 8, 'B2', 'Globex', 'Buy one get one', '', '2026-05-02T10:00:00', 2)");
        db.execSQL("INSERT INTO PressRelease VALUES (42, 80, 'Globex', 'Globex buys Acme', '', '', '2026-05-03T10:00:00', 2)");
    }

    private OverlayActivity overlay(int type) {
        Intent intent = new OverlayActivity.Builder(type).createIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
    }

    private static void search(Activity activity, String text) {
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void specialsSortBySearchAndOpenTheirDetail() {
        OverlayActivity activity = overlay(9);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Half price hammers", "Buy one get one"), EventFixture.rowTexts(list, R.id.title));
        shadowOf(activity).clickMenuItem(R.id.action_sort_title);
        assertEquals(Arrays.asList("Buy one get one", "Half price hammers"), EventFixture.rowTexts(list, R.id.title));
        search(activity, "acme");
        assertEquals(Collections.singletonList("Half price hammers"), EventFixture.rowTexts(list, R.id.title));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(31, next.getIntExtra("ssid", -1));
        ShowSpecialDetailActivity detail = Robolectric.buildActivity(ShowSpecialDetailActivity.class, next).setup().get();
        assertEquals("Half price hammers", text(detail, R.id.item_title));
        assertEquals("Acme", text(detail, R.id.exhibitor_name));
    }

    @Test
    public void releasesSortByDateSearchAndOpenTheirDetail() {
        OverlayActivity activity = overlay(10);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Acme opens", "Globex buys Acme"), EventFixture.rowTexts(list, R.id.title));
        shadowOf(activity).clickMenuItem(R.id.action_sort_date);
        assertEquals(Arrays.asList("Globex buys Acme", "Acme opens"), EventFixture.rowTexts(list, R.id.title));
        search(activity, "opens");
        assertEquals(Collections.singletonList("Acme opens"), EventFixture.rowTexts(list, R.id.title));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(41, next.getIntExtra("prid", -1));
        PressReleaseDetailActivity detail = Robolectric.buildActivity(PressReleaseDetailActivity.class, next).setup().get();
        assertEquals("Acme opens", text(detail, R.id.item_title));
        assertEquals("Acme", text(detail, R.id.exhibitor_name));
    }
}
