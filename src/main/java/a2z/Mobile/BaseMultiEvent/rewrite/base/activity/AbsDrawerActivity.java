/*
 * Builds the shared screen frame for the app's feature activities: a toolbar, a side navigation
 * drawer filled from the event's navigation list, a floating action button, rotating ad banners,
 * and Bluetooth/location prompts for beacons. onCreate binds the views and then runs the setup
 * steps in a fixed order, because later steps read state set by earlier ones (the drawer toggle,
 * the menu items, and currentNavigation). A drawer selection either opens another feature after a
 * short delay, or, for an "Event" entry, syncs that event's data first behind a progress sheet and
 * then relaunches into it. Listeners and subscriptions are paired across the lifecycle:
 * preferences in onCreate/onDestroy, the feedback receiver in onResume/onPause, and the header tap
 * stream in onStart/onStop. Subclasses add content and can override onPrimaryAction and
 * onAdClosed.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdBannerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.ads.AdView;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.InterfaceImages;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.SettingsActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.PaletteTransformation;
import a2z.Mobile.BaseMultiEvent.utils.PaletteTransformation.PaletteTarget;
import a2z.Mobile.BaseMultiEvent.utils.RatingDialog;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding2.view.RxView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Implements four listener interfaces so that one instance handles per-event preference changes,
 * drawer item clicks, the beacon location permission result and drawer movement. Each listener is
 * registered from this class's own setup code.
 */
