package a2z.Mobile.BaseMultiEvent;

import a2z.Mobile.BaseMultiEvent.rewrite.beacon.BeaconAlertReceiver;
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.BeaconService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.DatabaseFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.DatabaseOpenHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.DomainAdapterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.branch.referral.Branch;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import timber.log.Timber;

/**
 * The application: holds the shared HTTP client, the JSON converter, the backend services and the
 * state that screens share. The server root setting ({@link #SERVER_ROOT}, a system property or a
 * manifest meta-data value) points every request at one server; unset, requests go where the code
 * names them.
 */
public class A2zApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * The same key names a JVM system property and a manifest meta-data entry. When both are set,
     * the system property wins.
     */
    public static final String SERVER_ROOT = "a2z.server.root";

    /**
     * Set in onCreate. Until then the static helpers below throw on use, because they call through
     * this field.
     */
    private static A2zApplication instance;
    private static Activity currentActivity;

    private RefWatcher refWatcher;
    private OkHttpClient okHttpClient;
    private Gson jsonConverter;
    private A2ZExpoService expoService;
    private PhotoBoothService photoBoothService;
    private DatabaseFactory databaseFactory;
    private DatabaseOpenHelper settingsRepository;
    private BriteDatabase favoritesRepository;
    private String manifestServerRoot;
    private int startedActivities;

    public static A2zApplication getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher(Context context) {
        return ((A2zApplication) context.getApplicationContext()).refWatcher;
    }

    /**
     * The cache is off exactly when the installed build is debuggable.
     */
    public static boolean isCacheDisabled() {
        return isDebug();
    }

    public static boolean isDebug() {
        return (instance.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline, the same as having no active network.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate, so the static helpers work for every step
        // that follows.
        instance = this;
        Timber.plant(new Timber.DebugTree());
        refWatcher = LeakCanary.install(this);
        registerActivityLifecycleCallbacks(this);
        try {
            // metaData is null when the manifest declares no meta-data. The root then stays null,
            // and only the system property can set it.
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            manifestServerRoot = meta == null ? null : meta.getString(SERVER_ROOT);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }

        Branch.getAutoInstance(this);
        // One client serves the JSON service, the XML service and Picasso, so a server root
        // redirects image downloads too.
        okHttpClient = createHttpClient();
        jsonConverter = new GsonBuilder().registerTypeAdapterFactory(DomainAdapterFactory.create()).create();
        // Retrofit tries converters in the order they are added. Scalars must come first to take
        // String answers, since Gson would accept any type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://data.example/ExpoService/ExpoService.svc/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(jsonConverter))
                .build();
        expoService = retrofit.create(A2ZExpoService.class);
        // A converter of its own: Gson's would claim the XML answers first.
        photoBoothService = new Retrofit.Builder()
                .baseUrl(retrofit.baseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()
                .create(PhotoBoothService.class);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new OkHttp3Downloader(okHttpClient)).build());
        } catch (IllegalStateException alreadySet) {
            // a host that creates the application again in one process (the tests) keeps the first
        }

        databaseFactory = new DatabaseFactory();
        settingsRepository = new DatabaseOpenHelper(this);
        // Wraps the same open helper as settingsRepository, and runs its queries on the io
        // scheduler.
        favoritesRepository = new SqlBrite.Builder().build().wrapDatabaseHelper(settingsRepository, Schedulers.io());
        // The repositories receive the service built above, so they must be set up after it.
        BoothRepository.initialize(expoService, EventSettings.getInstance(), this);
        SessionRepository.init(expoService, EventSettings.getInstance(), this);
        SessionSyncManager.init(expoService, EventSettings.getInstance());
        // Started on every process start, whether or not a screen is shown.
        startService(new Intent(this, BeaconService.class));
        LocalBroadcastManager.getInstance(this).registerReceiver(new BeaconAlertReceiver(), new IntentFilter("beacon_alert_action"));
    }

    private String serverRoot() {
        // Read on every call, so a system property set at run time takes effect from the next
        // request.
        return System.getProperty(SERVER_ROOT, manifestServerRoot);
    }

    /**
     * With a server root set, each request keeps its path and query and goes to that root's
     * scheme, host and port. The system property is read at each request; the manifest's value
     * once, at start.
     */
    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String serverRoot = serverRoot();
                    // HttpUrl.parse gives null for text that is not an http or https URL. Such a
                    // root leaves requests unchanged.
                    HttpUrl root = serverRoot == null ? null : HttpUrl.parse(serverRoot);
                    if (root == null) {
                        return chain.proceed(chain.request());
                    }
                    // Only scheme, host and port are taken from the root, so any path in the root
                    // is ignored. If the root names no port, port() gives the scheme's default: 80
                    // for http, 443 for https.
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(root.scheme()).host(root.host()).port(root.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Gson getJsonConverter() {
        return jsonConverter;
    }

    public A2ZExpoService getExpoService() {
        return expoService;
    }

    public PhotoBoothService getPhotoBoothService() {
        return photoBoothService;
    }

    public DatabaseFactory getDatabaseFactory() {
        return databaseFactory;
    }

    /**
     * The multi-event database, which lists the events.
     */
    public BriteDatabase getFavoritesRepository() {
        return favoritesRepository;
    }

    public DatabaseOpenHelper getSettingsRepository() {
        return settingsRepository;
    }

    /**
     * Null while no Google Analytics tracker is set up (no property id ships with the app); the
     * analytics logger then sends nothing.
     */
    public Tracker getTracker() {
        return null;
    }

    /**
     * The loaded event's settings decide whether it has ads and where they come from.
     */
    public void onEventLoaded() {
        AdsManager.getInstance().loadAds(photoBoothService);
    }

    /** Nothing in the app reads this flag, so it is not kept. */
    public void setTrackingEnabled(boolean enabled) {
    }

    /** Nothing in the app reads this flag, so it is not kept. */
    public void setEventLaunched(boolean launched) {
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public boolean isInForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only if the pausing activity is still the current one. This way a pause that
        // arrives after another activity has resumed does not wipe that newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
