/*
 * Builds PhotosActivity from the extras a gallery sends and checks its two outputs: the share
 * chooser for the photo on screen, and the result handed back when it closes. It runs under the
 * platform's plain Application instead of the app's application class.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * No EventFixture rule is used here; every input the tests give the viewer is in the intent
 * extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotosActivityTest {

    /** The intent PhotoboothActivity.onPhotoClick sends for the second gallery photo. */
    private static ActivityController<PhotosActivity> viewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:9/photobooth/PX/1.jpeg", "http://127.0.0.1:9/photobooth/PX/2.jpeg")));
        intent.putExtra("key_share_tag", "#ExpoWest");
        // start is a zero-based index into urls, so 1 selects the second photo, 2.jpeg, which both
        // the share text and new_position expect.
        intent.putExtra("start", 1);
        // The adapter_type value reappears as the name of an extra in the result, which the caller
        // uses to pick the list to scroll.
        intent.putExtra("adapter_type", "photo_gallery");
        return Robolectric.buildActivity(PhotosActivity.class, intent).setup();
    }

    @Test
    public void sharesThePhotoShownWithTheEventTag() {
        PhotosActivity activity = viewer().get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_share_photo);

        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the share tag, one space, then the URL at index 1.
        assertEquals("#ExpoWest http://127.0.0.1:9/photobooth/PX/2.jpeg", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** PhotoboothActivity scrolls the list named by the marker extra to "new_position". */
    @Test
    public void leavingReportsThePositionAndTheList() {
        PhotosActivity activity = viewer().get();
        // Finishing without paging leaves the position at its start value, so new_position is 1;
        // the default -1 makes a missing extra fail.
        activity.finish();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("new_position", -1));
        assertTrue(shadow.getResultIntent().hasExtra("photo_gallery"));
    }
}