public abstract class AbsDrawerActivity extends BaseActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, NavigationView.OnNavigationItemSelectedListener,
        ActivityCompat.OnRequestPermissionsResultCallback, DrawerLayout.DrawerListener {
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.nav_header_layout) LinearLayout navHeaderLayout;
    @BindView(R.id.nav_header_masthead) ImageView navHeaderMasthead;
    @BindView(R.id.nav_header_framer) FrameLayout navHeaderFramer;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.nav_ad) AdView navAd;
    @BindView(R.id.parent_ad) AdView parentAd;
    @BindView(R.id.parent_ad_frame) FrameLayout parentAdFrame;
    @BindView(R.id.parent_ad_close) ImageView parentAdClose;
    @BindView(R.id.parent_coordinator) public CoordinatorLayout parentCoordinatorLayout;
    @BindView(R.id.drawer_layout) DrawerLayout parentDrawerLayout;
    @BindView(R.id.parent_appbar) protected AppBarLayout parentAppBarLayout;
    @BindView(R.id.toolbar) public Toolbar parentToolbar;
    @BindView(R.id.nav_view) NavigationView parentNavigation;
    @BindView(R.id.nav_header_gradient) RelativeLayout navHeaderGradient;
    @BindDimen(R.dimen.toolbar_elevation) float fabElevation;
    /**
     * Used both as the drawer menu's bottom margin, so the menu ends above the drawer ad, and
     * through getNavAdHeight for callers that need the same offset.
     */
    @BindDimen(R.dimen.tile_height) int navAdHeight;
    @BindView(R.id.settings_button) ImageButton settingsButton;
    /**
     * Top margin for the drawer's menu list, so that the list starts below the header area.
     */
    @BindDimen(R.dimen.nav_header_height_minus_status_bar) int navigationMenuViewMargin;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * The drawer entry this screen was opened for, read from the "navigation" intent extra; null
     * when the intent had none. It drives the title, back behaviour, the home menu item and
     * whether the parent ad shows.
     */
    private Navigation currentNavigation;

    /**
     * Holds every Picasso Target created for remote menu icons. Picasso keeps only weak references
     * to targets, so without this set a target could be collected before its bitmap arrives;
     * onDestroy cancels all of them.
     */
    private LinkedHashSet<Target> pictureTargets;

    /**
     * Runs drawer actions 250 ms later, which lets the drawer start closing before the next screen
     * opens.
     */
    private Handler handler;

    /**
     * Null on devices without Bluetooth; the beacon dialog and the permission result both check
     * for null before using it.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set to true once the drawer has been opened automatically, and saved across recreation so
     * the "openNavDrawer" extra opens it once per screen, not again after each rotation.
     */
    private boolean drawerOpened;
    /**
     * Header tap stream created in onStart and disposed in onStop, so at most one subscription is
     * live while the screen is visible.
     */
    private Disposable tapSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pictureTargets = new LinkedHashSet<>();
        handler = new Handler();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The layout must be set before binding, and binding must come before the setup calls,
        // which all read bound views.
        setContentView(R.layout.abs_activity_drawer_layout);

        ButterKnife.bind(this);

        // Order matters: setupDrawer creates drawerToggle, which updateNavigationUp (inside
        // initNavigationFromIntent) needs; populateNavigationMenu adds the items that
        // setCheckedItem then selects; setupAds runs last because shouldShowAds reads
        // currentNavigation.
        setupFab();
        setupToolbar();
        setupDrawer();
        populateNavigationMenu();
        initNavigationFromIntent();
        restoreDrawerState(savedInstanceState);
        setupAds();

        // Listens on this event's own preference file so the Buzz badge can refresh; onDestroy
        // removes this same registration.
        SharedPrefs.getInstance(getApplicationContext()).getPrefs(getCurrentEventId())
                .registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Shares one adapter between the drawer banner and the screen-level banner. Nothing is set up
     * when ads are disabled in settings, when the ad list is null or empty, or when the rotate
     * interval is zero or negative.
     */
    private void setupAds() {
        if (EventSettings.getInstance().getBoolean("EnableAds")) {
            final List<A2zXMLRootAdNode.Ad> ads = AdsManager.getInstance().getAds();
            if (ads != null && ads.size() != 0 && AdsManager.getInstance().getRotateTimeMillis() > 0) {
                final AdBannerAdapter adapter = new AdBannerAdapter(ads);

                navAd.setFlipInterval(AdsManager.getInstance().getRotateTimeMillis());
                navAd.setAdapter(adapter);
                navAd.setVisibility(View.VISIBLE);

                // The screen banner appears only where shouldShowAds allows. Otherwise its frame
                // is hidden, while the drawer banner stays visible and rotates only while the
                // drawer moves.
                if (shouldShowAds()) {
                    parentAd.setFlipInterval(AdsManager.getInstance().getRotateTimeMillis());
                    parentAd.setAdapter(adapter);
                    parentAdFrame.setVisibility(View.VISIBLE);
                    parentAd.startFlipping();
                } else {
                    parentAdFrame.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Passes thresholds of 5 launches and 1 day to RatingDialog, which decides with showIfNeeded
     * whether the prompt is due.
     */
    private void showRatingPrompt() {
        final RatingDialog ratingDialog = new RatingDialog(this);
        ratingDialog.setMinLaunchCount(5);
        ratingDialog.setMinDayCount(1);

        // An event-specific prompt from settings wins over the bundled string; in both cases the
        // "[AppName]" placeholder is replaced with the app name.
        String prompt = EventSettings.getInstance().getString("RatingPromptV2");
        if (TextUtils.isEmpty(prompt)) {
            prompt = getString(R.string.rating_promt_new).replace("[AppName]", getString(R.string.app_name));
        } else {
            prompt = prompt.replace("[AppName]", getString(R.string.app_name));
        }
        ratingDialog.setTexts(String.format(getString(R.string.rate_dialog_title), getString(R.string.app_name)), prompt, getString(R.string.rate_yes), getString(R.string.rate_later), getString(R.string.rate_no));

        // The prompt is not offered while the drawer is open, for example when this start opened
        // it automatically.
        if (!parentDrawerLayout.isDrawerOpen(Gravity.START)) {
            ratingDialog.showIfNeeded();
        }
    }

    /**
     * Runs after resume so the ad frame reordering and the one-time beacon dialog work on a fully
     * resumed window.
     */
    @Override protected void onPostResume() {
        super.onPostResume();
        fixAdFrameLayer();
        showBeaconPermissionDialog();
    }

    /**
     * Tints the button with the color state list that event settings return for index 3.
     */
    private void setupFab() {
        fab.setBackgroundTintList(EventSettings.getInstance().getColorStateList(3));
    }

    /**
     * Both the toolbar and the app bar behind it take the event theme color, so no band of a
     * different color shows around the toolbar.
     */
    private void setupToolbar() {
        int tc = EventSettings.getInstance().getColor("ThemeColor");
        parentToolbar.setBackgroundColor(tc);
        parentAppBarLayout.setBackgroundColor(tc);
        setSupportActionBar(parentToolbar);
    }

    /**
     * Colors the status bar strip with a darkened theme color, wires the drawer toggle and this
     * class as drawer listeners, styles the menu, fits the menu between the header and the ad,
     * then loads the header image.
     */
    private void setupDrawer() {
        parentDrawerLayout.setStatusBarBackgroundColor(darkenColor(EventSettings.getInstance().getColor("ThemeColor")));

        int desiredMarginBottom = navAdHeight;

        // The toggle shows the drawer icon in the toolbar; adding it as a drawer listener keeps
        // that icon in step with the drawer's open state.
        drawerToggle = new ActionBarDrawerToggle(this, parentDrawerLayout, parentToolbar, R.string.open_drawer, R.string.close_drawer);
        parentDrawerLayout.addDrawerListener(drawerToggle);
        parentDrawerLayout.addDrawerListener(this);

        // With the slide animation off, the icon does not morph while dragging; syncState sets the
        // icon for the current drawer state.
        drawerToggle.setDrawerSlideAnimationEnabled(false);
        drawerToggle.syncState();

        parentNavigation.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colors instead of tinting every icon the
        // same way.
        parentNavigation.setItemIconTintList(null);
        parentNavigation.setItemTextColor(createNavTextColors());

        // Takes the first child of the NavigationView as its menu list, so that its margins can be
        // changed directly.
        NavigationMenuView navigationMenuView = (NavigationMenuView) parentNavigation.getChildAt(0);

        // This repeats the ad availability test from setupAds without the rotate interval, so when
        // there are no ads the drawer banner is hidden and the menu gets no bottom gap.
        if (!EventSettings.getInstance().getBoolean("EnableAds") ||
                AdsManager.getInstance().getAds() == null ||
                AdsManager.getInstance().getAds().size() == 0) {
            navAd.setVisibility(View.GONE);
            desiredMarginBottom = 0;
        }

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) navigationMenuView.getLayoutParams();
        // Only the top and bottom margins are set; left and right are set to zero.
        marginParams.setMargins(0, navigationMenuViewMargin, 0, desiredMarginBottom);
        navigationMenuView.setLayoutParams(marginParams);
        navigationMenuView.setFitsSystemWindows(false);

        loadMasthead();
    }

    /**
     * Adds one drawer item per known navigation; the menu places them by each item's sort order,
     * not by the order of this list.
     */
    private void populateNavigationMenu() {
        Menu menu = parentNavigation.getMenu();
        List<Navigation> navigations =
                new ArrayList<>(NavigationManager.getInstance().getNavigations().values());
        for (int i = 0; i < navigations.size(); i++) {
            addNavigationItem(navigations.get(i), menu);
        }
        // Exclusive checkable mode means that checking one entry clears the previously checked
        // one.
        menu.setGroupCheckable(R.id.main_group, true, true);
    }

    /**
     * Two paths: a normal event screen opened for a navigation gets that entry checked and titled;
     * a 365 event or a screen without a navigation extra gets a locked drawer and a back arrow
     * instead of the drawer icon.
     */
    private void initNavigationFromIntent() {
        if (!EventSettings.getInstance().getBoolean("Is365Event") && getIntent().hasExtra("navigation")) {
            currentNavigation = getIntent().getExtras().getParcelable("navigation");
            // Requires the navigation's id to match a menu item id, which holds because
            // populateNavigationMenu used the same ids.
            parentNavigation.setCheckedItem(currentNavigation.getId());

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(currentNavigation.getName());
            }

            // Screens opened from the home screen keep the list at its start; other entries scroll
            // the drawer list to the current item's position, as returned by indexOf2.
            if (!getIntent().getBooleanExtra("key_from_home_intent", false)) {
                // Scroll to the current menu item
                NavigationMenuView menuView = (NavigationMenuView) parentNavigation.getChildAt(0);
                menuView.scrollToPosition(NavigationManager.getInstance().indexOf2(currentNavigation.getId()));
            }
        } else {
            // In this branch the extra is optional. Example: a 365 event with a navigation extra
            // still gets its title, but because of the lines below it also gets the locked drawer
            // and back arrow.
            currentNavigation = getIntent().hasExtra("navigation") ?
                    (Navigation) getIntent().getExtras().getParcelable("navigation") :
                    null;

            if (currentNavigation != null && getSupportActionBar() != null) {
                getSupportActionBar().setTitle(currentNavigation.getName());
            }

            // Must run after currentNavigation is set here, and updateNavigationUp(false) needs
            // the toggle created in setupDrawer.
            lockDrawerIfNoNavigation();

            updateNavigationUp(false);
        }
    }

    /**
     * getIdentifier returns 0 when no drawable with the normalized masthead name is bundled; that
     * case falls through to the remote image.
     */
    private void loadMasthead() {
        final int localMastheadId = getResources().getIdentifier(InterfaceImages.getInstance().getNormalizedInterface("Masthead"),
                "drawable", getPackageName());

        // A bundled masthead only feeds its color palette to event settings. The header layout
        // keeps its default content, so onLoaded does nothing.
        if (localMastheadId != 0) {
            Picasso.with(this).load(localMastheadId)
                    .transform(PaletteTransformation.getInstance())
                    .into(navHeaderMasthead, new PaletteTarget(navHeaderMasthead) {
                        @Override public void onLoaded() {}

                        @Override protected void onPaletteGenerated(Palette palette) {
                            EventSettings.getInstance().setPalette(palette);
                        }
                    });
        } else {
            // A remote masthead also replaces the header contents with the alternate layout,
            // filled with the event name, location and date range.
            Picasso.with(this)
                    .load(InterfaceImages.getInstance().buildImageUrl(this.getCurrentEventId(), "Masthead"))
                    .transform(PaletteTransformation.getInstance())
                    .into(navHeaderMasthead, new PaletteTarget(navHeaderMasthead) {
                        @Override public void onLoaded() {
                            // Add event masthead data
                            String startDate = EventSettings.getInstance().getString("EventStartDate");
                            String endDate = EventSettings.getInstance().getString("EventEndDate");
                            String dateText = DateTimeUtils.formatDateRange(AbsDrawerActivity.this, startDate, endDate, "MMM' 'dd', 'yyyy' 'hh:mm:ss' 'a");
                            // Clears the header before inflating, so repeated loads leave one
                            // alternate header, not a stack of them.
                            navHeaderLayout.removeAllViews();
                            View view = getLayoutInflater().inflate(R.layout.nav_header_alt, navHeaderLayout, false);
                            navHeaderLayout.addView(view);

                            TextView name = (TextView) view.findViewById(R.id.nav_header_name);
                            TextView location = (TextView) view.findViewById(R.id.nav_header_location);
                            TextView date = (TextView) view.findViewById(R.id.nav_header_date);
                            ImageView icon = (ImageView) view.findViewById(R.id.nav_header_icon);

                            icon.setImageResource(R.drawable.default_event_icon);
                            icon.setColorFilter(Color.WHITE);
                            location.setText(EventSettings.getInstance().getString("EventLocation"));
                            date.setText(dateText);
                            name.setText(EventSettings.getInstance().getString("AppName"));
                        }

                        @Override public void onPaletteGenerated(Palette palette) {
                            EventSettings.getInstance().setPalette(palette);
                        }

                    });
        }
    }

    /**
     * Each start re-reads the easter egg flag and creates a new tap subscription, which matches
     * the dispose in onStop.
     */
    @Override protected void onStart() {
        super.onStart();
        setupEasterEgg();
        if (!shouldSkipRatingPrompt()) {
            showRatingPrompt();
        }
    }

    /**
     * Shows or hides the header gradient from the stored per-event flag, then toggles that flag on
     * a burst of header taps.
     */
    private void setupEasterEgg() {
        boolean easterEggEnabled = SharedPrefs.getInstance(this).getBoolean2(getCurrentEventId(), "easter_sunday");
        navHeaderGradient.setVisibility(easterEggEnabled ? View.VISIBLE : View.GONE);

        // Each tap becomes 1 and taps are grouped into fixed 3-second windows. Example: 8 taps
        // inside one window give a list of 8 and toggle the flag; 4 taps in each of two windows
        // toggle nothing.
        tapSubscription = RxView.clicks(navHeaderLayout)
                .map(v -> 1)
                .buffer(3, TimeUnit.SECONDS) // Collect clicks in 3 second buffers
                .filter(clicks -> clicks.size() > 6) // 7 or more clicks -> Easter! :)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clicks -> {
                    // Reads the flag again at toggle time, instead of using the value read when
                    // the subscription started, so repeated toggles alternate correctly.
                    final boolean easterEnabled = SharedPrefs.getInstance(AbsDrawerActivity.this)
                            .getBoolean2(getCurrentEventId(), "easter_sunday");
                    Toast.makeText(AbsDrawerActivity.this, "You did it, Champ! \uD83E\uDD11", Toast.LENGTH_SHORT).show();
                    SharedPrefs.getInstance(AbsDrawerActivity.this).putBoolean2(getCurrentEventId(), "easter_sunday", !easterEnabled).apply();
                    // The new visibility follows the flag just written: when it was enabled, the
                    // gradient is now hidden.
                    navHeaderGradient.setVisibility(easterEnabled ? View.GONE : View.VISIBLE);
                }, Timber::e);
    }

    /**
     * Stops the tap stream, so taps while stopped are not buffered toward a toggle.
     */
    @Override protected void onStop() {
        super.onStop();
        RxUtils.disposeIfNotNull(tapSubscription);
    }

    /**
     * Closing the open drawer always takes priority. Otherwise a non-365 screen opened for a
     * non-default navigation returns to the launch screen, and every other case uses the normal
     * back behaviour.
     */
    @Override public void onBackPressed() {
        if (parentDrawerLayout.isDrawerOpen(Gravity.START)) {
            parentDrawerLayout.closeDrawer(Gravity.START);
        } else if (hasNavigation() && !EventSettings.getInstance().getBoolean("Is365Event")) {
            if (!EventSettings.getInstance().getBoolean("PrivateEvent") || hasContactId()) {
                // User hit back from feature screen, go back to launch screen
                startActivity(NavigationManager.getInstance().createLaunchIntent(this, EventSettings.getInstance()));
                finish();
            } else {
                // This is a private event and the user has no contact id (therefore not logged in). Let them leave.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The home item is added on every screen except the one whose navigation is the default; its
     * icon comes from handleBeaconIntent2. Returning true always shows the menu, even when nothing
     * was added.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (currentNavigation != null) {
            if (currentNavigation.getId() != NavigationManager.getInstance().getDefaultNavId()) {
                // Not the home screen
                getMenuInflater().inflate(R.menu.home_menu, menu);
                menu.findItem(R.id.home_menu_item).setIcon(handleBeaconIntent2());
            }
        } else {
            // No navigation
            getMenuInflater().inflate(R.menu.home_menu, menu);
            menu.findItem(R.id.home_menu_item).setIcon(handleBeaconIntent2());
        }

        return true;
    }

    /**
     * Any other item id goes to the base class, which keeps subclass menu items and the toolbar
     * toggle working.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_menu_item) {
            // The home action goes back to the event's launch screen
            startActivity(NavigationManager.getInstance().createLaunchIntent(this, EventSettings.getInstance()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Item ids are navigation ids, so a click is looked up in the navigation map. A miss triggers
     * a reload of the current event, after which the same id is looked up again and launched if
     * found.
     */
    @Override public boolean onNavigationItemSelected(MenuItem item) {
        Navigation navigation = NavigationManager.getInstance().getNavigations().get(item.getItemId());
        if (navigation == null) {
            // Added to the shared disposables, so leaving the screen or pressing Cancel in the
            // event launch sheet also drops this pending reload.
            disposables.add(DatabaseSync.getInstance(this)
                    .loadEvent(getCurrentEventId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(c -> {
                        // The item captured from the click is reused here; if the reload still
                        // does not contain its id, the miss is only logged and nothing launches.
                        Navigation loadedNav = NavigationManager.getInstance().getNavigations().get(item.getItemId());
                        if (loadedNav != null) {
                            launchNavigation(loadedNav);
                        } else {
                            Crashlytics.log(Log.ERROR, "EventLaunch", "Navigation item null");
                        }
                    }, Crashlytics::logException));
            // We couldn't find the navigation item, but we're going to sync and launch it
            // when we can. Report it as not selected for now.
            return false;
        } else {
            return launchNavigation(navigation);
        }
    }

    /**
     * Returns whether the click counts as handled. True is returned when the launch is blocked for
     * a private event, when the entry is already shown, or when a launch has started; false is
     * returned when the intent could not be built.
     */
    private boolean launchNavigation(Navigation navigation) {
        // Private events require a stored contact id that parses to a positive number before any
        // non-event entry opens. Example: "0" or "abc" shows a message, closes the drawer and
        // stops here.
        if (EventSettings.getInstance().getBoolean("PrivateEvent") && !navigation.getType().equals("Event")) {
            final String eventId = EventSettings.getInstance().getString("EventId");
            final SharedPrefs prefs = SharedPrefs.getInstance(this);
            final String contactId = prefs.getString2(eventId, "contact_id");
            if (TextUtils.isEmpty(contactId) || !TextUtils.isDigitsOnly(contactId)
                    || Integer.valueOf(contactId) <= 0) {
                Toast.makeText(this, getLocalizedString(6426), Toast.LENGTH_LONG).show();
                parentDrawerLayout.closeDrawers();
                return true; // Cancel this event launch
            }
        }
        // Selecting the entry that is already on screen only closes the drawer, so the same screen
        // is not stacked again.
        if (navigation != null && !navigation.equals(currentNavigation)) {
            // The meet-home entry goes to the app home 250 ms later, while the drawer closes, and
            // skips building a deep-link intent.
            if (navigation.getType().equals("meet-home")) {
                // Set a delay for this action
                handler.postDelayed(() -> goHome(false), 250);
                parentDrawerLayout.closeDrawer(Gravity.START);
                return true;
            }

            // The referrer extra lets the next screen record that it was opened from the drawer.
            final Intent intent = DeepLinkIntents.createNavigationIntent(this, navigation);
            intent.putExtra("referrer", "Dashboard");

            // DeepLinkIntents marks a failed build with an "error" extra, so this check must come
            // before any launch.
            if (intent.hasExtra("error")) {
                // There was a problem creating the intent
                parentDrawerLayout.closeDrawers();
                Snackbar.make(parentCoordinatorLayout, getLocalizedString(6058), Snackbar.LENGTH_SHORT).show();
                return false;
            } else {
                // If this is an event, sync it first and show a progress sheet meanwhile
                if (navigation.getType().equals("Event")) {
                    // Closes the drawer and pauses both banners before the progress sheet covers
                    // the screen.
                    parentDrawerLayout.closeDrawer(Gravity.START);

                    stopAds();

                    // The sheet ignores touches outside it, so only Cancel, a successful launch or
                    // an error dismisses it.
                    final BottomSheetDialog dialog = new BottomSheetDialog(this);
                    dialog.setContentView(R.layout.bottom_progress);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    final ImageView iconView = (ImageView) dialog.findViewById(R.id.progress_icon);
                    final TextView textView = (TextView) dialog.findViewById(R.id.progress_text);
                    final Button cancelButton = (Button) dialog.findViewById(R.id.progress_cancel);

                    // Loads the target event's icon from a URL built from navigation.getTarget(),
                    // drawn with rounded corners.
                    Picasso.with(this).load(
                            String.format("http://www.eventicons.example/mobileinterface/%s/event-icon.png",
                                    navigation.getTarget())).transform(new RoundedTransformation(20, 2)).into(iconView);

                    if (textView != null) {
                        textView.setText(String.format("Launching %s", navigation.getName()));
                    }

                    // Cancel clears every pending subscription in the shared disposables,
                    // including the sync below, so no launch follows.
                    if (cancelButton != null) {
                        cancelButton.setOnClickListener(v -> {
                            disposables.clear();
                            dialog.dismiss();
                        });
                    }

                    // The launch runs through the main looper, so the dialog dismissal and
                    // activity start happen on the UI thread.
                    final Handler mainHandler = new Handler(getMainLooper());
                    // Builds a fresh intent at launch time and adds the event and icon extras for
                    // the target event, then finishes this screen so back does not return to the
                    // old event.
                    final Runnable launchRunnable = () -> {
                        final Intent launchIntent = DeepLinkIntents.createNavigationIntent(AbsDrawerActivity.this, navigation);
                        launchIntent.putExtra("chirpe_event", navigation.toChirpeEvent());
                        launchIntent.putExtra("chirpe_icon_present", true);
                        dialog.dismiss();
                        startActivity(launchIntent);
                        finish();
                    };

                    // Syncs the target event on an IO thread and reloads ads after each emission.
                    // The first result on the main thread schedules the launch 250 ms later, so
                    // the sheet stays readable.
                    disposables.add(DatabaseSync.getInstance(this)
                            .sync(navigation.getTarget(), true)
                            .doOnNext(c -> AdsManager.getInstance().loadAds(A2zApplication.getInstance().getPhotoBoothService()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(c -> handler.postDelayed(() -> mainHandler.post(launchRunnable), 250), error -> {
                                // On sync failure the sheet closes, the navigation is logged, and
                                // a snackbar names the event that could not be opened.
                                dialog.dismiss();
                                Crashlytics.log(navigation.toString());
                                Timber.e(error);
                                Snackbar.make(parentCoordinatorLayout, String.format("Unable to launch %s", navigation.getName()), Snackbar.LENGTH_SHORT).show();
                            }));
                } else {
                    // Set a delay for this action
                    handler.postDelayed(() -> {
                        // Clearing the task makes the new screen the only one in the stack, so
                        // this screen does not need to call finish itself.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }, 250);
                    parentDrawerLayout.closeDrawer(Gravity.START);
                }
                return true;
            }
        } else {
            // User tried to navigate to this one again. Absorb the event and close the drawer.
            parentDrawerLayout.closeDrawers();
            return true;
        }
    }

    /**
     * Stops only banners that are showing, so a banner hidden because ads are off is left alone.
     */
    private void stopAds() {
        if (navAd.getVisibility() == View.VISIBLE) {
            navAd.stopFlipping();
        }

        if (parentAdFrame.getVisibility() == View.VISIBLE) {
            parentAd.stopFlipping();
        }
    }

    /**
     * Leaves for the app home. Every caller asks for no transition (animate false).
     */
    public void goHome(boolean animate) {
        // CLEAR_TOP with SINGLE_TOP brings back an existing home screen and removes everything
        // above it, instead of creating a second home.
        Intent intent = new Intent(this, AppHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The navigation id becomes the item id and its sort order the menu order;
     * onNavigationItemSelected and the Buzz badge rely on both.
     */
    private void addNavigationItem(Navigation navigation, Menu menu) {
        MenuItem item = menu.add(R.id.main_group, navigation.getId(), navigation.getSortOrder(),
                navigation.getName());

        // Icon sources in priority order: a font icon name, then a bundled drawable named for the
        // navigation image, then the image downloaded from the event's server.
        if (!TextUtils.isEmpty(navigation.getIcon())) {
            final String iconName = TextHelpers.toFawIconName(navigation.getIcon());
            item.setIcon(new IconicsDrawable(this, iconName).colorRes(R.color.dove_gray).sizeDp(22));

        } else if (!TextUtils.isEmpty(navigation.getImage())) {
            // getIdentifier returns 0 when no bundled drawable with that name exists, which sends
            // the lookup to the remote download below.
            final int localIconId = getResources().getIdentifier(NavigationManager.getInstance()
                            .getImageName(navigation),
                    "drawable", getPackageName());

            if (localIconId != 0) {
                item.setIcon(localIconId);
            } else {
                // A remote icon is set on the item whenever its bitmap arrives, which can be after
                // the menu is already shown; failures leave the item without an icon.
                Target target = new Target() {
                    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        item.setIcon(new BitmapDrawable(getResources(), bitmap));
                    }

                    @Override public void onBitmapFailed(Drawable drawable) {

                    }

                    @Override public void onPrepareLoad(Drawable drawable) {

                    }
                };
                pictureTargets.add(target);
                Picasso.with(this)
                        .load(NavigationManager.getInstance()
                                .buildImageUrl(getCurrentEventId(), navigation))
                        .into(target);
            }
        }

        // Only the Buzz entry gets a count badge; onSharedPreferenceChanged later refreshes it
        // through updateBuzzBadge.
        if (navigation.getType().equals("Buzz")) {
            updateBuzzBadge(item);
        }
    }

    /**
     * The badge shows received buzzes minus read ones, both read from per-event preferences.
     * Example: 5 received and 2 read show "3"; 5 received and 5 read hide the badge.
     */
    private void updateBuzzBadge(final MenuItem item) {
        final int buzzesReceivedSoFar = SharedPrefs.getInstance(this).getInt2(getCurrentEventId(), "buzz_count_so_far");
        final Set<String> readBuzzNotifications = SharedPrefs.getInstance(this).getStringSet2(getCurrentEventId(), "read_buzz_notifications");
        // Every call replaces the item's action view with a fresh badge layout, so an earlier
        // hidden badge does not carry over.
        final int readBuzzes = readBuzzNotifications.size();

        if (item != null) {
            TextView view = (TextView) item.setActionView(R.layout.drawer_badge).getActionView();
            if (buzzesReceivedSoFar > 0) {
                // A negative or zero result, for example more read ids than received buzzes, hides
                // the badge instead of showing a number.
                int buzzesToShow = buzzesReceivedSoFar - (readBuzzes > 0 ? readBuzzes : 0);
                if (buzzesToShow > 0) {
                    view.setGravity(Gravity.CENTER);
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    view.setLayoutParams(params);
                    view.setText(String.valueOf(buzzesToShow));
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pairs with the register in onResume, so feedback snackbars only appear while this screen is
     * in front.
     */
    @Override protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(feedbackReceiver);
    }

    /**
     * Gives callers the bound floating action button, for example to change its icon or
     * visibility.
     */
    public final FloatingActionButton handleTargetEventIntent() {
        return fab;
    }

    /**
     * Gives callers the shared progress bar from the drawer layout.
     */
    public final ProgressBar handleBeaconIntent() {
        return progressBar;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Cancels pending remote icon loads, so their targets do not set icons on a destroyed
        // menu.
        for (Target target : pictureTargets) {
            Picasso.with(this).cancelRequest(target);
        }

        SharedPrefs.getInstance(getApplicationContext()).getPrefs(getCurrentEventId())
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * The unchecked state is listed first and uses the negated attribute, so each state matches
     * exactly one entry: checked items take the theme color and all others the body text color.
     */
    private ColorStateList createNavTextColors() {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked }, // checked
        };
        int[] colors = new int[] {
                ContextCompat.getColor(this, R.color.body_text_1),
                EventSettings.getInstance().getColor("ThemeColor"),
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Opens the drawer automatically only when the intent asks for it, the drawer is not already
     * visible, it was not opened before this recreation, and, for private events, the user has a
     * contact id.
     */
    private void restoreDrawerState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("drawer_opened")) {
            drawerOpened = savedInstanceState.getBoolean("drawer_opened");
        }
        boolean canOpenDrawer = true;
        if (EventSettings.getInstance().getBoolean("PrivateEvent")) {
            // Private events need a logged-in user
            canOpenDrawer = hasContactId();
        }
        if (!parentDrawerLayout.isDrawerVisible(Gravity.START) && getIntent() != null &&
                getIntent().getBooleanExtra("openNavDrawer", false) && !drawerOpened
                && canOpenDrawer) {
            openDrawerDelayed();
        }
    }

    /**
     * Saves the auto-open flag that restoreDrawerState reads back after recreation.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("drawer_opened", drawerOpened);
    }

    /**
     * The flag is set at once rather than when the drawer finishes opening 250 ms later, so a
     * state save in that gap still prevents a second open.
     */
    private void openDrawerDelayed() {
        parentDrawerLayout.postDelayed(() -> parentDrawerLayout.openDrawer(Gravity.START), 250L);
        drawerOpened = true;
    }

    /**
     * Null when the screen was opened without a navigation extra; subclasses use this to tell
     * feature screens from plain ones.
     */
    public Navigation getCurrentNavigation() {
        return currentNavigation;
    }

    /**
     * Every floating action button click is forwarded to onPrimaryAction.
     */
    @OnClick(R.id.fab)
    public void onClick() {
        onPrimaryAction();
    }

    public Toolbar getToolbar() {
        return parentToolbar;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onPrimaryAction() {
        // Override this for FAB actions
    }

    /**
     * Opens the settings screen after a short toast.
     */
    @OnClick(R.id.settings_button) void onSettingsClick() {
        Toast.makeText(this, "Here be dragons! \uD83D\uDC09", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /**
     * Locks the drawer closed only when its current lock mode equals DrawerLayout.STATE_IDLE, so
     * any other lock mode set earlier is kept.
     */
    protected final void lockDrawerIfNoNavigation() {
        if (parentDrawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.STATE_IDLE) {
            parentDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * True only for a screen opened for a navigation other than the default one; the default
     * screen counts as having none.
     */
    protected final boolean hasNavigation() {
        return currentNavigation != null
                && currentNavigation.getId() != NavigationManager.getInstance().getDefaultNavId();
    }

    /**
     * Registered on every resume and removed on every pause, so there is at most one registration
     * at a time.
     */
    @Override protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(feedbackReceiver, new IntentFilter("DisplayFeedbackSnackbar"));
    }

    /**
     * With enable false the drawer icon is hidden and the toolbar shows an up arrow that runs
     * onBackPressed. With enable true the drawer icon shows only if a current navigation exists,
     * and the up arrow is turned off.
     */
    protected final void updateNavigationUp(boolean enable) {
        drawerToggle.setDrawerIndicatorEnabled(enable && getCurrentNavigation() != null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!enable);
        drawerToggle.syncState();
        if (!enable) {
            // Toolbar navigation acts as back
            drawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());
        }
    }

    /**
     * Reacts to the "DisplayFeedbackSnackbar" local broadcast. The "positive" extra chooses
     * between the store page and the internal feedback page, and the choice is logged with
     * Answers.
     */
    private BroadcastReceiver feedbackReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            final Bundle data = intent.getExtras();
            final Intent feedbackIntent;
            final int stringId;
            final Intent launchIntent;

            // The positive path opens the "market_url" extra with an ACTION_VIEW intent; the
            // negative path opens the feedback page in ContentPageActivity.
            if (data.getBoolean("positive")) {
                // Track the positive rating and offer the store page
                Answers.getInstance().logCustom(new CustomEvent("App Rated")
                        .putCustomAttribute("Rated", "Positive"));
                feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("market_url")));
                feedbackIntent.putExtra("LaunchedFeedback", "PlayStore");
                stringId = R.string.snackbar_feedback_prompt_good;
            } else {
                Answers.getInstance().logCustom(new CustomEvent("App Rated")
                        .putCustomAttribute("Rated", "Negative"));
                feedbackIntent = new Intent(AbsDrawerActivity.this, ContentPageActivity.class);
                feedbackIntent.putExtra("url", "http://www.showsite.example/Show6/Public/Content505.aspx?nav=0");
                feedbackIntent.putExtra("title", getString(R.string.app_feedback_title));
                feedbackIntent.putExtra("LaunchedFeedback", "FeedbackURL");
                stringId = R.string.snackbar_feedback_prompt_bad;
            }

            // Copied into a final local so the snackbar action lambda can use whichever branch was
            // taken; the indefinite snackbar stays until the user dismisses it or taps the action.
            launchIntent = feedbackIntent;
            Snackbar.make(parentCoordinatorLayout, stringId, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_feedback_action, view -> {
                        Answers.getInstance().logCustom(new CustomEvent("Post Feedback Launch")
                                .putCustomAttribute("LaunchedFeedback", launchIntent.getStringExtra("LaunchedFeedback")));
                        startActivity(launchIntent);
                    })
                    .setActionTextColor(ContextCompat.getColor(AbsDrawerActivity.this, R.color.amber_600))
                    .show();
        }
    };

    /**
     * Shows nothing when a network is available; otherwise it joins two localized strings as
     * "first. second" in a snackbar that stays until dismissed.
     */
    protected void showOfflineMessage() {
        if (!NetworkUtils.isNetworkAvailable()) {
            final String offlineMessage = String.format("%s. %s", getLocalizedString(6016),
                    getLocalizedString(6055));
            Snackbar.make(parentCoordinatorLayout, offlineMessage, Snackbar.LENGTH_INDEFINITE)
                    .show();
        }
    }

    /**
     * Below API 21 there is no elevation ordering, so the button is raised in child order; below
     * API 19 the parent must also be invalidated and relaid out for that change to appear.
     */
    protected final void fixFabLayer() {
        if (Build.VERSION.SDK_INT < 21) {
            fab.bringToFront();
            if (Build.VERSION.SDK_INT < 19) {
                parentCoordinatorLayout.invalidate();
                parentCoordinatorLayout.requestLayout();
            }
        }
    }

    /**
     * Same layering step as fixFabLayer, applied to the ad frame and only when the screen banner
     * is allowed.
     */
    private void fixAdFrameLayer() {
        if (Build.VERSION.SDK_INT < 21 && shouldShowAds()) {
            parentAdFrame.bringToFront();
            if (Build.VERSION.SDK_INT < 19) {
                // Force a redraw before KitKat
                parentCoordinatorLayout.invalidate();
                parentCoordinatorLayout.requestLayout();
            }
        }
    }

    /**
     * True only on the default navigation's screen (current navigation set, but hasNavigation
     * false), with ads enabled both in event settings and in AdsManager.
     */
    public final boolean shouldShowAds() {
        return EventSettings.getInstance().getBoolean("EnableAds") &&
                !hasNavigation() &&
                getCurrentNavigation() != null &&
                AdsManager.getInstance().isAdsEnabled();
    }

    /**
     * Tells other components through a local broadcast that the ad was closed, and turns ads off
     * in AdsManager, so later shouldShowAds calls return false.
     */
    @OnClick(R.id.parent_ad_close) void onAdCloseClick() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ad_closed_action"));

        AdsManager.getInstance().setAdsEnabled(false);

        // Slides the frame down by its own height while fading it out over 300 ms; the views are
        // hidden and flipping stops only when the animation ends, then onAdClosed runs.
        parentAdFrame.animate()
                .translationY(parentAdFrame.getHeight())
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        parentAdFrame.setVisibility(View.GONE);
                        parentAd.setVisibility(View.GONE);
                        parentAd.stopFlipping();
                        onAdClosed();
                    }
                });
    }

    /**
     * Called after the close animation; does nothing unless a subclass overrides it.
     */
    protected void onAdClosed() {

    }

    /**
     * Starts the drawer banner as soon as the drawer moves; the isFlipping check avoids restarting
     * on every slide event.
     */
    @Override public void onDrawerSlide(View drawerView, float slideOffset) {
        if (!navAd.isFlipping()) {
            navAd.startFlipping();
        }
    }

    /**
     * Each drawer open is recorded as a "Load" of the Dashboard page, with the intent's referrer
     * extra or an empty string, and is also logged as a UI action.
     */
    @Override public void onDrawerOpened(View drawerView) {
        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("Dashboard")
                        .setCurrentPage("Dashboard")
                        .setReferrer(getIntent().hasExtra("referrer") ?
                                getIntent().getStringExtra("referrer") :
                                "")
                        .build());

        AnalyticsLogger.getInstance()
                .logUiAction(
                        "",
                        "DASHBOARD",
                        getClass().getSimpleName(),
                        0, 0, 0, "");
    }

    /**
     * Together with onDrawerSlide, this keeps the drawer banner rotating only while the drawer is
     * visible.
     */
    @Override public void onDrawerClosed(View drawerView) {
        navAd.stopFlipping();
    }

    @Override public void onDrawerStateChanged(int newState) {

    }

    /**
     * Runs at most once per install: the "beacons_ble_permission_dialog" flag is set after the
     * first pass, whether or not a dialog was shown. It only runs when the device has Bluetooth
     * and the "chirpe_beacons" preferences hold at least one key.
     */
    private void showBeaconPermissionDialog() {
        if (bluetoothAdapter != null) {
            if (!SharedPrefs.getInstance(this).getBoolean2("chirpe",
                    "beacons_ble_permission_dialog")) {
                SharedPreferences prefs =
                        SharedPrefs.getInstance(this).getPrefs("chirpe_beacons");
                // Any key in that preference file counts as a seen event; the values are not read.
                Set<String> seenEvents = new LinkedHashSet<>(prefs.getAll().keySet());

                if (seenEvents.size() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    // From Marshmallow on, the dialog appears only if coarse location is not yet
                    // granted; the positive button may turn Bluetooth on and then requests the
                    // permission with request code 8.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Check if we have location permission
                        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            // We need to request location
                            builder.setView(R.layout.ble_location_dialog_m);
                            builder.setPositiveButton(getLocalizedString(6514),
                                    (dialog, which) -> {
                                        AppCompatCheckBox checkbox =
                                                (AppCompatCheckBox) ((AlertDialog) dialog)
                                                        .findViewById(R.id.bluetooth_checkbox);

                                        if (checkbox != null && checkbox.isChecked()) {
                                            bluetoothAdapter.enable();
                                        }

                                        requestPermissions(new String[] {
                                                Manifest.permission.ACCESS_COARSE_LOCATION
                                        }, 8);
                                    });
                            builder.setNegativeButton(getLocalizedString(6143),
                                    null);

                            AlertDialog dialog = builder.show();

                            TextView message =
                                    (TextView) dialog.findViewById(R.id.location_permission_rationale);
                            String rationale = String.format(getLocalizedString(6512), getString(R.string.app_name));
                            Spanned html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                    Html.fromHtml(rationale, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_OPTION_USE_CSS_COLORS) :
                                    Html.fromHtml(rationale);
                            message.setText(html);

                            AppCompatCheckBox checkbox =
                                    (AppCompatCheckBox) dialog.findViewById(R.id.bluetooth_checkbox);

                            // The Bluetooth checkbox is shown only when Bluetooth is off, so the
                            // positive button cannot enable Bluetooth if the box was never shown.
                            if (!bluetoothAdapter.isEnabled()) {
                                checkbox.setVisibility(View.VISIBLE);
                                checkbox.setText(getLocalizedString(6513));
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // Don't request location permission, we don't need
                        // it pre-Marshmallow

                        if (!bluetoothAdapter.isEnabled()) {
                            builder.setMessage(Html.fromHtml(String.format(getLocalizedString(6515), getString(R.string.app_name))));
                            builder.setPositiveButton(getLocalizedString(6517), (dialog, which) -> {
                                if (bluetoothAdapter != null) {
                                    bluetoothAdapter.enable();
                                }
                            });
                            builder.setNegativeButton(getLocalizedString(6143), (dialog, which) -> {
                                dialog.dismiss();
                                Snackbar.make(parentCoordinatorLayout,
                                        getLocalizedString(6518),
                                        Snackbar.LENGTH_LONG)
                                        .show();
                            });
                            builder.show();
                        }
                    }

                    // Written even when no dialog was shown, for example when the permission was
                    // already granted, so the check is not repeated on later resumes.
                    SharedPrefs.getInstance(this).putBoolean2("chirpe",
                            "beacons_ble_permission_dialog", true).apply();
                }
            }
        }
    }

    /**
     * Request code 8 matches the beacon permission request above; other codes go to the base
     * class.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 8) {
            // One permission was requested, so exactly one granted result counts as success; then,
            // if Bluetooth is off, an indefinite snackbar offers to turn it on.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                    Snackbar.make(parentCoordinatorLayout,
                            getLocalizedString(6516),
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction(getLocalizedString(6517),
                                    view -> BluetoothAdapter.getDefaultAdapter().enable())
                            .setActionTextColor(Color.WHITE)
                            .show();
                }
            } else {
                Snackbar.make(parentCoordinatorLayout, getLocalizedString(6518), Snackbar.LENGTH_LONG)
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The navigation name set in initNavigationFromIntent takes precedence, so this title applies
     * only to screens without a current navigation.
     */
    protected void setScreenTitle(String title) {
        if (getSupportActionBar() != null && currentNavigation == null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Reads the current event's stored contact id and accepts only a non-empty, all-digit value
     * above zero. Example: "42" passes, while "", "00" and "-1" fail.
     */
    private boolean hasContactId() {
        final String contactId = SharedPrefs.getInstance(this)
                .getString2(getCurrentEventId(), "contact_id");
        return !TextUtils.isEmpty(contactId) &&
                TextUtils.isDigitsOnly(contactId) &&
                Integer.valueOf(contactId) > 0;
    }

    /**
     * Returns the tile height dimension that setupDrawer also uses as the menu's bottom margin.
     */
    public int getNavAdHeight() {
        return navAdHeight;
    }

    /**
     * Fires for this event's preference file; only the two Buzz keys refresh the badge, and only
     * when a Buzz navigation exists.
     */
    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "buzz_count_so_far":
            case "read_buzz_notifications":
                final Navigation buzz =
                        NavigationManager.getInstance().getBuzzNavigation();
                if (buzz != null) {
                    final MenuItem item =
                            parentNavigation.getMenu().findItem(buzz.getId());
                    updateBuzzBadge(item);
                }
                break;
        }
    }
}
