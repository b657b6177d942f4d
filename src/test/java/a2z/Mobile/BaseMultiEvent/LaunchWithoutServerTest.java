package a2z.Mobile.BaseMultiEvent;

import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A first start with no server reachable takes the launch's error path. A class of its own, so
 * that no earlier test has stored the event (the app's stores live as long as the process).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchWithoutServerTest {
    @Test
    public void theLaunchShowsItsError() throws Exception {
        StandInServer server = StandInServer.start();
        server.stop();
        // Set before the activity is built, so the launch reads this root rather than the default.
        System.setProperty(A2zApplication.SERVER_ROOT, server.rootUrl());
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertNotNull(controller.get().findViewById(R.id.mep_event_icon));
        // the download is tried three times, two, four and eight seconds apart
        waitFor(() -> ShadowToast.getLatestToast() != null, 45000);
        // After the last retry the launch reports the failure with a toast whose text is "Error".
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // The loading indicator must be hidden once the error is shown.
        assertEquals(View.GONE, controller.get().findViewById(R.id.event_loading).getVisibility());
    }
}
