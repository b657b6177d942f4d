/*
 * Shows the dashboard for the current event: a themed banner, a list of navigation entries over a
 * welcome background, and an optional rotating ad strip. onCreate binds the views, loads both
 * images, builds the list and sets up ads, while the presenter, built by a factory from the event
 * database, fills the list through showNavigation. A tap reaches onItemClick, which either returns
 * to the multi-event home, reports an error, syncs and launches another event behind a progress
 * sheet, or starts the entry's own navigation intent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdBannerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.PresenterActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.InterfaceImages;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.log.ErrorLogger;

import java.io.IOException;
import java.util.List;

/**
 * Serves both as the presenter's view and as the adapter's click listener, so list rows call
 * straight back into onItemClick.
 */
public class Home365Activity
        extends
        PresenterActivity2<Home365Presenter, Home365Contract.View2> implements  Home365Adapter.ItemClickListener,Home365Contract.View2{

    @BindView(R.id.banner)   ImageView banner;
    @BindView(R.id.recycler_view_365)   RecyclerView recyclerView365;
    @BindView(R.id.recylerview_background) ImageView recylerviewBackground;
    @BindView(R.id.parent_coordinator)  CoordinatorLayout home365Coordinator;
    @BindView(R.id.parent_ad) AdView parentAd;
    @BindView(R.id.parent_ad_frame) FrameLayout parentAdFrame;
    Home365Adapter adapter;
    private Handler handler;

    /**
     * Holds the presenter handed over in attachPresenter.
     */
    Home365Contract.Presenter  presenter2;
    @Override
    protected void onStart() {
        super.onStart();
        isDrawerEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound after setContentView, since ButterKnife looks them up in the
        // inflated layout; every setup call below relies on those fields.
        setContentView(R.layout.activity_home365);
        ButterKnife.bind(this);

        setupBanner();
        setupRecyclerView();

        handler = new Handler();
        setupAds();
    }

    @Override
    protected PresenterFactory<Home365Presenter> createPresenterFactory() {

        // Opens the database of the current event; the presenter reads its navigation entries from
        // it.
        BriteDatabase api = null;
        try {
            api = EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId());
        } catch (IOException e) {
            // Could not open database
            ErrorLogger.logError(e);
            // When the database cannot be opened, the error is logged and null is returned in
            // place of a factory.
            return null;
        }

        return new Home365PresenterFactory(api);
    }

    @Override
    protected void attachPresenter(Home365Presenter presenter) {

        this.presenter2 = presenter;

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The label text color is passed in the adapter's color slot, so it tints both row names
        // and font icons.
        int textColor = EventSettings.getInstance().getColor("ClientLabelTextColor");
        // The current event id fills the adapter's user id parameter, which the adapter uses to
        // build remote image URLs.
        adapter = new Home365Adapter(this, getCurrentEventId(), textColor, this);
        recyclerView365.setLayoutManager(layoutManager);
        recyclerView365.addItemDecoration(new DividerItemDecoration2(this,
                1, (int) getResources().getDimension(R.dimen.divider_padding_365)));

        recyclerView365.setAdapter(adapter);
        // With nested scrolling off, the list does not run its own nested scroll with the
        // surrounding layout.
        recyclerView365.setNestedScrollingEnabled(false);

        loadWelcomeBackground();
    }

    /**
     * Picks the list background: a bundled drawable named by the "Welcome" interface if one
     * exists, otherwise a remote image for this event and orientation.
     */
    private void loadWelcomeBackground() {
        RequestCreator creator = null;
        String name = InterfaceImages.getInstance().getNormalizedInterface("Welcome");
        if (!TextUtils.isEmpty(name)) {
            // getIdentifier returns 0 when no drawable has that name, and the remote fallback
            // below is then used instead.
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            if (id != 0) {
                creator = Picasso.with(this)
                        .load(id);
            }
        }
        if (creator == null) {
            // The suffix follows the current orientation, for example "-landscape" when the device
            // is held sideways and "-portrait" otherwise.
            String interfaceString = (getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? "-landscape":"-portrait";
            creator = Picasso.with(this)
                    .load(InterfaceImages.getInstance()
                            .buildImageUrl(getCurrentEventId(), "Welcome", interfaceString, "~iphone5"));
        }

        // fit() makes Picasso wait for the view's measured size and scale the image to it.
        creator.fit()
                .into(recylerviewBackground);

    }


    private void setupBanner() {
        int themeColour = EventSettings.getInstance().getColor("ThemeColor");
        // The status bar uses a darker shade of the event theme color.
        setStatusBarColor(darkenColor(themeColour));

        RequestCreator creator = null;
        // Uses the same local-then-remote lookup as the welcome background, keyed on "Banner", and
        // then center-crops to fill the banner view.
        String name = InterfaceImages.getInstance().getNormalizedInterface("Banner");
        if (!TextUtils.isEmpty(name)) {
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            if (id != 0) {
                creator = Picasso.with(this)
                        .load(id);
            }
        }
        if (creator == null) {
            String interfaceString = (getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? "-landscape":"-portrait";
            creator = Picasso.with(this)
                    .load(InterfaceImages.getInstance()
                            .buildImageUrl(getCurrentEventId(), "Banner", interfaceString, "~iphone5"));
        }

        creator.fit()
                .centerCrop()
                .into(banner);

    }



    /**
     * Returns to the multi-event home screen and closes this dashboard.
     */
    private void openMeetHome() {
        Intent meetHomeIntent = new Intent(this, AppHomeActivity.class);

        // CLEAR_TOP with SINGLE_TOP reuses an existing AppHomeActivity and drops the activities
        // above it rather than stacking a new copy.
        meetHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        meetHomeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(meetHomeIntent);
        finish();
    }



    @Override
    public void onItemClick(int position) {
        // Adapter items are navigation converters, and the position comes from the tapped row's
        // view holder.
        Navigation.NavigationConverter navigationConverter=(Navigation.NavigationConverter)adapter.getItem(position);
        // The intent is built before the type checks; the "meet-home" branch ignores it, and the
        // other branches use its "error" extra or start it directly.
        Intent intent = DeepLinkIntents.createNavigationIntent(this, navigationConverter.getNavigation());



        // "meet-home" is checked first, so such entries never reach the error check below.
        if(navigationConverter.getNavigation().getType().equals("meet-home")){
            openMeetHome();
        }else{
            if(intent.hasExtra("error")){
                // An "error" extra on the built intent means it cannot be navigated, so only a
                // short message is shown.
                Snackbar.make(home365Coordinator,getLocalizedString(6058),Snackbar.LENGTH_SHORT).show();
            }else if(navigationConverter.getNavigation().getType().equals("Event")) {
                final BottomSheetDialog task=new BottomSheetDialog(Home365Activity.this);
                task.setContentView(R.layout.bottom_progress);
                // Touches outside do not close the sheet; only the cancel button, success or
                // failure does.
                task.setCanceledOnTouchOutside(false);
                task.show();

                ImageView icon= task.findViewById(R.id.progress_icon);
                TextView message=(TextView)task.findViewById(R.id.progress_text);
                Button cancel= task.findViewById(R.id.progress_cancel);
                // The sheet shows the target event's icon, loaded from a remote URL built from the
                // navigation target and drawn with rounded corners.
                Picasso.with(this)
                        .load(String.format("http://www.events.example/mobileinterface/%s/event-icon.png", navigationConverter.getNavigation().getTarget()))

                        .transform(new RoundedTransformation(20, 2))
                        .into(icon);
                if (message != null) {
                    message
                            .setText(String.format("Launching %s", navigationConverter.getNavigation().getName()));
                }

                if (cancel != null) {
                    cancel.setOnClickListener(v -> {
                        // Cancel calls RxUtils.clearDisposables, where the sync subscription below
                        // is registered, before closing the sheet.
                        RxUtils.clearDisposables();

                        task.dismiss();
                    });
                }
                // Posting to a handler on the main looper runs the launch on a later pass of the
                // main loop rather than inside the subscriber callback.
                final Handler handler = new Handler(getMainLooper());
                final Runnable r = () -> {

                    // A fresh intent is built and given the target event's data plus a flag that
                    // the icon has already been shown.
                    final Intent intentNextEvent = DeepLinkIntents.createNavigationIntent(Home365Activity.this,                                                                             navigationConverter.getNavigation());
                    intentNextEvent.putExtra("chirpe_event",
                            navigationConverter.getEvent().toEventData());
                    intentNextEvent.putExtra("chirpe_icon_present", true);
                    task.dismiss();
                    startActivity(intentNextEvent);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                };
                // Syncs the target event on the io scheduler, reloads ads on each emission, and
                // delivers the result on the main thread, where success posts the launch runnable.
                RxUtils.addDisposable(DatabaseSync.getInstance(this)
                                .syncWithEvent(navigationConverter.getNavigation().getTarget(), true, navigationConverter.getEvent().toEventData())
                                .doOnNext(aVoid -> AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService()))
                                .subscribeOn(Schedulers.io())

                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(dbVoid -> handler.post(r),
                                        e -> {
                                            // On failure the sheet closes, the navigation is
                                            // logged to Crashlytics and two localized messages are
                                            // shown together, for example "A. B".
                                            task.dismiss();
                                            Crashlytics.log(navigationConverter.getNavigation().toString());

                                            // Cannot navigate
                                            ErrorLogger.logError(e);

                                            Snackbar
                                                    .make(home365Coordinator, String.format("%s. %s", getLocalizedString(6058), getLocalizedString(6055)), Snackbar.LENGTH_SHORT)
                                                    .show();
                                        })
                );
            }else{
                // Any other entry opens its intent directly with the open transition, passing
                // "animate_exit" to the next screen.
                intent.putExtra("animate_exit", true);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }

        }

    }

    @Override
    public Bundle getPresenterArguments() {
        // The presenter receives an empty bundle, so it takes no arguments from this activity.
        Bundle extras = new Bundle();

        return extras;
    }
    private void setupAds() {
        // When ads are disabled the ad frame is left exactly as the layout declares it.
        if (EventSettings.getInstance()
                .getBoolean("EnableAds")) {
            List<A2zXMLRootAdNode.Ad> ads = AdsManager.getInstance().getAds();
            // Ads are hidden when the list is null or empty or when the rotation interval is zero
            // or negative, since flipping needs both.
            if ((ads == null || ads.size() == 0) || AdsManager.getInstance()
                    .getRotateTimeMillis() <= 0) {
                parentAdFrame.setVisibility(View.GONE);
            } else {
                AdBannerAdapter adapter = new AdBannerAdapter(ads);
                parentAd.setFlipInterval(AdsManager.getInstance()
                        .getRotateTimeMillis());
                parentAd.setAdapter(adapter);
                parentAdFrame.setVisibility(View.VISIBLE);
                // Flipping starts only after the adapter and interval are set.
                parentAd.startFlipping();
            }
        }
    }

    @Override
    public void showNavigation(List<Navigation.NavigationConverter> items) {
        // Replaces the whole list; the adapter redraws every row.
        adapter.setItems(items);
    }

    @Override
    protected void onInitialize() {
        // Category stays empty; action "Load" and page "Dashboard" identify this screen in the
        // tracked event.
        String category="", action = "Load", label = "Dashboard";

        AnalyticsLogger
                .getInstance()
                .logUiAction("", "DASHBOARD", "NavigationActivity", 0, 0, 0, "");

        // The referrer comes from the launching intent's "referrer" extra, or is empty when that
        // extra is absent.
        AnalyticsTracker
                .getInstance(this)
                .trackEvent(AnalyticsEvent2
                        .builder()
                        .setActivity(action)
                        .setCurrentPage(label)
                        .setCategory(category)
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .build());
    }
}
