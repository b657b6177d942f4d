/*
 * Drives LinkCaptureActivity with view intents for event-scheme URIs and follows each activity it
 * starts, using the fixture's nextStarted to read a screen's outgoing intent and start to build
 * the next activity from it. The first test checks the manifest match and the direct hop to the
 * drawer, then a cold start that detours through the launch and splash screens. The other two
 * cover a private event's login rule and a link into an event other than the running one. Clearing
 * the EventSettings map by reflection simulates a cold start, so it must happen before the capture
 * activity is built.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.login.LoginDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.nextStarted;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A link event4706://Type?key=value, as the system hands it to the app, opens that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkCaptureActivityTest {
    /**
     * Rule run around each test; the tests below expect 4706 to be the running event when they
     * begin, as the third test's note states.
     */
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void anEventLinkOpensItsScreen() throws Exception {
        // The scheme carries the event id, the host names the screen and the query holds its
        // parameters; BROWSABLE is added so the resolve check matches the way a browser link
        // would.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("event4706://Speakers?speakerid=12"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager tests the manifest's intent filter rather than the
        // activity's code; flags 0 adds no extra match restrictions.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LinkCaptureActivity.class.getName(), handler.activityInfo.name);

        // setup() runs create, start and resume, so by the time get() returns the activity has
        // already handled the link and started its target.
        LinkCaptureActivity capture = Robolectric.buildActivity(LinkCaptureActivity.class, link).setup().get();
        Intent next = nextStarted(capture);
        assertEquals(FragmentDrawerActivity.class.getName(), next.getComponent().getClassName());
        // Host Speakers maps to fragment type 8; the default 0 makes a missing extra fail the
        // comparison.
        assertEquals(8, next.getIntExtra("key_fragment_type", 0));
        // The query value passes through as a String, so speakerid=12 arrives as "12", not as an
        // int.
        assertEquals("12", next.getStringExtra("speakerid"));
        // Once it has handed the link on, the capture activity finishes itself.
        assertTrue(capture.isFinishing());

        // From a cold start (no event loaded) the launch screen loads the event, then the splash opens the link.
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(EventSettings.getInstance(), "values")).clear();
        // With no event loaded, the capture activity starts LaunchActivity instead of the drawer.
        Intent launch = nextStarted(Robolectric.buildActivity(LinkCaptureActivity.class, link).setup().get());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        Intent splash = nextStarted(start(launch));
        assertEquals(SplashActivity2.class.getName(), splash.getComponent().getClassName());
        // After two hops the splash still opens the link's screen with type 8 and speakerid "12",
        // so the link survives the cold start.
        next = nextStarted(start(splash));
        assertEquals(8, next.getIntExtra("key_fragment_type", 0));
        assertEquals("12", next.getStringExtra("speakerid"));
    }

    @Test
    public void aPrivateEventsLinkFollowsTheDrawersLoginRule() throws Exception {
        // 5120 is private; from a cold start its splash opens the login screen, not the link's
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("event5120://Speakers?speakerid=12"));
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(EventSettings.getInstance(), "values")).clear();
        // Chains capture, launch and splash in one line: the inner nextStarted gives the launch
        // intent, start builds it, and the outer nextStarted gives the splash intent.
        Intent splash = nextStarted(start(nextStarted(Robolectric.buildActivity(LinkCaptureActivity.class, link).setup().get())));
        assertEquals(LoginDrawerActivity.class.getName(), nextStarted(start(splash)).getComponent().getClassName());

        // with the event running, nobody logged in: nothing opens; logged in: the link's screen
        LinkCaptureActivity capture = Robolectric.buildActivity(LinkCaptureActivity.class, link).setup().get();
        // No activity is started at all while no contact is logged in for the running private
        // event.
        assertNull(shadowOf(capture).getNextStartedActivity());
        // Login state is read per event, from the prefs file named by the event id; commit()
        // writes synchronously, so the next capture already sees the id.
        SharedPreferences prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getPrefs("5120");
        prefs.edit().putString("contact_id", "1001").commit();
        assertEquals(8, nextStarted(Robolectric.buildActivity(LinkCaptureActivity.class, link).setup().get()).getIntExtra("key_fragment_type", 0));
        // Returns the prefs to the logged-out state after the check.
        prefs.edit().remove("contact_id").commit();
    }

    @Test
    public void anotherEventsLinkLoadsThatEventFirst() throws Exception {
        // 4706 running: a link into 5120 (private) loads 5120 through the launch screen, whose
        // splash applies 5120's login rule, instead of opening 4706's home
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("event5120://Speakers?speakerid=12"));
        // No settings are cleared here, yet the 5120 link still goes to LaunchActivity because its
        // event differs from the loaded one.
        Intent launch = nextStarted(Robolectric.buildActivity(LinkCaptureActivity.class, link).setup().get());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        Intent splash = nextStarted(start(launch));
        // The id from the link's scheme reaches the splash as the chirpe_event_id extra, so the
        // splash works for 5120 rather than 4706.
        assertEquals("5120", splash.getStringExtra("chirpe_event_id"));
        assertEquals(LoginDrawerActivity.class.getName(), nextStarted(start(splash)).getComponent().getClassName());
    }
}
