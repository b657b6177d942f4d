/*
 * Binds the six views of BuzzListFragment's list layout to its fields by id and nulls them on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or wrong view
 * type fails at bind time with the quoted field name. unbind clears the target reference first, so
 * a second call throws IllegalStateException. BuzzListFragment calls unbind from onDestroyView,
 * and its view fields are null after that.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.Event4706.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BuzzListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private BuzzListFragment target;

  public BuzzListFragment_ViewBinding(BuzzListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.generic_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextTop = Utils.findRequiredViewAsType(source, R.id.empty_text_top, "field 'emptyTextTop'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTextBottom = Utils.findRequiredViewAsType(source, R.id.empty_text_bottom, "field 'emptyTextBottom'", TextView.class);
    target.emptyStateLayout = Utils.findRequiredViewAsType(source, R.id.empty_state_layout, "field 'emptyStateLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.generic_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuzzListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.emptyTextTop = null;
    target.emptyImage = null;
    target.emptyTextBottom = null;
    target.emptyStateLayout = null;
    target.recyclerView = null;
  }
}
