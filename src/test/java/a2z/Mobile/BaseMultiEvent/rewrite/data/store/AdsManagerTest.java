/*
 * Checks that AdsManager drops its ads once the event's settings turn ads off. Ads are loaded once
 * with ads enabled, EnableAds is then set to false, and a second load must report ads disabled
 * with no ads held. The first load matters, because it is what puts ads in place to be dropped.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @Rule public EventFixture event = new EventFixture();

    /** Ads turned off in the event's settings drop the ads loaded before, though the server holds its ads.xml. */
    @Test
    public void disabledAdsDropTheLoadedOnes() throws Exception {
        AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService());
        event.setSetting("EnableAds", "false");

        AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService());

        assertFalse(AdsManager.getInstance().isAdsEnabled());
        assertEquals(0, AdsManager.getInstance().getAds().size());
    }
}
