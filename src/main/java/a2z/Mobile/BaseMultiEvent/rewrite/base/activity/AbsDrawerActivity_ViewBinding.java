/*
 * Binds the drawer screen's views to fields of an AbsDrawerActivity, wires three click handlers
 * and reads three dimension resources; unbind undoes the view part. The constructor looks up every
 * id under a source view, which is the window's decor view by default, and fails at once if a view
 * is absent or has the wrong type. unbind clears the same fields and detaches the listeners, and
 * may run only once per binding, while the resource values stay on the activity.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.Event4706.R;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AbsDrawerActivity_ViewBinding implements Unbinder {
  private AbsDrawerActivity target;

  /**
   * The three clickable views are kept here as well, because unbind must still reach them to
   * remove their listeners after the activity's fields are nulled.
   */
  private View viewFab;

  private View viewSettingsButton;

  private View viewParentAdClose;

  @UiThread
  public AbsDrawerActivity_ViewBinding(AbsDrawerActivity target) {
    // For an activity the whole window is searched, so any view set by setContentView is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsDrawerActivity_ViewBinding(final AbsDrawerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error. castView then checks the type separately, so a type
    // mismatch names only the field.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Views without a handler are looked up and type-checked in one call.
    target.navHeaderLayout = Utils.findRequiredViewAsType(source, R.id.nav_header_layout, "field 'navHeaderLayout'", LinearLayout.class);
    target.navHeaderMasthead = Utils.findRequiredViewAsType(source, R.id.nav_header_masthead, "field 'navHeaderMasthead'", ImageView.class);
    target.navHeaderFramer = Utils.findRequiredViewAsType(source, R.id.nav_header_framer, "field 'navHeaderFramer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.navAd = Utils.findRequiredViewAsType(source, R.id.nav_ad, "field 'navAd'", AdView.class);
    target.parentAd = Utils.findRequiredViewAsType(source, R.id.parent_ad, "field 'parentAd'", AdView.class);
    target.parentAdFrame = Utils.findRequiredViewAsType(source, R.id.parent_ad_frame, "field 'parentAdFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.parent_ad_close, "field 'parentAdClose' and method 'onAdCloseClick'");
    target.parentAdClose = Utils.castView(view, R.id.parent_ad_close, "field 'parentAdClose'", ImageView.class);
    viewParentAdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdCloseClick();
      }
    });
    target.parentCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.parent_coordinator, "field 'parentCoordinatorLayout'", CoordinatorLayout.class);
    target.parentDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'parentDrawerLayout'", DrawerLayout.class);
    target.parentAppBarLayout = Utils.findRequiredViewAsType(source, R.id.parent_appbar, "field 'parentAppBarLayout'", AppBarLayout.class);
    target.parentToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'parentToolbar'", Toolbar.class);
    target.parentNavigation = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'parentNavigation'", NavigationView.class);
    target.navHeaderGradient = Utils.findRequiredViewAsType(source, R.id.nav_header_gradient, "field 'navHeaderGradient'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton' and method 'onSettingsClick'");
    target.settingsButton = Utils.castView(view, R.id.settings_button, "field 'settingsButton'", ImageButton.class);
    viewSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });

    // Read from the source view's context, so the dimensions follow that context's configuration
    // and density.
    Resources res = source.getContext().getResources();
    // getDimension returns a float pixel value for the elevation. The next two use
    // getDimensionPixelSize, which rounds to whole pixels and gives at least 1 for any non-zero
    // size.
    target.fabElevation = res.getDimension(R.dimen.toolbar_elevation);
    target.navAdHeight = res.getDimensionPixelSize(R.dimen.tile_height);
    target.navigationMenuViewMargin = res.getDimensionPixelSize(R.dimen.nav_header_height_minus_status_bar);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsDrawerActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.navHeaderLayout = null;
    target.navHeaderMasthead = null;
    target.navHeaderFramer = null;
    target.progressBar = null;
    target.navAd = null;
    target.parentAd = null;
    target.parentAdFrame = null;
    target.parentAdClose = null;
    target.parentCoordinatorLayout = null;
    target.parentDrawerLayout = null;
    target.parentAppBarLayout = null;
    target.parentToolbar = null;
    target.parentNavigation = null;
    target.navHeaderGradient = null;
    target.settingsButton = null;

    // The listeners hold the activity through their anonymous classes, so removing them lets the
    // activity be released even if a view outlives it.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewSettingsButton.setOnClickListener(null);
    viewSettingsButton = null;
    viewParentAdClose.setOnClickListener(null);
    viewParentAdClose = null;
  }
}
