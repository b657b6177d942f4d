/*
 * Lists navigation entries under a themed banner with a search card, and opens the chosen entry.
 * createPresenterFactory supplies a provider over the current event's database, and
 * attachPresenter keeps the presenter it receives. Search text goes to presenter.filter, and
 * showNavigation replaces the adapter's items. A tap builds a deep-link intent from the entry.
 * Ordinary targets open at once. An "Event" target first syncs that target's database in the
 * background and reloads ads, then replaces this activity.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.PresenterActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.InterfaceImages;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;
import a2z.Mobile.Event4706.R;
import util.log.ErrorLogger;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.list.decoration.divider.DividerDecoration;

import java.io.IOException;
import java.util.List;

public class NavListActivity extends PresenterActivity2<ThreeSixFivePresenter, NavContract.NavView> implements NavContract.NavView,
        NavListAdapter.OnItemClickListener {

    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.tb_banner) ImageView tbBanner;
    @BindView(R.id.list_365) RecyclerView list365;
    @BindView(R.id.tb_toolbar) Toolbar tbToolbar;
    @BindView(R.id.nest_scroll_365) NestedScrollView nestScroll365;
    @BindView(R.id.coordinator_365) CoordinatorLayout coordinator365;
    @BindView(R.id.nav_search) SearchView navSearch;
    @BindView(R.id.card_search) CardView cardSearch;

    /**
     * Default banner height in pixels. setupHeader compares the computed banner height against it.
     */
    @BindDimen(R.dimen.banner_image_height) int toolbarHeight;
    @BindDimen(R.dimen.keyline_1_by_4) float translationPadding;

    private NavListAdapter adapter;

    /**
     * Set only by attachPresenter. The search listener calls it on every text change.
     */
    private ThreeSixFivePresenter presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_list);
        ButterKnife.bind( this);

        setupHeader();
        setupViews();
        setupList();
        setupSearch();
    }

    private void setupSearch() {

        navSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(final String query) {

                return false;
            }


            @Override
            public boolean onQueryTextChange(final String newText) {

                // Every text change re-filters through the presenter set in attachPresenter.
                // Returning true marks the change as handled.
                presenter.filter(newText);
                return true;
            }
        });
    }

    @Override
    protected PresenterFactory<ThreeSixFivePresenter> createPresenterFactory() {

        // If the database fails to open, the error is logged and null is returned as the factory.
        ThreeSixFivePresenterProvider provider = null;
        try {
            provider = new ThreeSixFivePresenterProvider(EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId()));
        } catch (final IOException ioex) {
            ErrorLogger.logError(ioex);
        }
        return provider;
    }

    @Override
    protected void attachPresenter(final ThreeSixFivePresenter presenter) {

        this.presenter = presenter;
    }

    private void setupList() {

        adapter = new NavListAdapter(getCurrentEventId(), this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list365.setLayoutManager(layoutManager);
        // Draw a divider below every item except the last one
        list365.addItemDecoration(new DividerDecoration(this, true,
                position -> position + 1 < adapter.getItemCount(),
                getResources().getDimension(R.dimen.keyline_2)
        ));
        list365.setAdapter(adapter);
        list365.setNestedScrollingEnabled(false);
    }

    private void setupHeader() {

        // Derived from the screen width, so the banner keeps the ratio of the banner_height and
        // banner_width integers.
        int bannerHeight = getBannerHeight();
        setStatusBarColor(darkenColor(EventSettings.getInstance().getColor("ThemeColor")));
        tbToolbar.getLayoutParams().height = bannerHeight;
        RequestCreator creator = null;
        // A banner name is first tried as a bundled drawable. If the name is empty or no drawable
        // matches, the image is loaded from a URL built for the event and the current orientation.
        String bannerImg = InterfaceImages.getInstance().getNormalizedInterface("Banner");
        if (!TextUtils.isEmpty(bannerImg)) {
            int resID = getResources().getIdentifier(
                    bannerImg,
                    "drawable",
                    getPackageName());
            if (resID != 0)
                creator = Picasso.with(this).load(resID);
        }
        if (creator == null) {
            String targetSize = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    "-landscape" : "-portrait";
            creator = Picasso.with(this).load(InterfaceImages.getInstance().buildImageUrl(getCurrentEventId(), "Banner",
                    targetSize, "~iphone5"));
        }
        // fit() waits until tbBanner is measured, then scales and crops the image to fill it.
        creator.fit().centerCrop().into(tbBanner);
        // Shrink the app bar when the banner is shorter than its default height
        if (bannerHeight < toolbarHeight) {
            // Example: with a 400 px default and a 300 px banner, the app bar loses 100 px. A
            // taller banner leaves the app bar height unchanged.
            appBarLayout.getLayoutParams().height -= (toolbarHeight - bannerHeight);
        }
        // Places the search card below the banner, offset further by translationPadding.
        cardSearch.setTranslationY(bannerHeight + translationPadding);
        appBarLayout.setBackgroundColor(EventSettings.getInstance().getColor("ThemeColor"));
    }

    private void setupViews() {

    }

    private int getBannerHeight() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080 px wide screen with ratio integers 9 and 16 gives 1080 * 9 / 16 = 607
        // px. Multiplying before dividing keeps integer precision.
        return metrics.widthPixels *
                getResources().getInteger(R.integer.banner_height) /
                getResources().getInteger(R.integer.banner_width);
    }

    @Override
    public Bundle getPresenterArguments() {

        return new Bundle();
    }

    @OnClick(R.id.card_search)
    public void onViewClicked() {

        // Tapping the card toggles the search view between its collapsed icon and the expanded
        // input.
        navSearch.setIconified(!navSearch.isIconified());
    }

    @Override
    public void showNavigation(final List<Navigation.NavigationConverter> items) {

        adapter.setItems(items);
    }

    @Override
    public void onItemClick(final int position) {

        final Navigation.NavigationConverter converter = (Navigation.NavigationConverter) adapter.getItem(position);
        final Intent navIntent = DeepLinkIntents.createNavigationIntent(this, converter.getNavigation());
        // If the built intent carries an "error" extra, nothing opens; only a short localized
        // message is shown.
        if (navIntent.hasExtra("error")) {
            Snackbar.make(coordinator365, getLocalizedString(6058), Snackbar.LENGTH_SHORT).show();
        } else {
            // For "Event" entries, the target is synced first. An indefinite snackbar stays up and
            // the list is disabled while the sync runs.
            if (converter.getNavigation().getType().equals("Event")) {
                final Snackbar loadingSnackbar = Snackbar.make(coordinator365,
                        getLocalizedString(6338), Snackbar.LENGTH_INDEFINITE);
                loadingSnackbar.show();
                list365.setEnabled(false);
                // A handler on the main looper posts the navigation after the sync delivers a
                // result.
                final Handler handler = new Handler(getMainLooper());

                final Runnable runnable = () -> {

                    // A new intent is built after the sync. This activity then finishes, so Back
                    // does not return to the list.
                    final Intent intent = DeepLinkIntents.createNavigationIntent(NavListActivity.this, converter.getNavigation());
                    loadingSnackbar.dismiss();
                    startActivity(intent);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                };
                // The sync and the ad reload run on the IO scheduler, and the results arrive on
                // the main thread. The subscription is registered through RxUtils.addDisposable.
                RxUtils.addDisposable(DatabaseSync.getInstance(this)
                        .sync(converter.getNavigation().getTarget(), true)
                        .doOnNext(ignored -> AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                        result -> handler.post(runnable),
                        throwable -> {
                            // On failure, the navigation entry is written to the crash log and the
                            // user sees messages 6058 and 6055 joined as "first. second".
                            Crashlytics.log(converter.getNavigation().toString());
                            ErrorLogger.logError(throwable);
                            Snackbar.make(coordinator365,
                                    String.format("%s. %s",
                                            getLocalizedString(6058),
                                            getLocalizedString(6055)),
                                    Snackbar.LENGTH_SHORT).show();
                        }));
            } else {
                // The "animate_exit" extra is added only for non-event targets, which open over
                // this list with the open animations.
                navIntent.putExtra("animate_exit", true);
                startActivity(navIntent);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        }
    }

}
