/*
 * Drives the launch activity under Robolectric against a server started for each test. It checks
 * which activity and event each kind of start opens, how the splash hands over to the event home,
 * and when event data is downloaded again. The launch helper builds the launch activity and polls
 * up to 20 seconds for the intent it starts. After each test the server stops and its root
 * property is cleared.
 */
package a2z.Mobile.BaseMultiEvent;

import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage.NativeContentPageActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.click;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher opens event 4706 (the fallback when Branch has no link), or
 * the event of a home-screen shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server, so a test that changes server state leaves the others
        // untouched.
        server = EventFixture.startServer("launchtest");
    }

    @After
    public void stopServer() {
        server.stop();
        // This clears the system property named by SERVER_ROOT after the server has stopped.
        System.clearProperty(A2zApplication.SERVER_ROOT);
    }

    @Test
    public void launcherOpensEvent4706OnItsSplash() throws Exception {
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(SplashActivity2.class.getName(), next.getComponent().getClassName());
        // The event id arrives as a string extra on the splash intent.
        assertEquals("4706", next.getStringExtra("chirpe_event_id"));
    }

    @Test
    public void splashTapOpensTheEventHomeOfItsSettings() throws Exception {
        Intent splash = launch(new Intent(Intent.ACTION_MAIN));
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class, splash).setup().get();
        // A tap on the splash background opens the home page at once and finishes the splash,
        // without waiting out its duration.
        click(activity.findViewById(R.id.event_splash_background));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeContentPageActivity.class.getName(), home.getComponent().getClassName());
        // The home page is marked by the type of the parcelable Navigation extra, not by a
        // separate activity class.
        assertEquals("Home", ((Navigation) home.getParcelableExtra("navigation")).getType());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void untouchedSplashShowsItsImageOnItsPaletteThenOpensTheEventHomeAfterItsDuration() throws Exception {
        Intent splash = launch(new Intent(Intent.ACTION_MAIN));
        // The clock starts before setup, so the lower bound of 2000 ms covers activity creation
        // plus the splash duration. A handover under two seconds fails the test.
        long start = System.currentTimeMillis();
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class, splash).setup().get();
        // peek leaves the started intent in place, so getNextStartedActivity can still take it
        // further down.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertTrue(((ImageView) activity.findViewById(R.id.event_splash_image)).getDrawable() instanceof BitmapDrawable);
        // the server draws the splash in ThemeColor #1565C0; the palette keeps 5 bits a channel
        assertEquals(0xff1060c0, ((ColorDrawable) activity.findViewById(R.id.event_splash_background).getBackground()).getColor());
        assertEquals(NativeContentPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashLeftBeforeItsDurationOpensTheEventHomeOnlyOnceBack() throws Exception {
        Intent splash = launch(new Intent(Intent.ACTION_MAIN));
        // Pause and stop put the splash in the background before its duration ends. After a wait
        // of up to three seconds, assertNull checks that nothing was started while it was stopped.
        ActivityController<SplashActivity2> controller = Robolectric.buildActivity(SplashActivity2.class, splash).setup().pause().stop();
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null, 3000);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());

        // Bringing the splash back to the foreground lets the held-back handover to the home page
        // run.
        controller.start().resume();
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(NativeContentPageActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedEventOpensWithoutADownloadUntilTheServersDataChanges() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // The lastSync value for event 4706 marks the last download. The same value after the
        // second launch means the stored data was used.
        long firstSync = SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getLong2("4706", "lastSync");
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(firstSync, SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getLong2("4706", "lastSync"));

        // Changing a setting on the server makes the next launch download again: lastSync grows,
        // and the stored settings hold the new duration.
        server.state().changeSetting("4706", "SplashScreenDuration", "3");
        launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getLong2("4706", "lastSync") > firstSync);
        assertEquals("3", EventSettings.getInstance().getString("SplashScreenDuration"));
    }

    @Test
    public void shortcutOpensItsEvent() throws Exception {
        // The shortcut carries the event id as an int extra, plus name extras, and the launch must
        // pass it on as the string event id.
        Intent shortcut = new Intent("com.chirpe.shortcut_action").putExtra("eventid", 5120)
                .putExtra("eventid_name", "Partner Summit 2026").putExtra("event_short_name", "PS26");
        Intent next = launch(shortcut);
        assertEquals("5120", next.getStringExtra("chirpe_event_id"));
    }

    private static Intent launch(Intent intent) throws InterruptedException {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // The one-element array lets the lambda keep the intent it finds, since a lambda can
        // capture only effectively final locals. getNextStartedActivity removes the intent as it
        // reads it, so the first hit has to be stored.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        return next[0];
    }
}
