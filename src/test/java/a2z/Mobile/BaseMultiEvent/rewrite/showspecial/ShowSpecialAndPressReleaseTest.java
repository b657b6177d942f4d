/*
 * Each scenario builds an overlay for one list type, sorts it through the options menu, filters it
 * through the search view, then taps a row and builds the detail activity from the intent that tap
 * starts. Small helpers build the overlay, type a query and let delayed work run, wait for a text
 * view to fill, and read row titles or company names through Lists. One test sets a star in the
 * database, unstars it in the exhibitor profile and delivers the profile's result to the special's
 * detail to check the star there follows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.Lists;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.PressReleaseDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list.PressReleaseDisplay;
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.detail.ShowSpecialDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list.ShowSpecialDisplay;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Show specials (type 9) and press releases (type 10): sort, search, and a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class ShowSpecialAndPressReleaseTest {
    @Rule public EventFixture event = new EventFixture();

    /**
     * Builds and sets up an overlay of the given fragment type from a Builder intent on the
     * application context.
     */
    private static OverlayActivity overlay(int type) {
        return Robolectric.buildActivity(OverlayActivity.class, new OverlayActivity.Builder(type).createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Types the query without submitting, then advances the main looper clock by 600 ms so
     * filtering delayed by up to that long has run before rows are read.
     */
    private static void search(Activity activity, String text) {
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Detail fields fill after an asynchronous load, so this waits for non-empty text before
     * returning it.
     */
    private static String text(Activity activity, int id) throws InterruptedException {
        TextView view = activity.findViewById(id);
        waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    private static List<String> specials(RecyclerView list) throws InterruptedException {
        return Lists.<ShowSpecialDisplay>rows(list, ShowSpecialDisplay::getTitle);
    }

    private static List<String> releases(RecyclerView list) throws InterruptedException {
        return Lists.<PressReleaseDisplay>rows(list, PressReleaseDisplay::getCompany);
    }

    @Test
    public void specialsSortBySearchAndOpenTheirDetail() throws Exception {
        OverlayActivity activity = overlay(9);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Default order, before any sort is chosen.
        assertEquals(Arrays.asList("10% off at Acme Robotics", "20% off at Cobalt Cloud", "30% off at Evergreen Energy"), specials(list));
        // SSID 4706900 is the "10% off at Acme Robotics" special; renamed "Zero waste", it moves
        // under a title sort, and the overlay is rebuilt so the list loads the new title.
        EventDatabaseManager.getInstance().openDatabase(EventFixture.EVENT).execute("UPDATE ShowSpecials SET SSTitle = 'Zero waste' WHERE SSID = 4706900");
        activity = overlay(9);
        list = activity.findViewById(R.id.recyclerView);
        // The return value is ignored; the call is made so the rebuilt list has loaded before the
        // sort.
        specials(list);
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_sort_title, 0);
        // By title, titles starting with digits come before "Zero waste", which drops from first
        // to last.
        assertEquals(Arrays.asList("20% off at Cobalt Cloud", "30% off at Evergreen Energy", "Zero waste"), specials(list));
        // The lowercase "evergreen" still matches "Evergreen", so the filter ignores case.
        search(activity, "evergreen");
        assertEquals(Collections.singletonList("30% off at Evergreen Energy"), specials(list));

        EventFixture.click(Lists.row(list, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The tapped row's id travels as the ssid extra: 4706904 for the Evergreen special.
        assertEquals(4706904, next.getIntExtra("ssid", -1));
        ShowSpecialDetailActivity detail = Robolectric.buildActivity(ShowSpecialDetailActivity.class, next).setup().get();
        assertEquals("30% off at Evergreen Energy", text(detail, R.id.item_title));
        assertEquals("Evergreen Energy", text(detail, R.id.exhibitor_name));
    }

    @Test
    public void aStarChangedInTheExhibitorsProfileShowsOnTheSpecial() throws Exception {
        // Stars booth 4706104 in the database before the detail is built, so the profile's toggle
        // below turns it off.
        EventDatabaseManager.getInstance().openDatabase(EventFixture.EVENT).execute("UPDATE Booth SET IsFavoriteonDevice = 1 WHERE BoothID = 4706104");
        ShowSpecialDetailActivity detail = Robolectric.buildActivity(ShowSpecialDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowSpecialDetailActivity.class).putExtra("ssid", 4706904)).setup().get();
        CompoundButton star = detail.findViewById(R.id.exhibitor_star);
        // The star follows the database once the detail has loaded.
        waitFor(star::isChecked);
        EventFixture.click(detail.findViewById(R.id.item_booth));
        Intent open = shadowOf(detail).getNextStartedActivity();
        ExhibitorProfileActivity profile = Robolectric.buildActivity(ExhibitorProfileActivity.class, open).setup().get();
        EventFixture.click(profile.findViewById(R.id.fab_exhibitor_fav));
        // Reads the profile's private booth field by reflection to know when the unstar has taken
        // effect.
        waitFor(() -> !((Booth) ReflectionHelpers.getField(profile, "booth")).isFavoriteOnDevice());
        profile.finish();
        // Hands the profile's result code and intent to the detail by hand, with the intent that
        // opened the profile as the request.
        shadowOf(detail).receiveResult(open, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // The detail's star is now off without the detail being rebuilt.
        assertFalse(star.isChecked());
    }

    @Test
    public void releasesSortByDateSearchAndOpenTheirDetail() throws Exception {
        OverlayActivity activity = overlay(10);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Default order; the date sort below reverses it.
        assertEquals(Arrays.asList("Acme Robotics", "Bluefin Analytics", "Cobalt Cloud"), releases(list));
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.action_sort_date, 0);
        assertEquals(Arrays.asList("Cobalt Cloud", "Bluefin Analytics", "Acme Robotics"), releases(list));
        // The top row's epoch-millis date, formatted as yyyy-MM-dd, shows which release the date
        // sort put first.
        assertEquals("2026-06-04", DateTimeUtils.formatMillis(Lists.<PressReleaseDisplay>item(list, 0).getDateEpoch(), "yyyy-MM-dd"));
        // "funding" matches a release title, not a company name, so the search reaches beyond the
        // column shown.
        search(activity, "funding");
        assertEquals(Collections.singletonList("Bluefin Analytics"), releases(list));

        EventFixture.click(Lists.row(list, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The prid extra carries the release id: 4706951 for Bluefin's.
        assertEquals(4706951, next.getIntExtra("prid", -1));
        PressReleaseDetailActivity detail = Robolectric.buildActivity(PressReleaseDetailActivity.class, next).setup().get();
        assertEquals("Bluefin Analytics announces new funding", text(detail, R.id.item_title));
        assertEquals("Bluefin Analytics", text(detail, R.id.exhibitor_name));
    }
}
