/*
 * ButterKnife binding for AppHomeActivity. The constructor looks up each required view in the
 * source layout by id, casts it, stores it in the activity's fields, and wires the search card's
 * click to toolbarClick$event_app. The quoted strings name the field in the error raised when a
 * view is missing or has the wrong type. unbind must follow the constructor and may run once: it
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.Event4706.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AppHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private AppHomeActivity target;

  /**
   * Kept so unbind can still reach the card and detach its listener after the activity's field has
   * been nulled.
   */
  private View dummySearchCardView;

  public AppHomeActivity_ViewBinding(final AppHomeActivity target, View source) {
    this.target = target;

    View view;
    target.eventList = Utils.findRequiredViewAsType(source, R.id.eventList, "field 'eventList'", RecyclerView.class);
    target.framelayoutTitle = Utils.findRequiredViewAsType(source, R.id.framelayout_title, "field 'framelayoutTitle'", FrameLayout.class);
    target.appHomeToolbar = Utils.findRequiredViewAsType(source, R.id.app_home_toolbar, "field 'appHomeToolbar'", Toolbar.class);
    // The search card is fetched as a plain View so the same instance can take the click listener
    // and be kept in dummySearchCardView for unbind.
    view = Utils.findRequiredView(source, R.id.dummy_search_card, "field 'dummySearchCard' and method 'toolbarClick$event_app'");
    target.dummySearchCard = Utils.castView(view, R.id.dummy_search_card, "field 'dummySearchCard'", CardView.class);
    dummySearchCardView = view;
    // Debounced, so a burst of taps calls toolbarClick$event_app once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarClick$event_app();
      }
    });
    target.meetAppBarLayout = Utils.findRequiredViewAsType(source, R.id.meet_app_bar_layout, "field 'meetAppBarLayout'", AppBarLayout.class);
    target.bottomNavView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavView'", BottomNavigationView.class);
    target.mainCoordinator = Utils.findRequiredViewAsType(source, R.id.main_coordinator, "field 'mainCoordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AppHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind fails the check above and throws.
    this.target = null;

    target.eventList = null;
    target.framelayoutTitle = null;
    target.appHomeToolbar = null;
    target.dummySearchCard = null;
    target.meetAppBarLayout = null;
    target.bottomNavView = null;
    target.mainCoordinator = null;

    // Detaching the listener drops the anonymous class's reference to target, so the search card
    // no longer holds the activity.
    dummySearchCardView.setOnClickListener(null);
    dummySearchCardView = null;
  }
}
