/*
 * ButterKnife binding for EventSearchActivity. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also routes clicks on the clear-search icon to
 * onClick through a debouncing listener. unbind drops the target, nulls the fields and detaches
 * the icon's listener; it may run once, and a second call throws IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.Event4706.R;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private EventSearchActivity target;

  /**
   * Kept so the listener can be removed after the activity's field has been nulled.
   */
  private View clearSearchInputView;

  public EventSearchActivity_ViewBinding(final EventSearchActivity target, View source) {
    this.target = target;

    View view;
    target.eventsSearch = Utils.findRequiredViewAsType(source, R.id.events_search, "field 'eventsSearch'", TextInputEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.eventList = Utils.findRequiredViewAsType(source, R.id.eventList, "field 'eventList'", RecyclerView.class);
    target.listSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.listSwipeRefresh, "field 'listSwipeRefresh'", SwipeRefreshLayout.class);
    target.mainCoordinator = Utils.findRequiredViewAsType(source, R.id.main_coordinator, "field 'mainCoordinator'", CoordinatorLayout.class);
    // Fetched as a plain View, so the one instance both takes the click listener and is cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.clear_search_input, "field 'clearSearchInput' and method 'onClick'");
    target.clearSearchInput = Utils.castView(view, R.id.clear_search_input, "field 'clearSearchInput'", ImageView.class);
    clearSearchInputView = view;
    // Debounced, so rapid repeat taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventsSearch = null;
    target.toolbar = null;
    target.eventList = null;
    target.listSwipeRefresh = null;
    target.mainCoordinator = null;
    target.clearSearchInput = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    clearSearchInputView.setOnClickListener(null);
    clearSearchInputView = null;
  }
}
