package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty(A2zApplication.SERVER_ROOT, server.rootUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(A2zApplication.SERVER_ROOT);
    }

    /** With ads enabled, the event's ads.xml gives the banners and the rotation time. */
    @Test
    public void enabledAdsAreReadFromTheEventsAdsXml() throws Exception {
        EventSettings.getInstance().load(EventSettingsTest.appSettings("EnableAds", "true", "EventId", "4706", "ThemeColor", "#1565C0"));

        AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService());

        List<A2zXMLRootAdNode.Ad> ads = AdsManager.getInstance().getAds();
        assertTrue(AdsManager.getInstance().isAdsEnabled());
        assertTrue(ads.size() > 0);
        assertTrue(ads.get(0).getDefaultUrl().contains("/EventApp/4706/"));
        assertTrue(AdsManager.getInstance().getRotateTimeMillis() > 0);

        EventSettings.getInstance().load(EventSettingsTest.appSettings("EnableAds", "false", "ThemeColor", "#1565C0"));
        AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService());
        assertEquals(0, AdsManager.getInstance().getAds().size());
    }
}
