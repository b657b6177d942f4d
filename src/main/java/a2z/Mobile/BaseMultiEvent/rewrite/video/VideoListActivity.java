/*
 * Drawer screen that hosts the video list. onCreate places a VideoListFragment for the current
 * event into the parent coordinator. onInitialize records a Load analytics event under the
 * VideoList category, with the launching intent's referrer extra as the referrer, or an empty
 * string when that extra is absent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.Event4706.R;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class VideoListActivity extends AbsDrawerActivity {
    @Override
    protected void onInitialize() {
        AnalyticsEvent2 event2 = AnalyticsEvent2.builder()
                .setActivity("Load")
                .setCategory("VideoList")
                .setReferrer((getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer"): ""))
                .build();

        AnalyticsTracker.getInstance(this)
                .trackEvent(event2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (parentToolbar != null) {
            parentToolbar.setSubtitleTextAppearance(this, R.style.ToolBarSubtitle);
        }

        VideoListFragment fragment = VideoListFragment.newInstance(getCurrentEventId());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After recreation the fragment manager already holds the tagged fragment, so a copy is
        // added only when none is found; in that case the freshly built fragment is simply
        // dropped.
        if (fragmentManager.findFragmentByTag("video_list_fragment") == null) {
            transaction.add(R.id.parent_coordinator, fragment, "video_list_fragment");
            transaction.commit();
        }
    }
}
