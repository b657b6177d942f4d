/*
 * Covers the maps overlay list and the walking-map screen, with the EventFixture rule's database
 * and server behind them. The list tests edit or read the map table and check the mapid forwarded
 * to MapActivity. The walking-map tests check the logged-out view and its sample PDF; logged in,
 * they read the DownloadManager request the screen queues and fetch that URL with the app's own
 * OkHttp client to inspect the PDF.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.Lists;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.map.list.MapListDisplay;
import a2z.Mobile.BaseMultiEvent.rewrite.walkingmap.WalkingMapActivity;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The maps list (type 11) and MapActivity; the walking map logged in, logged out and its sample. */
@RunWith(RobolectricTestRunner.class)
public class MapAndWalkingMapTest {
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void aSingleMapOpensAtOnceOnTheMapScreen() throws Exception {
        // Hiding map 4706001 leaves one map to show, so the list starts MapActivity at once with
        // the remaining map, 4706002.
        EventDatabaseManager.getInstance().openDatabase(EventFixture.EVENT).execute("UPDATE map SET displayonps = 0 WHERE mapid = 4706001");
        Intent intent = new OverlayActivity.Builder(11).createIntent(RuntimeEnvironment.getApplication());
        OverlayActivity list = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4706002, next.getIntExtra("mapid", -1));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        // The title is set after setup, so the test waits for it; String.valueOf keeps a null
        // title from throwing while it polls.
        waitFor(() -> "Conference Level".equals(String.valueOf(map.getSupportActionBar().getTitle())));
        assertEquals("Conference Level", map.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theListShowsTheMapsAndATapOpensOne() throws Exception {
        OverlayActivity list = Robolectric.buildActivity(OverlayActivity.class, new OverlayActivity.Builder(11).createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView maps = list.findViewById(R.id.recyclerView);
        // With two maps the list shows rows instead of opening one; the second row is map 4706001,
        // which the tap must forward.
        assertEquals(Arrays.asList("Conference Level", "Expo Hall A"), Lists.<MapListDisplay>rows(maps, MapListDisplay::getTitle));
        EventFixture.click(Lists.row(maps, 1));
        assertEquals(4706001, shadowOf(list).getNextStartedActivity().getIntExtra("mapid", -1));
    }

    @Test
    public void loggedOutOffersTheLoginAndTheSample() throws Exception {
        WalkingMapActivity activity = Robolectric.buildActivity(WalkingMapActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_actions).getVisibility());
        activity.findViewById(R.id.login_button).performClick();
        // Every queued intent is drained, so the test passes if any one of them is the overlay of
        // type 0.
        boolean login = false;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            login |= next.getIntExtra(OverlayActivity.KEY_FRAGMENT_TYPE, -1) == 0;
        }
        assertTrue(login);

        // The permission is granted before the sample button is tapped; the tap must write the
        // file read below into the app's downloads directory and then start an intent of type
        // application/pdf.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventFixture.click(activity.findViewById(R.id.sample_button));
        File sample = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "walkingMapSample.pdf");
        // ISO-8859-1 maps each byte to one character, so the header check does not depend on the
        // rest of the PDF being valid text.
        assertTrue(new String(Files.readAllBytes(sample.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    }

    /**
     * Logged in as contact 1002, the login actions are hidden and exactly one download is queued,
     * its URL ending with that contact's id and the download query.
     */
    @Test
    public void loggedInDownloadsTheContactsPdf() throws Exception {
        event.logIn(1002);
        WalkingMapActivity activity = Robolectric.buildActivity(WalkingMapActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.login_actions).getVisibility());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String url = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
        assertTrue(url, url.endsWith("/Public/nz_ALMyShowGuide.aspx?Task=Download&Print=1&ContactID=1002&Mode=2"));
        // try-with-resources closes the response; its body must start with the PDF header.
        try (Response pdf = A2zApplication.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(pdf.body().string().startsWith("%PDF"));
        }
    }

    /**
     * Logs in contact 1001 and fetches the queued plan: its text must hold one session title and
     * not the other.
     */
    @Test
    public void theWalkingMapHoldsOnlyThisEventsPlan() throws Exception {
        event.logIn(1001);
        WalkingMapActivity activity = Robolectric.buildActivity(WalkingMapActivity.class).setup().get();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
        try (Response pdf = A2zApplication.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String text = pdf.body().string();
            assertTrue(text, text.contains("Opening Keynote"));
            assertFalse(text, text.contains("Robots on the Line"));
        }
    }
}
