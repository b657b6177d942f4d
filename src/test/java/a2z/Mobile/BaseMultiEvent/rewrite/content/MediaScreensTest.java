/*
 * Opens media screens the way a user would and checks what they fetched from the event's test
 * server. It covers buzz posts with the home menu's unread badge, and the photobooth both when its
 * licence check refuses it and with a presenter placed in the view model ahead of setup. It also
 * covers the video list's filter and player intent, and the QR scanner's routing and camera
 * permission. The EventFixture rule syncs event 4706 and starts a new server before each test.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.content;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterViewModel;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotoboothActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotoboothPresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.qrscanner.QRScanner;
import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.video.VideoListActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.video.VideoListFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.homeIntent;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.nextStarted;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.click;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buzz, the photobooth (its licence check, then the screen behind it), videos and the QR scanner's routing. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void buzzFromTheServerAndReadingAPostMarksItAndLowersTheHomeBadge() throws Exception {
        // Cleared so every post starts unread and the badge should equal the list size.
        event.eventPrefs().edit().remove("read_buzz_notifications").commit();
        Activity home = start(homeIntent(EventFixture.EVENT));
        // The item is kept so that its action view, which holds the unread count, can be read both
        // before and after a post is opened.
        MenuItem buzz = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(4706014);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(4706014, 0);
        // nextStarted polls the home's started intents until the list's intent appears.
        Activity list = start(nextStarted(home));
        RecyclerView rows = list.findViewById(R.id.generic_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        int unread = Integer.parseInt(((TextView) buzz.getActionView()).getText().toString());
        assertEquals(rows.getAdapter().getItemCount(), unread);
        // Without a window RecyclerView lays out no children, so it is measured and laid out by
        // hand in a 1080 by 4000 box, tall enough for the rows getChildAt reads.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BuzzDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Starting the detail screen is what marks the post read: one id lands in the read set and
        // the badge drops by one, for example from 3 to 2.
        start(detail);
        assertEquals(1, event.eventPrefs().getStringSet("read_buzz_notifications", new java.util.HashSet<>()).size());
        assertEquals(String.valueOf(unread - 1), ((TextView) buzz.getActionView()).getText().toString());
    }

    @Test
    public void photoboothWithoutALicenceLeavesWithTheMessage() throws Exception {
        // Built with an empty view model, so the licence check runs during setup; with the
        // fixture's settings it refuses, finishes the screen, shows a toast and opens the app
        // home.
        PhotoboothActivity activity = Robolectric.buildActivity(PhotoboothActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals(AppHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the refused screen started no request
        Object presenter = ViewModelProviders.of(activity).get(PresenterViewModel.class).getPresenter();
        assertEquals(0, ReflectionHelpers.<CompositeDisposable>getField(presenter, "disposables").size());
    }

    /**
     * The photobooth behind its licence check: started with the presenter the check hands on to
     * already in its view model, as after a rotation, so the check does not run.
     */
    private PhotoboothActivity photobooth() {
        // The presenter must be in place before setup runs onCreate; setting it afterwards would
        // be too late to skip the check.
        ActivityController<PhotoboothActivity> controller = Robolectric.buildActivity(PhotoboothActivity.class);
        SharedPrefs prefs = SharedPrefs.getInstance(controller.get());
        ViewModelProviders.of(controller.get()).get(PresenterViewModel.class).setPresenter(new PhotoboothPresenterFactory(
                EventSettings.getInstance(), event.eventPrefs(), A2zApplication.getInstance().getPhotoBoothService(),
                prefs.getPrefs(""), prefs).createPresenter());
        return controller.setup().get();
    }

    /**
     * Walks down wrapped adapters through their "adapter" field until it reaches the
     * BaseRecyclerAdapter whose item list the tests compare.
     */
    private static List<?> photos(PhotoboothActivity booth, int list) {
        RecyclerView rows = booth.findViewById(list);
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        while (!(adapter instanceof BaseRecyclerAdapter)) adapter = ReflectionHelpers.getField(adapter, "adapter");
        return ((BaseRecyclerAdapter<?, ?>) adapter).getItems();
    }

    @Test
    public void photoboothShowsMyPhotosAndTheEventsGallery() throws Exception {
        List<String> urls = new ArrayList<>();
        for (int contact : new int[]{1001, 1002}) {
            // Each contact uploads one photo straight through the service before any screen opens,
            // and the first returned Url is kept to compare with the lists.
            urls.add(A2zApplication.getInstance().getPhotoBoothService().uploadPhoto("http://photobooth.example/photobooth//upload?contactId="
                    + contact, RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1})).blockingFirst().photos.get(0).Url);
        }
        // With nobody logged in, the gallery holds both uploads and my photos stays empty.
        PhotoboothActivity nobody = photobooth();
        waitFor(() -> photos(nobody, R.id.photo_gallery).size() == 2);
        assertTrue(photos(nobody, R.id.my_photos).isEmpty());
        event.logIn(1001);
        // A new screen is built after logging in so that its presenter is made with contact 1001
        // already in the event preferences.
        PhotoboothActivity booth = photobooth();
        assertFalse(booth.isFinishing());
        waitFor(() -> photos(booth, R.id.photo_gallery).size() == 2);
        // The gallery is newest first: uploads made in the order 1001, 1002 come back as 1002's
        // photo, then 1001's.
        assertEquals(Arrays.asList(urls.get(1), urls.get(0)), photos(booth, R.id.photo_gallery));
        assertEquals(urls.subList(0, 1), photos(booth, R.id.my_photos));
    }

    @Test
    public void aPickedPhotoIsUploadedAndShown() throws Exception {
        event.logIn(1001);
        PhotoboothActivity booth = photobooth();
        // The view that handleTargetEventIntent returns opens a source dialog; choosing the
        // gallery starts a picker, whose result is given here as a content Uri.
        click(booth.handleTargetEventIntent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.source_gallery));
        shadowOf(booth).receiveResult(shadowOf(booth).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        File photo = File.createTempFile("booth", ".jpeg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picked Uri is passed on in the "file_url" extra to the next screen, and that
        // screen's result, a file Uri of three bytes, is what gets uploaded.
        Intent camera = shadowOf(booth).getNextStartedActivity();
        assertEquals("content://media/external/images/media/7", camera.getParcelableExtra("file_url").toString());
        shadowOf(booth).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> photos(booth, R.id.my_photos).size() == 1);
        // After the upload, the gallery and my photos hold the same single entry.
        assertEquals(photos(booth, R.id.my_photos), photos(booth, R.id.photo_gallery));
        assertEquals(1, photos(booth, R.id.my_photos).size());
    }

    @Test
    public void videoListSearchAndPlayerIntent() throws Exception {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.generic_list);
        // Two videos come from the server; the list fills asynchronously, hence the wait.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.video_date)).getText().toString().startsWith("Jun 9"));
        // The uploader line joins the exhibitor and its booth with a bullet, U+2022.
        assertEquals("Acme Robotics \u2022 booth 101", ((TextView) rows.getChildAt(0).findViewById(R.id.video_uploader)).getText().toString());
        VideoListFragment fragment = (VideoListFragment) activity.getSupportFragmentManager().findFragmentByTag("video_list_fragment");
        android.view.Menu menu = shadowOf(activity).getOptionsMenu();
        ((android.support.v7.widget.SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("bluefin", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Position 0 is in the filtered list, so the click plays the matching video, whose play
        // URL path ends in /v4706101/play.mp4.
        fragment.onItemClick(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue(play.getData().toString().endsWith("/v4706101/play.mp4"));
    }

    @Test
    public void scannedCodesAreRouted() throws Exception {
        QRScanner scanner = Robolectric.buildActivity(QRScanner.class).setup().get();
        CompoundBarcodeView view = scanner.findViewById(R.id.zxing_barcode_scanner);
        // The decode callback is read from the barcode view's private "callback" field and fed
        // results directly, as if the camera had decoded them.
        BarcodeCallback callback = ReflectionHelpers.getField(view.getBarcodeView(), "callback");
        // A web URL routes to ContentPageActivity, while an app-scheme link routes to
        // VideoListActivity.
        callback.barcodeResult(new BarcodeResult(new Result("https://www.showsite.example/page", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals(ContentPageActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        callback.barcodeResult(new BarcodeResult(new Result("event4706://Videos?id=1", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals(VideoListActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgainOnResume() {
        ActivityController<QRScanner> controller = Robolectric.buildActivity(QRScanner.class).setup();
        // Setup itself asks for the camera.
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The request is denied, then the screen is paused and resumed; the same request object
        // still being the last one shows onResume did not ask again.
        controller.get().onRequestPermissionsResult(0, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }
}
