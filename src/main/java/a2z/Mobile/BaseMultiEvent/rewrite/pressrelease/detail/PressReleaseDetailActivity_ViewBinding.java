/*
 * Connects the activity's annotated fields and click handler to views in a layout. The constructor
 * looks up each view by id and fails at once if one is missing or of the wrong type. It then
 * routes clicks on the star and the booth row to the activity's onClick through debouncing
 * listeners. unbind clears the fields and listeners and can run only once per binding.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PressReleaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PressReleaseDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the star.
   */
  private View exhibitorStarView;

  /**
   * Kept only so unbind can remove the click listener from the booth row.
   */
  private View itemBoothView;

  public PressReleaseDetailActivity_ViewBinding(final PressReleaseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
    // One lookup serves both as the exhibitorStar field and as the click source, so the
    // description mentions both.
    view = Utils.findRequiredView(source, R.id.exhibitor_star, "field 'exhibitorStar' and method 'onClick'");
    target.exhibitorStar = Utils.castView(view, R.id.exhibitor_star, "field 'exhibitorStar'", AppCompatCheckBox.class);
    exhibitorStarView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'exhibitorName'", TextView.class);
    target.exhibitorBooth = Utils.findRequiredViewAsType(source, R.id.exhibitor_booth, "field 'exhibitorBooth'", TextView.class);
    target.itemWebview = Utils.findRequiredViewAsType(source, R.id.item_webview, "field 'itemWebview'", DetailWebView2.class);
    target.itemDetailCard = Utils.findRequiredViewAsType(source, R.id.item_detail_card, "field 'itemDetailCard'", CardView.class);
    // The booth row has no field, only the click handler, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.item_booth, "method 'onClick'");
    itemBoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PressReleaseDetailActivity target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the layout be collected even while the activity object
    // lives on.
    target.itemTitle = null;
    target.expandedTitlebar = null;
    target.appbar = null;
    target.nestedScroll = null;
    target.toolbar = null;
    target.mainContent = null;
    target.itemSubtitle = null;
    target.exhibitorStar = null;
    target.exhibitorName = null;
    target.exhibitorBooth = null;
    target.itemWebview = null;
    target.itemDetailCard = null;

    // Listeners are removed as well, because each anonymous listener holds the activity and would
    // keep it reachable from the views.
    exhibitorStarView.setOnClickListener(null);
    exhibitorStarView = null;
    itemBoothView.setOnClickListener(null);
    itemBoothView = null;
  }
}
