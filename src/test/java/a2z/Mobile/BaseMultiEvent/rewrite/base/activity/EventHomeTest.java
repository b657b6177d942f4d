/*
 * Starts the event home through the fixture's homeIntent and drives its drawer frame: the
 * navigation menu, the drawer layout, the header, and the dialogs and snackbars shown on start.
 * Each test clicks a menu item by its navigation id or a header view. It then reads the next
 * started intent, the activity's finishing state or the latest dialog. Several tests seed
 * SharedPreferences before calling home(), since the behaviour they cover runs while the activity
 * is being set up, and home() is called twice where a second launch is needed.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.SettingsActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage.NativeContentPageActivity;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.homeIntent;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.nextStarted;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The event home: the drawer frame around each navigation's screen, reached from the event's
 * splash as the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventHomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule public EventFixture event = new EventFixture();

    /**
     * With the settings used here, homeIntent yields NativeContentPageActivity, which the cast
     * shows is an AbsDrawerActivity.
     */
    private AbsDrawerActivity home() throws Exception {
        return (AbsDrawerActivity) start(homeIntent("4706"));
    }

    private static Menu menu(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private static DrawerLayout drawer(Activity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    @Test
    public void homeShowsThemedToolbarDrawerMenuAndTheDefaultScreen() throws Exception {
        AbsDrawerActivity home = home();
        assertEquals(NativeContentPageActivity.class, home.getClass());
        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        // The toolbar is painted in the event's ThemeColor setting, as a plain ColorDrawable.
        assertEquals(EventSettings.getInstance().getColor("ThemeColor"),
                ((ColorDrawable) home.getToolbar().getBackground()).getColor());
        assertEquals("Speakers", menu(home).findItem(4706008).getTitle().toString());
        assertNotNull(menu(home).findItem(4706008).getIcon());
        assertNotNull(home.findViewById(R.id.nav_header_layout));
        waitFor(() -> home.findViewById(R.id.nav_header_date) != null);
        // Expected date range: thin spaces (U+2009) around an en dash (U+2013), with one year
        // shared by both ends.
        assertEquals("Jun 9\u2009\u2013\u200911, 2026", ((TextView) home.findViewById(R.id.nav_header_date)).getText().toString());
    }

    @Test
    public void drawerItemOpensItsScreenWithItsNavigation() throws Exception {
        AbsDrawerActivity home = home();
        // performIdentifierAction clicks the item with that id as a tap would; the menu item ids
        // are the navigation ids.
        menu(home).performIdentifierAction(4706008, 0);
        Intent next = nextStarted(home);
        assertEquals(FragmentDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4706008, ((Navigation) next.getParcelableExtra("navigation")).getId().intValue());
        // The home passes Dashboard as the referrer of screens it opens from the drawer.
        assertEquals("Dashboard", next.getStringExtra("referrer"));
    }

    @Test
    public void theSameItemOnlyClosesTheDrawer() throws Exception {
        AbsDrawerActivity home = home();
        drawer(home).openDrawer(Gravity.START, false);
        // 4706000 is the home's own item, so tapping it starts nothing and only closes the open
        // drawer.
        menu(home).performIdentifierAction(4706000, 0);
        assertTrue(closes(drawer(home)));
        assertNull(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anUnknownItemReloadsTheEventAndRetries() throws Exception {
        AbsDrawerActivity home = home();
        // Removing the navigation from the manager leaves the menu item with no match; the test
        // expects the tap to reload the event and still start the screen with the same id.
        NavigationManager.getInstance().getNavigations().remove(4706008);
        menu(home).performIdentifierAction(4706008, 0);
        Intent next = nextStarted(home);
        assertEquals(4706008, ((Navigation) next.getParcelableExtra("navigation")).getId().intValue());
    }

    @Test
    public void anEventItemSyncsAndOpensTheOtherEvent() throws Exception {
        AbsDrawerActivity home = home();
        menu(home).performIdentifierAction(4706022, 0);
        // Switching events first shows a progress sheet titled with the other event's name and a
        // cancel control.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Launching Partner Summit 2026", ((TextView) sheet.findViewById(R.id.progress_text)).getText().toString());
        assertNotNull(sheet.findViewById(R.id.progress_cancel));
        Intent next = nextStarted(home);
        assertEquals(SplashActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("5120", next.getStringExtra("chirpe_event_id"));
        assertTrue(next.getBooleanExtra("chirpe_icon_present", false));
        // The home finishes after starting the other event's splash.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenLeaves() throws Exception {
        AbsDrawerActivity home = home();
        menu(home).performIdentifierAction(4706008, 0);
        AbsDrawerActivity speakers = (AbsDrawerActivity) start(nextStarted(home));

        drawer(speakers).openDrawer(Gravity.START, false);
        // The first back only closes the open drawer; the screen stays.
        speakers.onBackPressed();
        assertTrue(closes(drawer(speakers)));
        assertFalse(speakers.isFinishing());

        // The second back starts the event home and finishes the speakers screen; back on the home
        // itself then finishes it, leaving the app.
        speakers.onBackPressed();
        assertEquals(NativeContentPageActivity.class.getName(), nextStarted(speakers).getComponent().getClassName());
        assertTrue(speakers.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theToolbarHomeActionReturnsToTheEventHome() throws Exception {
        AbsDrawerActivity home = home();
        menu(home).performIdentifierAction(4706008, 0);
        AbsDrawerActivity speakers = (AbsDrawerActivity) start(nextStarted(home));
        // home_menu_item is a toolbar menu item clicked through the shadow; it has the same result
        // as the second back above.
        org.robolectric.Shadows.shadowOf(speakers).clickMenuItem(R.id.home_menu_item);
        assertEquals(NativeContentPageActivity.class.getName(), nextStarted(speakers).getComponent().getClassName());
        assertTrue(speakers.isFinishing());
    }

    @Test
    public void buzzBadgeShowsTheUnreadCount() throws Exception {
        // Through the app's SharedPrefs: that singleton keeps the context of this JVM's first test.
        SharedPrefs.getInstance(app).getPrefs("4706").edit().putInt("buzz_count_so_far", 5)
                .putStringSet("read_buzz_notifications", new HashSet<>(Arrays.asList("1", "2"))).commit();
        // The badge is expected to show buzz_count_so_far minus the size of the read set: 5 - 2 =
        // 3.
        TextView badge = (TextView) menu(home()).findItem(4706014).getActionView();
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void ratingPromptAfterLaunchesAndDaysThenTheFeedbackSnackbar() throws Exception {
        // Five launches and a first launch two days ago are seeded before home(), so the rating
        // prompt is due when the home starts.
        app.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE).edit().putInt("launch_count", 5)
                .putLong("first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();
        AbsDrawerActivity home = home();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you like Event App? Please take a minute to rate it.",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // A positive answer leads to the good-feedback snackbar; waitFor polls because it appears
        // after the click returns.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String feedback = app.getString(R.string.snackbar_feedback_prompt_good);
        waitFor(() -> hasText(home.parentCoordinatorLayout, feedback));
        assertTrue(hasText(home.parentCoordinatorLayout, feedback));
    }

    @Test
    public void aNegativeRatingOffersTheFeedbackPage() throws Exception {
        app.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE).edit().putInt("launch_count", 5)
                .putLong("first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();
        AbsDrawerActivity home = home();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative answer's snackbar carries an action view; the test polls for it, then
        // clicks it to open the feedback page.
        waitFor(() -> home.parentCoordinatorLayout.findViewById(R.id.snackbar_action) != null);
        home.parentCoordinatorLayout.findViewById(R.id.snackbar_action).performClick();
        Intent feedback = nextStarted(home);
        assertEquals(ContentPageActivity.class.getName(), feedback.getComponent().getClassName());
        // The page is read with the extra arguments Text and More maps, and is expected to contain
        // the feedback heading and the entry echoed as Guest: More maps.
        String page = EventFixture.read(feedback.getStringExtra("url"), "Text", "More maps");
        assertTrue(page, page.contains("App feedback") && page.contains("Guest: More maps"));
    }

    @Test
    public void venueInfoOpensItsEventsVenuePage() throws Exception {
        AbsDrawerActivity home = home();
        menu(home).performIdentifierAction(4706020, 0);
        Intent venue = nextStarted(home);
        assertEquals(ContentPageActivity.class.getName(), venue.getComponent().getClassName());
        // The venue screen's navigation target is fetched from the fixture server and must name
        // this event and its venue.
        String page = EventFixture.read(((Navigation) venue.getParcelableExtra("navigation")).getTarget());
        assertTrue(page, page.contains("Expo West 2026") && page.contains("San Diego Convention Center"));
    }

    @Test
    public void beaconPermissionPromptOncePerInstall() throws Exception {
        // Removing the shown flag makes the prompt due again, and the beacon entry is seeded so
        // the event has a beacon uuid stored.
        SharedPrefs.getInstance(app).getPrefs("chirpe").edit().remove("beacons_ble_permission_dialog").commit();
        SharedPrefs.getInstance(app).getPrefs("chirpe_beacons").edit().putString("uuid_1", "4706").commit();
        home();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.location_permission_rationale));
        assertEquals("Allow", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Not now", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Turn on Bluetooth", ((TextView) prompt.findViewById(R.id.bluetooth_checkbox)).getText().toString());
        // A second home() opens no new dialog: the latest dialog is still the first prompt.
        home();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sevenQuickHeaderTapsToggleTheGradient() throws Exception {
        AbsDrawerActivity home = home();
        View gradient = home.findViewById(R.id.nav_header_gradient);
        assertEquals(View.GONE, gradient.getVisibility());
        // Seven clicks in a row, with no time passing between them, count as quick taps; the
        // gradient starts hidden and should end up visible.
        for (int i = 0; i < 7; i++) {
            home.findViewById(R.id.nav_header_layout).performClick();
        }
        waitFor(() -> gradient.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, gradient.getVisibility());
    }

    @Test
    public void theHeaderSettingsButtonOpensTheDebugSettings() throws Exception {
        AbsDrawerActivity home = home();
        home.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** Whether the drawer slides shut, run frame by frame as the screen draws it. */
    private static boolean closes(DrawerLayout drawer) throws InterruptedException {
        waitFor(() -> {
            // Each poll calls computeScroll to advance the drawer's slide one step, as a draw pass
            // would; the drawer only counts as closed once the slide has ended.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(Gravity.START);
        });
        return !drawer.isDrawerOpen(Gravity.START);
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals text. It stops at
     * the first match and returns false for any other leaf view or an empty group.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
