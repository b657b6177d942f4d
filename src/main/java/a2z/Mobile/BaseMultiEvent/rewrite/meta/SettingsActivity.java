/*
 * Drawer activity that makes the shared nested scroll container visible and hosts the debug
 * preferences for the current event. The toolbar subtitle shows that event's id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.Event4706.R;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

public class SettingsActivity extends AbsDrawerActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    parentToolbar.setSubtitle(getCurrentEventId());
    NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.parent_nested_scroll);
    scrollView.setVisibility(View.VISIBLE);
    FragmentManager fm = getSupportFragmentManager();
    if (fm.findFragmentByTag("preference_fragment") == null) {
      // The fragment gets the current event id, so its preferences are stored per event.
      DebugPreferenceFragment fragment = DebugPreferenceFragment.newInstance(getCurrentEventId());
      fm.beginTransaction()
          .replace(R.id.fragmentHolder, fragment)
          .commit();
    }
  }
}
