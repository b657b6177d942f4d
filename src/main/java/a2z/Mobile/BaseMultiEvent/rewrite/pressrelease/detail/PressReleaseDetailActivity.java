/*
 * Shows one press release in a collapsing app bar screen and lets the user favorite its
 * exhibitor's booth. onCreate binds the views, tints the bars with the event's theme color, builds
 * a presenter over the current event's database and preferences, and attaches this activity as its
 * view with arguments copied from the launching intent. The presenter answers through
 * showPressRelease, updateBooth and showMessage, and the booth it delivers is kept for the click
 * handlers. Star clicks go back to the presenter and to two analytics loggers, and booth clicks
 * open the exhibitor profile. onInitialize records a load event keyed by the press release id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.contract.PressReleaseDetailPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.contract.PressReleaseDetailView;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import timber.log.Timber;

public class PressReleaseDetailActivity extends AppBarActivity implements PressReleaseDetailView {

    /**
     * Format template whose %d takes the press release id and %s the event id; showPressRelease
     * overwrites this field with the formatted result.
     */
    private String pressReleaseUrl = "http://www.eventapp.example/mobilepressrelease.aspx?prid=%d&eventid=%s";
    @BindView (R.id.item_title                 )     TextView           itemTitle;
    @BindView (R.id.expanded_titlebar         )     LinearLayout       expandedTitlebar;
    @BindView (R.id.appbar                    )     AppBarLayout       appbar;
    @BindView (R.id.nested_scroll             )     NestedScrollView   nestedScroll;
    @BindView (R.id.toolbar                   )     Toolbar         toolbar;
    @BindView (R.id.main_content              )     CoordinatorLayout  mainContent;
    @BindView (R.id.item_subtitle             )     TextView           itemSubtitle;
    @BindView (R.id.exhibitor_star            )     AppCompatCheckBox  exhibitorStar;
    @BindView (R.id.exhibitor_name            )     TextView           exhibitorName;
    @BindView (R.id.exhibitor_booth           )     TextView           exhibitorBooth;
    @BindView (R.id.item_webview              )     DetailWebView2 itemWebview;
    @BindView (R.id.item_detail_card          )     CardView itemDetailCard;

    /**
     * Stays null when opening the event database throws, which is why onRestart checks it before
     * use.
     */
    PressReleaseDetailPresenter presenter;
    /**
     * Last booth handed over by the presenter; both click handlers read it, so they rely on
     * showPressRelease or updateBooth having run first.
     */
    private Booth booth;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pr_ss_detail);
        // Binding has to come before handleTargetEventIntent and setupToolbar, because both of
        // them touch bound views.
        ButterKnife.bind(this);

        // The same theme color tints the status bar, the expanded title bar, the app bar and the
        // toolbar; the status bar gets the darkened shade.
        handleTargetEventIntent();
        setupToolbar();

        // An IOException from openDatabase is only logged, which leaves the screen without a
        // presenter or data.
        try {
            presenter = new PressReleasePresenterImpl (
                    EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId()),
                    SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()),
                    SharedPrefs.getInstance(this).getPrefs(getCurrentEventId())
            );
            // The argument bundle holds at most the press release parcelable and its id, as built
            // by getPresenterArguments.
            presenter.attachView(this, getPresenterArguments());
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    private void setupToolbar () {
        // Registers this activity for collapse offsets; its handler below ignores them.
        appbar.addOnOffsetChangedListener(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override protected void handleTargetEventIntent () {
        final int themeColor = EventSettings.getInstance().getColor("ThemeColor");
        final int themeColorDark = darkenColor(themeColor);
        setStatusBarColor(themeColorDark);
        expandedTitlebar.setBackgroundColor(themeColor);
        appbar.setBackgroundColor(themeColor);
        toolbar.setBackgroundColor(themeColor);
        toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
    }

    @Override public void onOffsetChanged (AppBarLayout appBarLayout, int i) {
    }

    @Override public void showMessage (int msgKey) {
        // msgKey is looked up as a localized string and shown as a short Snackbar anchored to the
        // coordinator layout.
        Snackbar.make(mainContent, getLocalizedString(msgKey), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showPressRelease (PressRelease pressRelease, Booth booth) {
        this.booth = booth;

        itemTitle.setText(pressRelease.getTitle());
        // If the localized prefix is "L" and the booth label is "1234", boothTitle is "L 1234" and
        // the subtitle is "ExhibitorName • L 1234".
        String boothTitle = String.format("%s %s", getLocalizedString(6489), booth.getBoothLabel());
        String subtitle = String.format("%s \u2022 %s", pressRelease.getExhibitorName(), boothTitle);
        toolbar.setSubtitle(subtitle);
        itemSubtitle.setText(subtitle);

        if (getSupportActionBar() != null) getSupportActionBar().setTitle(pressRelease.getTitle());

        exhibitorName.setText(pressRelease.getExhibitorName());
        exhibitorBooth.setText(boothTitle);
        // The star shows only the favorite state stored on this device.
        exhibitorStar.setChecked(booth.isFavoriteOnDevice());

        // Both tint colors are the theme color, so the checked and unchecked states share one
        // tint.
        BaseRecyclerAdapter.tintCheckBox(exhibitorStar, EventSettings.getInstance().getColor("ThemeColor"), EventSettings.getInstance().getColor("ThemeColor"));

        // Because the field itself is replaced, the template is gone after the first call.
        pressReleaseUrl = String.format(pressReleaseUrl, pressRelease.getId(), getCurrentEventId());

        // Prefer the embedded body; otherwise load the online page when a network is available.
        if (!TextUtils.isEmpty(pressRelease.getBody())) {
            // The stored HTML body loads with the app's asset folder as its base, so relative
            // references resolve against bundled assets.
            itemWebview.loadDataWithBaseURL("file:///android_asset/", pressRelease.getBody(), "text/html", "utf-8", null);
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                itemWebview.loadUrl(pressReleaseUrl);
            } else {
                // With no stored body and no network there is nothing to show, so the whole detail
                // card is hidden.
                itemDetailCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the kept booth and the star without reloading the press release content.
     */
    @Override public void updateBooth (Booth booth) {
        this.booth = booth;
        exhibitorStar.setChecked(booth.isFavoriteOnDevice());
    }

    /**
     * Copies only the "pressrelease" parcelable and the "prid" int; other extras such as
     * "referrer" are left out, and a missing extras bundle yields an empty result.
     */
    @Override public Bundle getPresenterArguments () {
        Bundle bundle;
        if (getIntent().getExtras() == null) bundle = new Bundle();
        else bundle = getIntent().getExtras();

        Bundle result = new Bundle();
        if (bundle.containsKey("pressrelease")) {
            result.putParcelable("pressrelease", bundle.getParcelable("pressrelease"));
        }
        if (bundle.containsKey("prid")) {
            result.putInt("prid", bundle.getInt("prid"));
        }
        return result;
    }

    @Override protected void onRestart () {
        super.onRestart();
        // Attaches again with fresh intent arguments when the activity comes back from the stopped
        // state.
        if (presenter != null) presenter.attachView(this, getPresenterArguments());
    }

    @Override protected void onDestroy () {
        super.onDestroy();
        // Releases the presenter's hold on this view.
        presenter.detachView();
    }

    @OnClick ({R.id.exhibitor_star, R.id.item_booth})
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.exhibitor_star: {
                // By the time the click arrives the checkbox has already toggled, so isChecked is
                // the new favorite state.
                presenter.setBoothFavorite(booth, exhibitorStar.isChecked());

                String eventName = exhibitorStar.isChecked() ? "AddToExpoPlan" : "RemoveFromExpoPlan";
                Bundle bundle = getPresenterArguments();
                // Takes the id from the parcelable when present, casting it to int, and otherwise
                // from "prid"; getInt gives 0 if neither key exists.
                int id =  bundle.containsKey("pressrelease") ? (int) ((PressRelease)bundle.getParcelable("pressrelease")).getId() : bundle.getInt("prid");

                // The tracked page is a query built from the press release id, and the value is
                // the booth id.
                AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
                        .setActivity(eventName)
                        .setCategory("PressReleaseDetail")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("PressReleaseDetail", "PRID", id))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .build());

                // Adding logs through addToExpoPlan; removing logs a generic UI action with a zero
                // count.
                if (exhibitorStar.isChecked()) {
                    AnalyticsLogger.getInstance().addToExpoPlan("ProductDetails", booth.getBoothId(), booth.getCoId(), "ProductDetails");
                } else {
                    AnalyticsLogger.getInstance().logUiAction("(null)",
                            "REMOVEFROMEXPOPLAN", "ProductDetails", booth.getBoothId(), booth.getCoId(), 0, "ProductDetails");
                }
                break;
            }
            case R.id.item_booth: {
                // Hands the kept booth to the profile screen and waits for a result under request
                // code 22.
                Intent intent = new Intent(this, ExhibitorProfileActivity.class);
                intent.putExtra("animate_exit", true);
                intent.putExtra("booth", booth);
                startActivityForResult(intent, 22);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                break;
            }
        }
    }

    /**
     * Logs a "Load" event for this press release, using the same id lookup as the star click and
     * an empty referrer when the intent has none.
     */
    @Override
    protected void onInitialize()
    {
        Bundle bundle = getPresenterArguments();
        int id =  bundle.containsKey("pressrelease") ? (int) ((PressRelease)bundle.getParcelable("pressrelease")).getId() : bundle.getInt("prid");
        AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
                .setActivity("Load")
                .setCategory("PressReleaseDetail")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("PressReleaseDetail", "PRID", id))
                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                .setValue(String.valueOf(id))
                .build());
    }
}
