/*
 * Shows the detail screen for one product. A presenter is built from the event database and
 * preferences and attached with arguments copied from the launch intent; it calls back showProduct
 * and updateBooth to fill the views. showProduct sets the titles, booth line, image, product type
 * and web content, and once the image has been measured it indents the short description so the
 * text wraps beside it. onClick routes the star, booth card and description card to three actions:
 * toggle the expo plan through the presenter, open the exhibitor profile, or open a photo viewer.
 * Toggling the star sets updated, which survives recreation and is returned to the caller when the
 * activity finishes.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotosActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.contract.ProductDetailPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.contract.ProductDetailView;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import timber.log.Timber;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

public class ProductDetailActivity extends AppBarActivity implements ProductDetailView {
    @BindView(R.id.item_title) TextView itemTitle;
    @BindView(R.id.item_subtitle) TextView itemSubtitle;
    @BindView(R.id.expanded_titlebar) LinearLayout expandedTitlebar;
    @BindView(R.id.appbar) AppBarLayout appbar;
    @BindView(R.id.exhibitor_star) AppCompatCheckBox exhibitorStar;
    @BindView(R.id.exhibitor_name) TextView exhibitorName;
    @BindView(R.id.exhibitor_booth) TextView exhibitorBooth;
    @BindView(R.id.item_booth) CardView itemBooth;
    @BindView(R.id.product_image) ImageView productImage;
    @BindView(R.id.product_short_desc) TextView productShortDesc;
    @BindView(R.id.product_short_desc_card) CardView productShortDescCard;
    @BindView(R.id.product_webview) DetailWebView2 productWebview;
    @BindView(R.id.product_detail_card) CardView productDetailCard;
    @BindView(R.id.nested_scroll) NestedScrollView nestedScroll;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.main_content) CoordinatorLayout mainContent;
    @BindView(R.id.product_type) TextView productType;
    @BindView(R.id.product_type_card) CardView productTypeCard;
    @BindView(R.id.product_type_label) TextView productTypeLabel;

    /**
     * A format template: %d takes the numeric product id and %s takes the event id. showProduct
     * overwrites this field with the formatted page address.
     */
    private String productUrl ="http://www.eventapp.example/mobileproduct.aspx?productid=%d&eventid=%s";
    private Booth booth;
    /**
     * The product last passed to showProduct, or the one restored from saved state. The
     * description-card click does nothing while this is null.
     */
    Product product;
    /**
     * Shown while an image loads, when loading fails, and when the product has no image at all.
     */
    IconicsDrawable placeholderIcon;

    /**
     * Becomes true once the star is toggled. It is saved across recreation and turned into a
     * RESULT_OK extra in finish.
     */
    private boolean updated;
    ProductDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarOffset = 0;
        placeholderIcon = new IconicsDrawable(this).icon(FontAwesome.Icon.faw_cube)
                .colorRes(R.color.pink_swan);
        setContentView(R.layout.product_detail);
        // Binding must run after setContentView and before the two setup calls below, which use
        // the bound toolbar, app bar and title bar.
        ButterKnife.bind(this);
        handleTargetEventIntent();
        handleBeaconIntent();
        try {
            // If opening the database throws, presenter stays null; onRestart, onDestroy and the
            // click handler check for that.
            presenter = new ProductDetailPresenterImpl(EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId()),
                    SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()),
                    SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()));
            presenter.attachView(this, getPresenterArguments());
        }catch (IOException e){
            Timber.e(e);
        }
        // These values are read after the presenter is attached. A missing key leaves product null
        // and updated false.
        if(savedInstanceState != null && savedInstanceState.containsKey("product")){
            product = savedInstanceState.getParcelable("product");
        }
        if(savedInstanceState != null && savedInstanceState.containsKey("updated")){
            updated = savedInstanceState.getBoolean("updated");
        }
    }

    @Override
    public void onBaseStart() {
        // The label text is looked up by id in the event's localized strings rather than taken
        // from a resource.
        productTypeLabel.setText(getLocalizedString(6461));
    }

    private void handleBeaconIntent() {

        // The activity registers itself as the app bar offset listener, but onOffsetChanged
        // ignores every offset.
        appbar.addOnOffsetChangedListener(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void handleTargetEventIntent(){

        // The event theme color fills the expanded title bar, app bar and toolbar. A darkened
        // shade of it goes to the status bar.
        int themeColor = EventSettings.getInstance().getColor("ThemeColor");
        setStatusBarColor(darkenColor(themeColor));
        expandedTitlebar.setBackgroundColor(themeColor);
        appbar.setBackgroundColor(themeColor);
        toolbar.setBackgroundColor(themeColor);

        toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }



    @Override
    public void showMessage(int stringResId) {
        // The message id is resolved through the localized strings and shown briefly, anchored to
        // the coordinator layout.
        Snackbar.make(mainContent, getLocalizedString(stringResId), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(product != null) {
            outState.putParcelable("product", product);
        }
        // Only true is written. On restore, a missing key leaves updated at false.
        if(updated){
            outState.putBoolean("updated", true);
        }
    }

    @Override
    public void showProduct(Product product, Booth booth, String productType) {
        this.booth = booth;
        this.product = product;

        itemTitle.setText(product.getName());

        // Joins the exhibitor name, a bullet, a localized prefix and the booth number. For
        // example, exhibitor "X" at booth "12" gives "X • " followed by the prefix and "12".
        String subtitle = String.format("%s \u2022 %s", product.getExhibitorName(), getLocalizedString(6349)+product.getBoothNumber());
        toolbar.setSubtitle(subtitle);

        itemSubtitle.setText(subtitle);

        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(product.getName());
        }

        exhibitorName.setText(product.getExhibitorName());
        exhibitorBooth.setText(getLocalizedString(6348) + " " + product.getBoothNumber());
        // The star reflects whether the booth is a favorite on this device. updateBooth keeps it
        // in step afterwards.
        exhibitorStar.setChecked(booth.isFavoriteOnDevice());

        // The theme color is passed for both tint arguments.
        BaseRecyclerAdapter.tintCheckBox(exhibitorStar, EventSettings.getInstance().getColor("ThemeColor") , EventSettings.getInstance().getColor("ThemeColor") );

        // The thumbnail is preferred over the full image here. The description-card click later
        // prefers the full image.
        if(!TextUtils.isEmpty(product.getThumbnailUrl())) {
            Picasso.with(this).load(product.getThumbnailUrl())
                    .placeholder(placeholderIcon)
                    .error(placeholderIcon)
                    .into(productImage);
        } else if(!TextUtils.isEmpty(product.getImageUrl())) {
            Picasso.with(this).load(product.getImageUrl())
                    .placeholder(placeholderIcon)
                    .error(placeholderIcon)
                    .into(productImage);
        } else {
            productImage.setImageDrawable(placeholderIcon);

            // With no image there is nothing to enlarge, so the description card stops reacting to
            // clicks.
            productShortDescCard.setClickable(false);
        }

        // The image has no measured size until layout runs, so the indent is computed in the first
        // global layout callback.
        productImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the indent is computed once per showProduct
                // call.
                productImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = productImage.getMeasuredHeight();
                int width = productImage.getMeasuredWidth();

                applyShortDescIndent(height, width, product);
            }
        });

        // An empty or null product type hides the whole card instead of showing a blank value.
        if(TextUtils.isEmpty(productType)) {
            productTypeCard.setVisibility(View.GONE);
        } else {
            this.productType.setText(productType);
        }

        // This consumes the template, so the field afterwards holds the address for this product
        // and event.
        productUrl = String.format(productUrl,product.getId(),getCurrentEventId());
        if(!TextUtils.isEmpty(product.getDescriptionHtml())){
            // Inline HTML is loaded with the app's assets folder as its base URL, so relative
            // references in it resolve to bundled assets.
            productWebview.loadDataWithBaseURL("file:///android_asset/", product.getDescriptionHtml(), "text/html", "utf-8", null);
        }else{
            // Without inline HTML the page is fetched from the product address. When offline, the
            // detail card is hidden instead.
            if(NetworkUtils.isNetworkAvailable()) {
                productWebview.loadUrl(productUrl);
            }else{
                productDetailCard.setVisibility(View.GONE);
            }

        }

        // Logs that the product was displayed, with its name and id in the query-style label and
        // the exhibitor id alongside.
        AnalyticsLogger.getInstance().logUiAction("ProductName="+product.getName()+"&ProductID="+product.getId(),"PRODUCT_DISPLAY","ProductDetails", product.getExhibitorId(), 0,0,"");
    }

    // Indents the first lines of the short description so the text wraps beside the product image.
    private void applyShortDescIndent(int height, int width, Product product) {
        // An empty or null short description is shown without an indent. r is not used afterwards.
        if (TextUtils.isEmpty(product.getShortDescription())) {
            productShortDesc.setText(product.getShortDescription());
            return;
        }
        SpannableString s = new SpannableString(product.getShortDescription());
        int end = product.getShortDescription().length() -1;
        Rect r = new Rect();
        productShortDesc.getPaint().getTextBounds(product.getShortDescription(), 0,  1, r);
        // Counts how many text lines fit beside the image, truncating down. For example, a 300 px
        // image with 40 px font spacing gives 7 lines.
        int lines = (int) (height / productShortDesc.getPaint().getFontSpacing());
        // Those first lines are pushed right by the image width plus 10 px. A 200 px wide image
        // gives a 210 px margin.
        s.setSpan(new IndentSpan(lines, width + 10), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        productShortDesc.setText(s);
    }

    @Override
    public void updateBooth(Booth booth) {
        // Replaces the held booth, so later star and booth-card clicks use the updated copy.
        this.booth = booth;
        exhibitorStar.setChecked(booth.isFavoriteOnDevice());
    }

    @Override
    public Bundle getPresenterArguments() {
        // A launch intent with no extras is treated as an empty bundle, so the lookups below never
        // see null.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Bundle args = new Bundle();
        // Only the "product" and "productid" keys are forwarded to the presenter. Any other extras
        // are dropped.
        if(extras.containsKey("product")){
            args.putParcelable("product", (Product) extras.getParcelable("product"));
        }
        if(extras.containsKey("productid")){
            args.putInt("productid", extras.getInt("productid"));
        }
        return args;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when opening the database failed in onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick({R.id.exhibitor_star, R.id.item_booth, R.id.product_short_desc_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exhibitor_star:
                if (presenter == null) {
                    break;
                }
                // Marks the screen as changed before the presenter call, so finish reports a
                // result even if the user toggles the star back.
                updated = true;
                // By the time the click arrives the checkbox has already flipped, so isChecked is
                // the new state the user asked for.
                presenter.updateExpoPlan(booth, exhibitorStar.isChecked());
                String name = exhibitorStar.isChecked() ? "AddToExpoPlan" : "RemoveFromExpoPlan";

                Bundle args = getPresenterArguments();
                // A parcelled product takes priority over the plain id. If neither key is present,
                // getInt returns 0.
                int productId = args.containsKey("product") ? ((Product)args.getParcelable("product")).getId() : args.getInt("productid");
                AnalyticsTracker.getInstance(this)
                        .trackEvent(AnalyticsEvent2.builder()
                                .setActivity(name)
                                .setCategory("ProductDetail")
                                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("ProductDetail", "ProductID", productId))
                                .setValue(String.valueOf(booth.getCoId()))
                                .build());

                // Adding and removing are reported through different logger calls, each carrying
                // the booth id and company id.
                if(exhibitorStar.isChecked())
                    AnalyticsLogger.getInstance().addToExpoPlan("ProductDetails",booth.getBoothId(),booth.getCoId(),"ProductDetails");
                else
                    AnalyticsLogger.getInstance().logUiAction("(null)","REMOVEFROMEXPOPLAN","ProductDetails",booth.getBoothId(),booth.getCoId(), 0,"ProductDetails");
                break;
            case R.id.item_booth:
                Intent intent = new Intent(this, ExhibitorProfileActivity.class);
                intent.putExtra("animate_exit", true);
                intent.putExtra("booth", booth);
                // Opens the exhibitor profile for the held booth, with request code 22 and a
                // custom open animation.
                startActivityForResult(intent, 22);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                break;

            case R.id.product_short_desc_card:

                if (product == null) {
                    break;
                }

                // Opens the viewer only when at least one image address exists. This matches the
                // case where showProduct left the card clickable.
                if (!TextUtils.isEmpty(product.getThumbnailUrl()) || !TextUtils.isEmpty(product.getImageUrl())) {

                    ArrayList<String> urls = new ArrayList<String>();
                    // The viewer gets a single address, the full image if present and otherwise
                    // the thumbnail, starting at index 0.
                    urls.add(TextUtils.isEmpty(product.getImageUrl()) ? product.getThumbnailUrl() : product.getImageUrl());

                    intent = new Intent(this, PhotosActivity.class);
                    intent.putStringArrayListExtra("urls", urls);
                    intent.putExtra("start", 0);

                    startActivity(intent);
                }
        }
    }


    @Override
    public void finish() {
        // The result must be set before super.finish, or the caller would not receive it.
        setUpdatedResult();
        super.finish();
    }

    private void setUpdatedResult() {
        if(updated) {
            Intent resultData = new Intent();
            resultData.putExtra("updated", true);
            setResult(Activity.RESULT_OK, resultData);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The presenter is attached again with the same intent arguments each time the activity
        // restarts from the stopped state.
        if(presenter != null) {
            presenter.attachView(this, getPresenterArguments());
        }
    }

    @Override
    protected void onInitialize() {
        Bundle args = getPresenterArguments();
        int productId;
        // The product id is derived the same way as in the star click: a parcelled product first,
        // otherwise productid, defaulting to 0.
        if(args.containsKey("product")){
            productId = ((Product)args.getParcelable("product")).getId();
        }else{
            productId = args.getInt("productid");
        }
        // Records a load event for this product's page. The referrer comes from the intent, or is
        // an empty string when absent.
        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("ProductDetail")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("ProductDetail", "ProductID", productId))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .setValue(String.valueOf(productId))
                        .build());
    }


    /**
     * A leading-margin span that indents only the first lineCount lines of the text it covers;
     * later lines start at the normal edge.
     */
    private static class IndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {

        private int margin;
        private int lineCount;

        IndentSpan(int lineCount, int margin) {
            this.margin     = margin;
            this.lineCount  = lineCount;
        }

        /**
         * Draws nothing, so the margin is only blank space left for the image.
         */
        @Override
        public void drawLeadingMargin(Canvas canvas, Paint paint,
                                      int x, int dir,
                                      int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            // empty
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // The layout passes first as true for the lines counted by getLeadingMarginLineCount,
            // so only those lines get the margin.
            return first ? margin : 0;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lineCount;
        }
    }
}
