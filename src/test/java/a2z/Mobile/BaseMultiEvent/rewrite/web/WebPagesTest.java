/*
 * Robolectric tests for the event's web-backed screens, all run against the fixture event 4706
 * that the EventFixture rule serves. Each test builds an activity from an Intent and then calls
 * the WebView's download listener, WebViewClient or WebChromeClient directly through shadows,
 * standing in for a user's click. It then checks the intents the page started, its toasts and
 * dialogs, or the URL it loaded. Work that runs in the background, such as the download service,
 * the native page template and the network page, is polled with waitFor until a file or a loaded
 * URL shows up.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage.NativeContentPageActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.rewrite.web.p2p.P2PWebViewActivity;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import a2z.Mobile.BaseMultiEvent.rewrite.data.DownloadIntentService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Content pages (URL, file download, PDF), the native page from PublicMenu and the
 * login-gated leaderboard page, reached from the attendee network's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Supplies the local server whose rootUrl the page URLs are built from, plus the event data
     * and the logIn used by the network test.
     */
    @Rule
    public EventFixture event = new EventFixture();

    private ContentPageActivity contentPage(String url) {
        // setup() creates, starts and resumes the activity, so its webView is ready before the
        // test touches it; the title is fixed to "Floor plan".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPageActivity.class)
                .putExtra("url", url).putExtra("title", "Floor plan").putExtra("animate_exit", true);
        return Robolectric.buildActivity(ContentPageActivity.class, intent).setup().get();
    }

    @Test
    public void contentPageLoadsItsUrlUnderItsTitle() {
        // The same p2p page serves as the starting page in every ContentPageActivity test.
        String url = event.server.rootUrl() + "p2p/4706/1001";
        ContentPageActivity page = contentPage(url);
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Floor plan", page.getTitle().toString());
    }

    @Test
    public void fileLinkGoesToTheDownloadManager() {
        // Granted up front so the download goes straight to DownloadManager and no permission
        // request is pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentPageActivity page = contentPage(event.server.rootUrl() + "p2p/4706/1001");
        // Called as the WebView would call it on a download link; the content disposition names
        // agenda.xlsx and the length is 10 bytes.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(event.server.rootUrl() + "files/agenda",
                "ua", "attachment; filename=\"agenda.xlsx\"", "application/octet-stream", 10);

        DownloadManager manager = (DownloadManager) page.getSystemService(DownloadManager.class);
        // Exactly one queued request, a toast, and the page finishing show the download was handed
        // off.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("Download started. Check notification screen.", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pdfLinkOpensInAViewer() {
        ContentPageActivity page = contentPage(event.server.rootUrl() + "p2p/4706/1001");
        String pdf = event.server.rootUrl() + "docs/Guide.pdf";
        // True means the page took over the navigation instead of letting the WebView load it; the
        // viewer intent is then queued on the shadow.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, pdf));

        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.parse(pdf), viewer.getData());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void aLinkWithoutAHostIsLeftToThePage() {
        ContentPageActivity page = contentPage(event.server.rootUrl() + "p2p/4706/1001");
        // A link with no host, such as sms:, returns false, so the WebView handles it itself.
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "sms:5550100"));
    }

    @Test
    public void anImagePickedForAPagesUploadFieldReachesThePage() {
        ContentPageActivity page = contentPage(event.server.rootUrl() + "p2p/4706/1001");
        // A one-element array lets the lambda store the picked Uris, because a local captured by a
        // lambda must be effectively final.
        Uri[][] picked = new Uri[1][];
        // The page starts a picker activity, and the next line feeds that same intent back as
        // RESULT_OK with the image as its data.
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, uris -> picked[0] = uris, null);
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }

    /** A PDF the drawer links, kept on the device by the download service the event's sync starts. */
    private String keptPdf() throws Exception {
        // Navigation row 4706020 is pointed at this PDF before the service starts, so the sync
        // sees the new target.
        String pdf = event.server.rootUrl() + "docs/FloorPlan.pdf";
        ContentValues target = new ContentValues();
        target.put("Target", pdf);
        EventDatabaseManager.getInstance().openDatabase("4706").update("Navigation", target, "NavID = ?", "4706020");
        // Delivers a single start with flags 0 and startId 1 for event 4706.
        Robolectric.buildService(DownloadIntentService.class, new Intent().putExtra("chirpeevent", "4706")).create().startCommand(0, 1);
        File kept = new File(RuntimeEnvironment.getApplication().getDir("4706", 0), "FloorPlan.pdf");
        // The file lands in the app's private "4706" directory asynchronously, so the test polls
        // until it exists.
        waitFor(kept::exists);
        return pdf;
    }

    @Test
    public void aPdfTheDrawerLinksIsKeptOnTheDeviceAndOpensFromThere() throws Exception {
        String pdf = keptPdf();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentPageActivity page = contentPage(event.server.rootUrl() + "p2p/4706/1001");
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, pdf));
        // A "file" scheme shows the viewer was given the local copy, not the server URL.
        assertEquals("file", shadowOf(page).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void aKeptPdfOpensFromTheDeviceOnceStorageIsGranted() throws Exception {
        String pdf = keptPdf();
        ContentPageActivity page = contentPage(event.server.rootUrl() + "p2p/4706/1001");
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, pdf));
        // the page asks for storage first, not a viewer
        assertTrue(shadowOf(page).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));

        // The permission is granted first, and then the result the page asked for is delivered
        // with request code 1; after that the viewer opens on the local file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("file", shadowOf(page).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void nativePageShowsTheMenuTextInTheTemplate() throws Exception {
        // Menu row 4706060 is the fixture row whose text should end up in the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeContentPageActivity.class).putExtra("menuid", 4706060);
        NativeContentPageActivity page = Robolectric.buildActivity(NativeContentPageActivity.class, intent).setup().get();
        // The template is filled and loaded in the background, so the test waits for the first
        // load.
        waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null);

        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // The loaded file is named after the menu id.
        assertTrue(loaded, loaded.startsWith("file:") && loaded.endsWith("4706060.html"));
        String html = new String(Files.readAllBytes(new File(Uri.parse(loaded).getPath()).toPath()), StandardCharsets.UTF_8);
        // The menu text "Venue Info" must replace the template's placeholder comment.
        assertTrue(html, html.contains("Venue Info") && !html.contains("<!--actual_content_goes_here-->"));
    }

    @Test
    public void aScreenWhoseEventDatabaseWillNotOpenCloses() {
        // Deleting the event database makes it fail to open; the assertTrue checks that the file
        // existed, so the test cannot pass vacuously.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("4706.sqlite").delete());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeContentPageActivity.class).putExtra("menuid", 4706060);
        assertTrue(Robolectric.buildActivity(NativeContentPageActivity.class, intent).setup().get().isFinishing());
        // A splash launched by deep link for the same event must also finish when the database is
        // gone.
        Intent splash = DeepLinkIntents.launchChirpeEvent(RuntimeEnvironment.getApplication(), "4706");
        assertTrue(Robolectric.buildActivity(SplashActivity2.class, splash).setup().get().isFinishing());
    }

    @Test
    public void leaderboardWithoutAContactAsksForALogin() {
        // No logIn happens first, so there is no contact.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PWebViewActivity.class).putExtra("peer_page_type", "leaderboard");
        Robolectric.buildActivity(P2PWebViewActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's connect view must show message 6413 as MessageFormatter formats it.
        assertEquals(MessageFormatter.getInstance(RuntimeEnvironment.getApplication()).getFormatted(6413),
                ((TextView) dialog.findViewById(R.id.connect)).getText().toString());
    }

    @Test
    public void theAttendeeNetworkLinksToTheLeaderboard() throws Exception {
        // Contact 1001 is logged in; its id is expected at the end of the leaderboard URL.
        event.logIn(1001);
        P2PWebViewActivity network = Robolectric.buildActivity(P2PWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), P2PWebViewActivity.class)).setup().get();
        waitFor(() -> shadowOf(network.webView).getLastLoadedUrl() != null);
        String html = EventFixture.read(shadowOf(network.webView).getLastLoadedUrl());
        // Finds the first relative href starting with "event" in the network page's HTML.
        Matcher link = Pattern.compile("href=\"(event[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        // The click is intercepted, and the page starts a new P2PWebViewActivity instead of
        // loading the link.
        assertTrue(shadowOf(network.webView).getWebViewClient().shouldOverrideUrlLoading(network.webView, link.group(1)));

        // The queued intent is started as a real activity so its own load can be observed.
        P2PWebViewActivity page = (P2PWebViewActivity) start(shadowOf(network).getNextStartedActivity());
        // String.valueOf turns a not-yet-loaded null URL into "null", so the poll does not throw.
        waitFor(() -> String.valueOf(shadowOf(page.webView).getLastLoadedUrl()).contains("leaderboard/"));
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // The leaderboard URL is built under the server root and ends with the logged-in contact
        // id.
        assertTrue(loaded, loaded.startsWith(event.server.rootUrl() + "leaderboard/") && loaded.endsWith("/1001"));
    }
}
