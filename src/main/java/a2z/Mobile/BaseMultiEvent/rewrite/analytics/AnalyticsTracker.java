/*
 * Stores app analytics events in SQLite and uploads them to a tracking HTTP API through Retrofit.
 * trackEvent queues work on a single-thread executor that builds an AnalyticsEvent with user and
 * session ids, inserts it, then tries to upload it. The reply, read as a boolean, decides whether
 * the row is marked uploaded, and its try count is raised either way. Rows still pending with
 * fewer than two tries are re-sent at start-up and whenever airplane mode turns off or a
 * connection comes up. currentPage is shared state from which the next event's referrer is
 * derived.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.PermissionUtils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

public class AnalyticsTracker {

    private final Context appContext;
    /**
     * One worker thread, so queued track and upload tasks run one at a time in submission order.
     */
    private final ExecutorService executor;
    private DatabaseHelper dbHelper;
    /**
     * Decides whether the receiver also listens for connectivity changes; airplane-mode changes
     * are always watched.
     */
    private final boolean hasNetworkPermission;
    private final ConnectivityReceiver connectivityReceiver;

    private final A2ZAnalyticsService service;
    /**
     * Last page set by an event with futureReferrer true and not "Dashboard", or by
     * setCurrentPage. It becomes the referrer of the next event that has none.
     */
    private String currentPage;
    private final Retrofit retrofit;
    private OkHttpClient httpClient;

    private static AnalyticsTracker instance;

    /**
     * Lazily built on first call from that context's application context; contexts passed later
     * are ignored.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) instance = new AnalyticsTracker(context);
        return instance;
    }

    /**
     * Order matters: service needs retrofit, register reads hasNetworkPermission, and
     * uploadPendingEvents needs executor, so each is assigned before its use.
     */
    private AnalyticsTracker(Context context) {
        appContext = context.getApplicationContext();
        dbHelper = new DatabaseHelper(appContext);
        retrofit = createRetrofit();
        service = retrofit.create(A2ZAnalyticsService.class);
        executor = Executors.newFixedThreadPool(1);
        hasNetworkPermission = PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        connectivityReceiver = new ConnectivityReceiver(this);
        connectivityReceiver.register();
        uploadPendingEvents();
    }

    /**
     * Derived once from the application's shared OkHttp client with connection-failure retries
     * turned off, then reused.
     */
    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = A2zApplication.getInstance()
                    .getOkHttpClient()
                    .newBuilder()
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return httpClient;
    }

    private Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("https://analytics.eventhost.example/trackingapi/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(A2zApplication.getInstance().getJsonConverter()))
                .client(getHttpClient())
                .build();
    }

    /**
     * Blocks the calling thread until the API answers with an id for the device's ANDROID_ID. Any
     * error is logged and yields "".
     */
    private synchronized String fetchUserId() {
        String deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return service.getUserID(deviceId)
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return "";
                })
                .retry(2)
                .blockingFirst();
    }


    public String getCurrentPage() {
        return TextUtils.isEmpty(currentPage) ? "" : currentPage;
    }

    /**
     * Cached in the "chirpe" preferences. If the fetch returns "" that empty value is stored, so
     * the next call fetches again.
     */
    public String getUserId() {
        SharedPreferences prefs = SharedPrefs.getInstance(appContext).getPrefs("chirpe");
        String userId = prefs.getString("a2z_analytics_user_id", "");

        if (TextUtils.isEmpty(userId)) {
            userId = fetchUserId();
            SharedPrefs.getInstance(appContext).getPrefs("chirpe").edit().putString("a2z_analytics_user_id", userId).apply();
        }

        return userId;
    }

    /**
     * Fetches a new session ID.
     */
    private synchronized String fetchSessionId() {
        // Sends the user id, the DBGUID and ExternalEventId settings and a model string such as
        // "x;Android;9" for DEVICE "x" and RELEASE "9". Failure yields "".
        String userId = getUserId();
        String eventId = EventSettings.getInstance().getString("DBGUID");
        String model = android.os.Build.DEVICE + ";Android;" + android.os.Build.VERSION.RELEASE;
        String blogId = EventSettings.getInstance().getString("ExternalEventId");

        return service.getSessionID(userId, eventId, model, blogId, "3", "", "a2z.Mobile.Event4706")
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return "";
                })
                .retry(2)
                .blockingFirst();
    }

    /**
     * Preferences are named by the stored current_event_id, so each event keeps its own session. A
     * new id is fetched only when online and the stored one is empty or older than 30 minutes. For
     * example, saved at 0 with now = 1,900,000 ms it is refetched, while offline the old or empty
     * id is returned. The saved timestamp is the wall clock after the fetch, not now.
     */
    public String getSessionId(long now) {
        final long sessionIdExpirationTimeMs = 1800000; // 30 minutes
        final String sessionLogInfo = SharedPrefs.getInstance(appContext).getString2("chirpe", "current_event_id");
        String sessionId = SharedPrefs.getInstance(appContext).getPrefs(sessionLogInfo).getString("a2z_analytics_session_id", "");
        long timestamp = SharedPrefs.getInstance(appContext).getPrefs(sessionLogInfo).getLong("session_id_timestamp", 0L);

        if (NetworkUtils.isNetworkAvailable() && (TextUtils.isEmpty(sessionId) || now - timestamp > sessionIdExpirationTimeMs)) {
            sessionId = fetchSessionId();
            SharedPrefs.getInstance(appContext).getPrefs(sessionLogInfo).edit()
                    .putString("a2z_analytics_session_id", sessionId)
                    .putLong("session_id_timestamp", System.currentTimeMillis())
                    .apply();
        }

        return sessionId;
    }

    public void trackEvent(final AnalyticsEvent2 event) {

        // Submit the event to the executor.
        Runnable trackEvent = () -> {
            try {

                // Captured before currentPage changes, so the default referrer is the page before
                // this event: with currentPage "Agenda" and an event on "Map", the referrer is
                // "Agenda" and currentPage becomes "Map".
                String previousPage = TextUtils.isEmpty(currentPage) ? "" : currentPage;

                // A null futureReferrer would fail on unboxing; the catch below logs it and the
                // event is neither stored nor sent.
                if (event.getFutureReferrer() && !TextUtils.isEmpty(event.getCurrentPage()) && !event.getCurrentPage().equals("Dashboard")) {
                    currentPage = event.getCurrentPage();
                }

                // Create the analytics record.
                AnalyticsEvent analyticsEvent =
                        AnalyticsEvent.newBuilder()
                                .setActivity(event.getActivity())
                                .setActivityValue(event.getValue())
                                .setActivityCategory(event.getCategory())
                                .setCurrentPage(event.getCurrentPage())
                                .setReferrer(TextUtils.isEmpty(event.getReferrer()) ? previousPage : event.getReferrer())
                                .setUserId(getUserId())
                                .setSessionId(getSessionId(System.currentTimeMillis()))
                                .setEventId(EventSettings.getInstance().getString("ExternalEventId"))
                                .setApplicationId(EventSettings.getInstance().getString("DBGUID"))
                                .setTimeStamp(formatTimestamp())
                                .setIsUploaded(false)
                                .setTryCount(0)
                                .setStrActivityValue(event.getValueString())
                                .build();

                // Insert the event into the database and upload it to the server.
                long rowId = insertEvent(analyticsEvent);
                // The inserted row id is passed on so the result update targets the same row.
                uploadEvent(analyticsEvent, rowId);

            } catch (Exception ex) {
                Timber.e(ex);
            }
        };

        // Check if the executor has been shut down.
        if (executor != null && !executor.isShutdown()) {
            executor.execute(trackEvent);
        }
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Current time in GMT, formatted as year/month/day and 24-hour hour:minute:second with US
     * digits.
     */
    private String formatTimestamp() {
        Date timestamp = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(timestamp);
    }

    /**
     * Inserts an event and returns the database row ID.
     *
     * @param event The event to insert.
     * @return The database row ID.
     */
    private long insertEvent(AnalyticsEvent event) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.insert("AnalyticsEvent", null, AnalyticsEvent.FACTORY.marshal(event).toContentValues());
    }

    /**
     * Updates the event.
     *
     * @param event The event to update.
     * @return The number of rows updated.
     */
    private int updateEvent(AnalyticsEvent event) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues contentValues = AnalyticsEvent.FACTORY.marshal(event).toContentValues();
        // Matches on the event's id, which uploadEvent fills from the row id with setRecordId. All
        // columns are rewritten, including ids filled by fillMissingFields.
        return db.update("AnalyticsEvent", contentValues, "_id = ?", new String[]{String.valueOf(event.getId())});
    }

    /**
     * No scheduler is given, so the network call and database update run on the calling thread,
     * here the executor. Offline, the filter drops the item and the row stays pending with its try
     * count unchanged. A reply of "true" in any case marks it uploaded. Any other reply, such as
     * "False" with tryCount 0, stores TryCount 1 and leaves it pending for one more retry. Errors
     * are logged and the row is left as it was.
     */
    private synchronized void uploadEvent(final AnalyticsEvent event, long rowId) {
        Observable.just(rowId)
                .filter(aLong -> NetworkUtils.isNetworkAvailable())
                .map(aLong -> event.toBuilder().setRecordId((int) aLong.longValue()).build())
                .map(this::fillMissingFields)
                .flatMap(analyticsEvent -> service.track(analyticsEvent.toMap())
                        .map(response -> new Pair<>(Boolean.parseBoolean(response.toLowerCase()), analyticsEvent)))
                .map(response -> {
                    AnalyticsEvent.Builder builder = response.second.toBuilder()
                            .setTryCount(response.second.getTryCount() + 1);

                    return response.first ? updateEvent(builder.setIsUploaded(true).build())
                            : updateEvent(builder.build());
                }).subscribe(
                rowsUpdated -> {
                    // do nothing
                }, Timber::e);
    }

    /**
     * Events stored offline can carry empty ids, since getSessionId fetches only with network.
     * They are filled just before sending.
     */
    private AnalyticsEvent fillMissingFields(AnalyticsEvent event) {
        if (TextUtils.isEmpty(event.getSessionId()) || TextUtils.isEmpty(event.getUserId())) {
            event = event.toBuilder()
                    .setUserId(getUserId())
                    .setSessionId(getSessionId(System.currentTimeMillis()))
                    .build();
        }

        return event;
    }

    /**
     * Reads all pending rows into a list first, so the cursor is closed before any network call.
     */
    private void uploadPendingEvents() {

        Runnable uploadPendingEvents = () -> {
            try {
                List<AnalyticsEvent> pendingEvents = new ArrayList<>();

                try (Cursor cursor = dbHelper.getReadableDatabase()
                        .rawQuery(AnalyticsEvent.FACTORY.createUnuploadedQuery().statement, null)) {

                    // Map cursor results to list of pending events.
                    while (cursor.moveToNext()) {
                        AnalyticsEvent event = (AnalyticsEvent) AnalyticsEvent.DB_ADAPTER.map(cursor);
                        pendingEvents.add(event);
                    }
                }

                // Iterate over pending events and upload.
                for (int i = 0; i < pendingEvents.size(); i++) {
                    // getId is an Integer unboxed to long here; a null id would throw and be
                    // logged by the catch below.
                    uploadEvent(pendingEvents.get(i), pendingEvents.get(i).getId());
                }

            } catch (SQLiteException sqlEx) {
                Timber.e(sqlEx);
            } catch (Exception ex) {
                Timber.e(ex);
            }
        };

        // Execute the command on the executor.
        if (executor != null && !executor.isShutdown()) {
            executor.execute(uploadPendingEvents);
        }
    }

    /**
     * Only switching airplane mode off triggers a retry.
     */
    private void onAirplaneModeChanged(boolean isEnabled) {
        if (!isEnabled) uploadPendingEvents();
    }

    private void onNetworkChanged(NetworkInfo info) {
        // A null NetworkInfo counts as disconnected.
        boolean isConnected = info != null && info.isConnected();
        if (isConnected) uploadPendingEvents();
    }

    /**
     * The ids of the events the tracking API recommends to this device's user. The user id is
     * read (or fetched, blocking) on the subscribing thread.
     */
    public Observable<List<String>> getRecommendedEventIds() {
        return Observable.fromCallable(this::getUserId).flatMap(service::getRecommendedEvents);
    }

    public Observable<List<String>> getPendingEvents() {
        // Emits one empty list and does not read the database.
        return Observable.just(new ArrayList<>());
    }

    static class ConnectivityReceiver extends BroadcastReceiver {

        private final AnalyticsTracker tracker;

        ConnectivityReceiver(AnalyticsTracker tracker) {
            this.tracker = tracker;
        }

        /**
         * Registered on the application context; CONNECTIVITY_ACTION is added only when the
         * network-state permission was granted.
         */
        void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            if (tracker.hasNetworkPermission) {
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }

            tracker.appContext.registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) return;

            String action = intent.getAction();

            if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                // Without the "state" extra the broadcast is ignored.
                if (intent.hasExtra("state")) {
                    boolean isAirplaneModeOn = intent.getBooleanExtra("state", false);
                    tracker.onAirplaneModeChanged(isAirplaneModeOn);
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Reports the currently active network, which may be null when there is none.
                ConnectivityManager cm = (ConnectivityManager) PermissionUtils.getSystemServiceCompat(context, Context.CONNECTIVITY_SERVICE);
                tracker.onNetworkChanged(cm.getActiveNetworkInfo());
            }
        }
    }
}
