/*
 * Hosts the buzz list fragment inside the drawer screen, and treats opening the list as reading
 * every pending notification. onCreate adds a BuzzListFragment for the current event under the tag
 * "buzzlist_fragment" only if none exists yet, and removes the event's "unread_notifs" set.
 * onNewIntent finds that fragment by the same tag and asks it to reload. onInitialize logs a Load
 * analytics event.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BuzzListActivity extends AbsDrawerActivity {
    @Override protected void onResume() {
        super.onResume();
        showOfflineMessage();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        refreshFragment();
    }

    public void refreshFragment() {
        // Looks up the tag used in onCreate. If no fragment has been added yet, nothing is
        // refreshed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("buzzlist_fragment");
        if (fragment != null) {
            ((BuzzListFragment) fragment).refreshBuzzes();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (parentToolbar != null) {
            parentToolbar.setSubtitleTextAppearance(this, R.style.ToolBarSubtitle);
        }

        setScreenTitle(getLocalizedString(6091));

        BuzzListFragment fragment = BuzzListFragment.newInstance(getCurrentEventId());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After a configuration change the fragment manager has already restored a fragment under
        // this tag, and adding another would stack a second list. In that case the new instance is
        // discarded.
        if (fm.findFragmentByTag("buzzlist_fragment") == null) {
            ft.add(R.id.parent_coordinator, fragment, "buzzlist_fragment");
            ft.commit();
        }

        // mark buzzes as read
        SharedPrefs.getInstance(this).remove2(getCurrentEventId(), "unread_notifs").apply();
    }

    @Override protected void onInitialize() {
        // The referrer falls back to an empty string when the intent has no "referrer" extra.
        AnalyticsEvent2 event = AnalyticsEvent2.builder().setActivity("Load").setCategory("BuzzList").setCurrentPage("BuzzList")
            .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "").build();
        AnalyticsTracker.getInstance(this).trackEvent(event);
    }
}
