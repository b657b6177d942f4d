package a2z.Mobile.BaseMultiEvent.rewrite.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.walkingmap.WalkingMapActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The maps list (type 11) and MapActivity; the walking map logged in, logged out and its sample. */
@RunWith(RobolectricTestRunner.class)
public class MapAndWalkingMapTest {
    private Context app;

    @Before
    public void event() throws Exception {
        EventFixture.create();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSingleMapOpensAtOnceOnTheMapScreen() {
        Intent intent = new OverlayActivity.Builder(11).createIntent(app);
        OverlayActivity list = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("mapid", -1));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        assertEquals("Hall", map.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void loggedOutOffersTheLoginAndTheSample() throws Exception {
        WalkingMapActivity activity = Robolectric.buildActivity(WalkingMapActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_actions).getVisibility());
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.sample_button).performClick();
        File sample = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "walkingMapSample.pdf");
        assertTrue(new String(Files.readAllBytes(sample.toPath()), "ISO-8859-1").startsWith("%PDF"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void loggedInDownloadsTheContactsPdf() {
        SharedPrefs.getInstance(app).putString2("4706", "contact_id", "42").commit();
        WalkingMapActivity activity = Robolectric.buildActivity(WalkingMapActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.login_actions).getVisibility());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = shadowOf(shadowOf(downloads).getRequest(1)).getUri().toString();
        assertTrue(url, url.endsWith("/Public/nz_ALMyShowGuide.aspx?Task=Download&Print=1&ContactID=42&Mode=2"));
    }
}
