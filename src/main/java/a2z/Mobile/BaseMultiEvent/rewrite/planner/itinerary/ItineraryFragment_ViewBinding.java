/*
 * Wires the itinerary fragment's view fields to the views inside an inflated layout and clears
 * them again. The constructor looks up each required view by id and type and reads the tile_height
 * dimension in pixels. unbind nulls those fields and may be called only once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItineraryFragment_ViewBinding implements Unbinder {
  private ItineraryFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has a different type, and
   * the message names the field.
   */
  public ItineraryFragment_ViewBinding(ItineraryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.generic_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.generic_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextTop = Utils.findRequiredViewAsType(source, R.id.empty_text_top, "field 'emptyTextTop'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTextBottom = Utils.findRequiredViewAsType(source, R.id.empty_text_bottom, "field 'emptyTextBottom'", TextView.class);
    target.emptyStateLayout = Utils.findRequiredViewAsType(source, R.id.empty_state_layout, "field 'emptyStateLayout'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read in pixels here, so setPadding in the fragment can use the value directly.
    target.navAdHeight = res.getDimensionPixelSize(R.dimen.tile_height);
  }

  /**
   * Clearing target first makes a second unbind throw instead of silently doing nothing.
   * navAdHeight is a plain int and is left as it is.
   */
  @Override
  public void unbind() {
    ItineraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyTextTop = null;
    target.emptyImage = null;
    target.emptyTextBottom = null;
    target.emptyStateLayout = null;
  }
}
