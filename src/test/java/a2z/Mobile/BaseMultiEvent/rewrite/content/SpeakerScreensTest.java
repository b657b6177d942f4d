/*
 * Checks speaker search and the speaker profile, using the event data from the EventFixture rule.
 * The test filters the speaker list overlay through the fragment's query callback and passes the
 * single match to the fragment's accept, which starts the profile intent. It then builds
 * SpeakerProfileActivity from that intent and checks the biography HTML loaded into its WebView
 * and the action-bar title. A second profile, built from a copy of the intent with another
 * speakerid, shows that the screen takes its speaker from the intent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.content;

import a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail.SpeakerProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.list.SpeakerListDisplay;
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.list.SpeakerListFragment;
import a2z.Mobile.BaseMultiEvent.utils.v2.FilteredListAdapter;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The speaker list's search and a speaker's profile. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerScreensTest {
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void searchFindsASpeakerWhoseProfileShowsTheBiography() throws Exception {
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class,
                new OverlayActivity.Builder(8).createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait needs more than one speaker first, so the later drop to exactly one proves the
        // filter acted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        SpeakerListFragment fragment = (SpeakerListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        fragment.onQueryTextChange("hopper");
        // Idling the main looper 500 ms lets any delayed filtering run before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        SpeakerListDisplay grace = ((FilteredListAdapter<SpeakerListDisplay>) list.getAdapter()).getItem(0);
        // Passing the found item to accept is what starts the profile intent read on the next
        // line.
        fragment.accept(grace);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(4706600, profile.getIntExtra("speakerid", 0));
        SpeakerProfileActivity speaker = Robolectric.buildActivity(SpeakerProfileActivity.class, profile).setup().get();
        WebView body = speaker.findViewById(R.id.speaker_detail_body);
        // The WebView shadow records the last loadDataWithBaseURL call, so this waits until the
        // biography has been handed over.
        waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>Grace Hopper is Chief Scientist at Cobalt Cloud.</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);
        assertTrue(speaker.getSupportActionBar().getTitle().toString().contains("Hopper"));
        // new Intent(profile) copies the extras, so only speakerid differs from the first profile.
        SpeakerProfileActivity alan = Robolectric.buildActivity(SpeakerProfileActivity.class, new Intent(profile).putExtra("speakerid", 4706601)).setup().get();
        waitFor(() -> alan.getSupportActionBar().getTitle() != null && alan.getSupportActionBar().getTitle().toString().contains("Kay"));
        assertEquals("Alan Kay", alan.getSupportActionBar().getTitle().toString());
    }
}
