/*
 * Fills Home365Activity's view fields by finding each required id in the given root view and
 * casting it to the field's type, then nulls them all on unbind. findRequiredViewAsType throws
 * when a view is missing or has the wrong type, naming the field in its message.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.Event4706.R;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Home365Activity_ViewBinding implements Unbinder {
  private Home365Activity target;

  public Home365Activity_ViewBinding(Home365Activity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.recyclerView365 = Utils.findRequiredViewAsType(source, R.id.recycler_view_365, "field 'recyclerView365'", RecyclerView.class);
    target.recylerviewBackground = Utils.findRequiredViewAsType(source, R.id.recylerview_background, "field 'recylerviewBackground'", ImageView.class);
    target.home365Coordinator = Utils.findRequiredViewAsType(source, R.id.parent_coordinator, "field 'home365Coordinator'", CoordinatorLayout.class);
    target.parentAd = Utils.findRequiredViewAsType(source, R.id.parent_ad, "field 'parentAd'", AdView.class);
    target.parentAdFrame = Utils.findRequiredViewAsType(source, R.id.parent_ad_frame, "field 'parentAdFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Home365Activity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind fails at once.
    this.target = null;

    target.banner = null;
    target.recyclerView365 = null;
    target.recylerviewBackground = null;
    target.home365Coordinator = null;
    target.parentAd = null;
    target.parentAdFrame = null;
  }
}
