/*
 * Drives the ad banner on a content page served by the event fixture. The AdsManager singleton
 * loads the event's ads first, then a ContentPageActivity is set up and its banner view is looked
 * up. Each test then reads the banner's adapter, clicks one of its item views or the close button,
 * and checks what the shared AdsManager and the started intents report.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.ads;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ads: the event's ads.xml fills the rotating banner, a tap opens the ad's exhibitor or
 * page, and closing the banner hides the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    @Rule
    public EventFixture event = new EventFixture();
    private Activity screen;
    private AdView banner;

    @Before
    public void loadAdsAndOpenAScreen() {
        // Ads are loaded before the screen is set up, and the tests expect the banner to hold all
        // three ads straight after setup, with no further waiting.
        AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPageActivity.class).putExtra("url", event.server.rootUrl());
        screen = Robolectric.buildActivity(ContentPageActivity.class, intent).setup().get();
        banner = screen.findViewById(R.id.nav_ad);
    }

    /**
     * Builds the ad's view at that position from the adapter, with no view to recycle, and clicks
     * it. Returns the intent that click started, taken off the shadow's queue, or null if it
     * started none.
     */
    private Intent tap(int position) {
        Adapter ads = banner.getAdapter();
        ads.getView(position, null, banner).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theEventsAdsFillTheBanner() {
        assertEquals(3, banner.getAdapter().getCount());
        // 6000 ms, so the banner's rotate time is six seconds.
        assertEquals(6000, AdsManager.getInstance().getRotateTimeMillis());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void tappingAnAdOpensItsExhibitorOrItsPage() throws Exception {
        Intent exhibitor = tap(0);
        assertEquals(ExhibitorProfileActivity.class.getName(), exhibitor.getComponent().getClassName());
        assertEquals(4706100, exhibitor.getIntExtra("boothid", 0));

        // Position 2 is the third and last ad; it links to a page rather than an exhibitor, so its
        // intent carries a url instead of a booth id.
        Intent page = tap(2);
        assertEquals(ContentPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.showsite.example/mobilepressrelease.aspx?prid=4706950&eventid=4706", page.getStringExtra("url"));
        assertTrue(EventFixture.read(page.getStringExtra("url")).contains("Acme Robotics announces a partnership"));
    }

    @Test
    public void closingTheBannerHidesTheAds() {
        screen.findViewById(R.id.parent_ad_close).performClick();
        // Runs the main-looper work due within the next second, so any delayed work from the close
        // click has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(AdsManager.getInstance().isAdsEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.parent_ad_frame).getVisibility());
    }
}
