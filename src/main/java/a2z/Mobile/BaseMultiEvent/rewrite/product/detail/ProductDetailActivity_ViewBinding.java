/*
 * Connects ProductDetailActivity to its layout. The constructor finds each view by id under
 * source, checks its type and stores it in the activity's fields. For the star, booth card and
 * description card it also installs a debounced click listener that forwards to the activity's
 * onClick, and keeps each of those views in its own field. unbind nulls the activity's view
 * fields, removes the three listeners and clears target, so a second unbind throws.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. That null is how a repeated unbind is detected.
   */
  private ProductDetailActivity target;

  /**
   * The three clickable views are held here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View exhibitorStarView;
  private View itemBoothView;
  private View productShortDescCardView;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has another type.
    // The quoted text names the field in that error.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
    target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    View view;
    // The view is found first and cast separately because the same view object also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.exhibitor_star, "field 'exhibitorStar' and method 'onClick'");
    target.exhibitorStar = Utils.castView(view, R.id.exhibitor_star, "field 'exhibitorStar'", AppCompatCheckBox.class);
    exhibitorStarView = view;
    // The debouncing listener drops further clicks until the current one has been handled. It
    // passes the clicked view, whose id selects the branch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'exhibitorName'", TextView.class);
    target.exhibitorBooth = Utils.findRequiredViewAsType(source, R.id.exhibitor_booth, "field 'exhibitorBooth'", TextView.class);
    // Same pattern as the star: find, cast, remember, then forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.item_booth, "field 'itemBooth' and method 'onClick'");
    target.itemBooth = Utils.castView(view, R.id.item_booth, "field 'itemBooth'", CardView.class);
    itemBoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productShortDesc = Utils.findRequiredViewAsType(source, R.id.product_short_desc, "field 'productShortDesc'", TextView.class);
    // The description card gets a listener here, but showProduct may later make it not clickable
    // when the product has no image.
    view = Utils.findRequiredView(source, R.id.product_short_desc_card, "field 'productShortDescCard' and method 'onClick'");
    target.productShortDescCard = Utils.castView(view, R.id.product_short_desc_card, "field 'productShortDescCard'", CardView.class);
    productShortDescCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.productWebview = Utils.findRequiredViewAsType(source, R.id.product_webview, "field 'productWebview'", DetailWebView2.class);
    target.productDetailCard = Utils.findRequiredViewAsType(source, R.id.product_detail_card, "field 'productDetailCard'", CardView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.productTypeCard = Utils.findRequiredViewAsType(source, R.id.product_type_card, "field 'productTypeCard'", CardView.class);
    target.productTypeLabel = Utils.findRequiredViewAsType(source, R.id.product_type_label, "field 'productTypeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Calling unbind twice fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the released layout.
    target.itemTitle = null;
    target.itemSubtitle = null;
    target.expandedTitlebar = null;
    target.appbar = null;
    target.exhibitorStar = null;
    target.exhibitorName = null;
    target.exhibitorBooth = null;
    target.itemBooth = null;
    target.productImage = null;
    target.productShortDesc = null;
    target.productShortDescCard = null;
    target.productWebview = null;
    target.productDetailCard = null;
    target.nestedScroll = null;
    target.toolbar = null;
    target.mainContent = null;
    target.productType = null;
    target.productTypeCard = null;
    target.productTypeLabel = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    exhibitorStarView.setOnClickListener(null);
    exhibitorStarView = null;
    itemBoothView.setOnClickListener(null);
    itemBoothView = null;
    productShortDescCardView.setOnClickListener(null);
    productShortDescCardView = null;
  }
}
