/*
 * Connects each bound field of BuzzDetailActivity to its view in the inflated layout and later
 * clears them. The constructor looks up nine views by id through Utils.findRequiredViewAsType,
 * which fails with the quoted field name if a view is missing or has the wrong type. unbind nulls
 * the same nine fields and drops the target reference, so a second unbind throws
 * IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail;

import a2z.Mobile.Event4706.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BuzzDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it serves as the check that the bindings are
   * still live.
   */
  private BuzzDetailActivity target;

  public BuzzDetailActivity_ViewBinding(BuzzDetailActivity target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
    target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.buzzMessage = Utils.findRequiredViewAsType(source, R.id.buzz_message, "field 'buzzMessage'", TextView.class);
    target.itemBuzzText = Utils.findRequiredViewAsType(source, R.id.item_buzz_text, "field 'itemBuzzText'", CardView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    BuzzDetailActivity target = this.target;
    // Checked first so that a repeated unbind fails loudly instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of the views by the activity throws NullPointerException.
    target.itemTitle = null;
    target.itemSubtitle = null;
    target.expandedTitlebar = null;
    target.appbar = null;
    target.buzzMessage = null;
    target.itemBuzzText = null;
    target.nestedScroll = null;
    target.toolbar = null;
    target.mainContent = null;
  }
}
