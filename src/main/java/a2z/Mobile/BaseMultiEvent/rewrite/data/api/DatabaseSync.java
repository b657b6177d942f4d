/*
 * Keeps each event's encrypted SQLite database current and loads its content into the app's
 * in-memory stores. syncWithEvent runs the full chain: it asks the server whether an update exists
 * and downloads the file when needed or when the local copy will not open. It then reads five
 * tables into one AppData, hands them to EventSettings, NavigationManager and the other stores,
 * and gets or reuses a server session id. loadEvent runs only the loading steps, against the
 * database already on disk. Per-event state (lastSync, session_id, contact_id and a migration
 * flag) lives in a SharedPreferences file named after the event id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.AppData;
import a2z.Mobile.BaseMultiEvent.rewrite.data.DownloadIntentService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.AuthRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.BeaconRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.FileStore;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.InterfaceImages;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import timber.log.Timber;

public class DatabaseSync {

    public static final String TAG = DatabaseSync.class.getSimpleName();

    /**
     * Created by the first getInstance call; any Context passed to later calls is ignored.
     */
    private static DatabaseSync instance = null;

    private final Context context;

    public static DatabaseSync getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseSync(context);
        }
        return instance;
    }

    private DatabaseSync(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Emits one boolean saying whether the server has a newer database than lastSync. It runs the
     * one-time settings migration first. With no network or an empty event id it returns false
     * without making a request.
     */
    private Observable<Boolean> isDatabaseUpdateAvailable(String chirpeEventId, long lastSync) {
        migrateOldSettings(chirpeEventId);

        // lastSync is sent as Chicago local time in a fixed US-month pattern. For example,
        // lastSync 0, the getLong2 default when the event was never synced, becomes
        // Dec311969180000.
        final DateFormat df = new SimpleDateFormat("MMMddyyyyHHmmss", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        String df_date = null;
        try {
            df_date = df.format(lastSync);
        } catch (NumberFormatException e) {
            df_date = df.format(new Date(0).getTime());
        }

        if (NetworkUtils.isNetworkAvailable() && !TextUtils.isEmpty(chirpeEventId)) {
            // Only the reply text "true", in any letter case, yields true. replay(1).autoConnect
            // lets several subscribers share one request.
            return A2zApplication.getInstance()
                    .getExpoService()
                    .databaseUpdateAvailable(chirpeEventId, df_date)
                    .map(s -> Boolean.parseBoolean(s.toLowerCase()))
                    .replay(1)
                    .autoConnect()
                    .onErrorReturn(e -> {
                        // A failed check is logged and treated as "no update", so the sync goes on
                        // with the local database.
                        Timber.d(e);
                        return false;
                    });
        }
        else {
            return Observable.just(false);
        }
    }

    private void migrateOldSettings(String chirpeEventId) {
        // Runs once per event, guarded by the old_db_check_done flag in the event's own preference
        // file. The flag is set even when nothing is copied.
        if (!SharedPrefs.getInstance(context).getBoolean2(chirpeEventId, "old_db_check_done")) {

            prepareDatabase(chirpeEventId);

            SharedPreferences oldPrefs = SharedPrefs.getInstance(context).getPrefs("CHIRPE_SETTINGS");

            final String contactId = oldPrefs.getString("ContactID", "");
            final String contactName = oldPrefs.getString("contact_name", "");

            // Copies the login only for a positive all-digit id with a non-empty name. For
            // example, "42" with a name is copied, while "0" or "" is skipped.
            if (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId)
                    && Integer.parseInt(contactId) > 0 && !TextUtils.isEmpty(contactName)) {
                SharedPrefs.getInstance(context).getPrefs(chirpeEventId)
                        .edit()
                        .putString("contact_id", contactId)
                        .putString("contact_name", contactName)
                        .apply();
            }

            SharedPrefs.getInstance(context).putBoolean2(chirpeEventId, "old_db_check_done", true)
                    .apply();
        }
    }

    /**
     * Downloads the event database synchronously on the calling thread, with up to three attempts,
     * and emits whether a valid file was written.
     */
    private Observable<Boolean> downloadDatabase(String chirpeEventId) {
        boolean isSuccess = false;

        String event_database = String.format("%s.sqlite", chirpeEventId);
        String event_database_new = String.format("%s_new.sqlite", chirpeEventId);

        // Deletes the existing event database if it cannot be opened.
        File event_database_file = new File(context.getDatabasePath(event_database).getAbsolutePath());
        if (event_database_file.exists() && !isDatabaseValid(event_database)) {
            event_database_file.delete();
            // Dropping lastSync makes the next update check use the default of 0.
            SharedPrefs.getInstance(context).remove2(chirpeEventId, "lastSync").commit();
        }

        // Gets os file path for existing event database.
        File eventDatabase = new File(context.getDatabasePath(event_database).getAbsolutePath());
        boolean event_database_previously_created = eventDatabase.exists();

        // When no database existed before, the download is written straight to <id>.sqlite.
        // Otherwise it goes to <id>_new.sqlite, and the current file stays in place while the new
        // one is written.
        if (!event_database_previously_created) {
            event_database_new = event_database;
        }

        Request request = new Request.Builder().url(String.format("https://data.example/ExpoService/ExpoService.svc/getSecureDatabaseForMobile/%s", chirpeEventId))
                .build();

        boolean _response = false;
        int NUMBER_OF_RETRY_REQUEST = 3;

        Random random = new Random();
        // The loop stops at the first valid download or after three attempts. _response is reset
        // to false before each new attempt.
        for (int i = 0; !isSuccess && i < NUMBER_OF_RETRY_REQUEST; i++, _response = false) {
            try {
                Response response = A2zApplication.getInstance().getOkHttpClient().newCall(request).execute();
                // A non-2xx reply is turned into an IOException, so it falls into the same catch,
                // log and back-off path as a network failure.
                if (!response.isSuccessful())
                    throw new IOException("Unexpected code " + response);

                File event_database_new_file = new File(context.getDatabasePath(event_database_new).getAbsolutePath());

                try (BufferedSink sink = Okio.buffer(Okio.sink(event_database_new_file))) {
                    sink.writeAll(response.body().source());
                }

                // A download counts as valid only if the written file opens with the cipher key.
                isSuccess = isDatabaseValid(event_database_new);

                // Updates lastSync preference for current conference.
                if (isSuccess) {
                    SharedPrefs.getInstance(context).putLong2(chirpeEventId, "lastSync", System.currentTimeMillis()).commit();
                }
                else {
                    if (event_database_new_file.exists()) {
                        event_database_new_file.delete();
                    }
                    SharedPrefs.getInstance(context).remove2(chirpeEventId, "lastSync").commit();
                }

                // The rebuild and user-data resync happen only when an older database existed,
                // that is, when the download went to the _new file. The resync needs a positive
                // all-digit contact_id.
                if (isSuccess && event_database_previously_created) {
                    EventDatabaseManager.getInstance(context).rebuildDatabase(chirpeEventId);

                    // Clears booth cache after a new database is downloaded.
                    BoothRepository.getInstance().clearCache();

                    SharedPreferences eventPreferences = SharedPrefs.getInstance(context).getPrefs(chirpeEventId);
                    String contactId = eventPreferences.getString("contact_id", "");
                    if (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId) && Integer.parseInt(contactId) > 0) {
                        BriteDatabase _db = EventDatabaseManager.getInstance(context).openDatabase(chirpeEventId);
                        AuthRepository.getInstance().syncUserData(_db, eventPreferences, eventPreferences);
                    }
                }

                // Set once the request and file write complete, even if the file proved invalid;
                // in that case the next attempt starts without a pause.
                _response = true;
            } catch (IOException e) {
                Timber.w(e);
            }

            if (!_response) {
                // Exponential backoff with 1 to 999 milliseconds of random jitter
                try {
                    // The pause grows with each attempt: about 2000, 4000 and 8000 ms, each plus 1
                    // to 999 ms of jitter. For i = 0 that is 1000 × 2 plus jitter. It also runs
                    // after a failed third attempt.
                    Thread.sleep((int) (1000 * Math.round(Math.pow(2.0, i + 1))) + (random.nextInt(999) + 1));
                } catch (InterruptedException e) {
                }
            }
        }

        // The result is wrapped only after all attempts finish, so subscribers receive a single
        // value.
        return Observable.just(isSuccess);
    }

    /**
     * Reads five tables once each. take(1) ends each query after its first result, so zip emits
     * exactly one AppData and completes. If the database cannot be opened, the IOException becomes
     * an error Observable instead of being thrown.
     */
    private Observable<AppData> loadAppData(String chirpeEventId) {
        Observable<AppData> observable;

        try {
            BriteDatabase eventDatabase = EventDatabaseManager.getInstance(context).openDatabase(chirpeEventId);
            Observable<List<AppSettings>> appSettings = eventDatabase.createQuery(
                    "AppSettings",
                    AppSettings.BUILDER.selectAll().statement
            )
                    .mapToList(AppSettings.CURSOR_MAPPER)
                    .take(1);
            Observable<List<Navigation>> navigation = eventDatabase.createQuery(
                    "Navigation",
                    Navigation.FACTORY.queryAll().statement
            )
                    .mapToList(Navigation.CURSOR_MAPPER)
                    .take(1);
            Observable<List<Interface>> _interface = eventDatabase.createQuery(
                    "Interface",
                    Interface.FACTORY.queryAll().statement
            )
                    .mapToList(Interface.CURSOR_MAPPER)
                    .take(1);
            Observable<List<Beacon>> beacon = eventDatabase.createQuery(
                    "Beacon",
                    Beacon.BUILDER.selectAll().statement
            )
                    .mapToList(Beacon.CURSOR_MAPPER)
                    .take(1);

            // A failing Message query yields an empty list, so an event without readable messages
            // still loads.
            Observable<List<Message>> messages = eventDatabase.createQuery(
                    "Message",
                    Message.FACTORY.queryAll().statement
            )
                    .mapToList(Message.CURSOR_MAPPER)
                    .onErrorReturn(e -> new ArrayList<>())
                    .take(1);

            // The lists reach AppData.create in this order, with messages before beacons.
            observable = Observable.zip(appSettings, navigation, _interface, messages, beacon, AppData::create);
        } catch (IOException e) {
            Timber.e(e);
            observable = Observable.error(e);
        }

        return observable;
    }

    /**
     * Reuses the session id stored for the event. Otherwise it requests one, and on failure it
     * emits "" and stores nothing, so the next call asks again.
     */
    private Observable<String> getSessionId(String chirpeEventId, String dbguid) {
        String sessionId = SharedPrefs.getInstance(context).getString2(chirpeEventId, "session_id");

        if (!TextUtils.isEmpty(sessionId)) {
            return Observable.just(sessionId);
        }

        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String contactId = SharedPrefs.getInstance(context).getString2(chirpeEventId, "contact_id");
        // For example, contact_id "42" gives Android_Contact_42, while an empty or non-digit id
        // gives Android_Contact_0.
        String android_contact_id = (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId)) ?
                "Android_Contact_" + contactId : "Android_Contact_0";

        return A2zApplication.getInstance()
                .getExpoService()
                .getSessionRx(dbguid, android_id, android_contact_id)
                .map(s -> {
                    // Saved with commit before the id is passed on, so later calls find it in the
                    // event's preferences.
                    SharedPrefs.getInstance(context).putString2(chirpeEventId, "session_id", s.a2zRootNode.Value).commit();
                    return s.a2zRootNode.Value;
                })
                .onErrorReturn(e -> "");
    }

    public Observable<String> sync(String chirpeEventId, boolean forceParse) {
        return syncWithEvent(chirpeEventId, forceParse, null);
    }

    public Observable<String> syncWithEvent(String chirpeEventId, boolean forceParse, ChirpeEvent renewEvent) {
        long lastSync = SharedPrefs.getInstance(context).getLong2(chirpeEventId, "lastSync");
        // A download is needed when the local <id>.sqlite will not open or when the server reports
        // an update.
        return getInstance(context).isDatabaseUpdateAvailable(chirpeEventId, lastSync)
                .map(isDatabaseUpdateAvailable -> isEventDatabaseValid(chirpeEventId) == false || isDatabaseUpdateAvailable == true)
                .flatMap(mustDownload -> mustDownload ?
                        getInstance(context).downloadDatabase(chirpeEventId)
                        : Observable.just(false)
                )
                .filter(isSuccess -> {
                    // After a successful download, DownloadIntentService is started with the event
                    // id in the "chirpeevent" extra.
                    if (isSuccess) {
                        Intent in = new Intent(context, DownloadIntentService.class);
                        in.putExtra("chirpeevent", chirpeEventId);
                        context.startService(in);
                    }

                    // If nothing was downloaded and forceParse is false, the chain completes
                    // without emitting, and the stores keep their current data.
                    return (isSuccess || forceParse == true);
                })
                .flatMap(onNext -> {
                    return getInstance(context).loadAppData(chirpeEventId);
                })
                .flatMap(appData -> {
                    return applyEventData(appData, forceParse, renewEvent, chirpeEventId);
                })
                .flatMap(dbguid -> {
                    return getInstance(context).getSessionId(chirpeEventId, dbguid);
                })
                .flatMap(sessionId -> {
                    // The session id itself is discarded and the event id is emitted, even when
                    // the session request failed and produced "".
                    return Observable.just(chirpeEventId);
                });
    }

    /**
     * Unlike syncWithEvent, it does no update check or download, always clears EventSettings
     * (forceParse true), and emits the session id rather than the event id. onEventLoaded runs
     * before the session request.
     */
    public Observable<String> loadEvent(String chirpeEventId) {
        return loadAppData(chirpeEventId)
                .filter(appData -> appData != null)
                .flatMap(appData -> applyEventDataDefault(appData, true, chirpeEventId))
                .flatMap(dbguid -> {
                    A2zApplication.getInstance().onEventLoaded();
                    return getInstance(context).getSessionId(chirpeEventId, dbguid);
                });
    }

    /**
     * With forceParse, EventSettings is cleared before the new settings load. A non-null
     * renewEvent selects loadForEvent instead of load.
     */
    private Observable<String> applyEventData(AppData appData,
                                     boolean forceParse,
                                     ChirpeEvent renewEvent,
                                     String chirpeEventId) {
        if (forceParse) {
            EventSettings.getInstance().clear();
        }

        if (renewEvent != null)
            EventSettings.getInstance().loadForEvent(appData.getAppSettings(), renewEvent);
        else
            EventSettings.getInstance().load(appData.getAppSettings());

        NavigationManager.getInstance().load(appData.getNavigation());

        InterfaceImages.getInstance().loadInterfaces(appData.getInterfaces());

        MessageFormatter.getInstance(context).loadMessages(appData.getMessages());

        BeaconRepository.getInstance(context).publishBeacons(appData.getBeacons(), chirpeEventId);

        // The cached booths are those of the event loaded before.
        BoothRepository.getInstance().clearCache();

        // The event whose data the app now holds; getCurrentEventId and the stores read it.
        SharedPrefs.getInstance(context).putString2("chirpe", "current_event_id", chirpeEventId).commit();

        // DBGUID is read after the load, so it belongs to the event just applied; the caller
        // passes it to getSessionId.
        return Observable.just(EventSettings.getInstance().getString("DBGUID"));
    }

    private Observable<String> applyEventDataDefault(AppData appData,
                                            boolean forceParse,
                                            String chirpeEventId) {
        return applyEventData(appData, forceParse, null, chirpeEventId);
    }

    /**
     * Copies the database from the location EventDatabaseManager.getDatabaseFile reports into the
     * app's database directory, then deletes the old file. If the copy throws, the error is logged
     * and the old file is kept.
     */
    private void prepareDatabase(String chirpeEventId) {
        String event_database = String.format("%s.sqlite", chirpeEventId);

        // Gets os file path for existing event database.
        File eventDatabase = new File(context.getDatabasePath(event_database).getAbsolutePath());
        // Gets the old location of the event database.
        File oldEventDatabase = EventDatabaseManager.getInstance(context).getDatabaseFile(event_database);

        if (oldEventDatabase != null && oldEventDatabase.exists()) {
            try {
                FileStore.getInstance(context).copyFile(oldEventDatabase, eventDatabase);
                oldEventDatabase.delete();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    //check if server url is reachable
    public Observable<Boolean> isServerReachable(String pingUrl) {
        // Wrapping the work in just().flatMap delays the blocking request until subscription and
        // runs it on the subscriber's scheduler.
        return Observable.just(pingUrl).flatMap(url -> {
            Request request = new Request.Builder().url(url).build();
            Call call = A2zApplication.getInstance().getOkHttpClient().newCall(request);
            try {
                if (NetworkUtils.isNetworkAvailable()) {
                    // try-with-resources closes the response; any non-2xx status gives false.
                    try (Response response = call.execute()) {
                        return Observable.just(response.isSuccessful());
                    }
                }

                // Without a network, the result depends on the event's theme color.
                String themeColor = EventSettings.getInstance().getString("ThemeColor");
                if (themeColor.equals("#424242"))
                    return Observable.just(false);
                return Observable.just(true);
            } catch (IOException e) {
                Timber.e(e);
                return Observable.just(false);
            } finally {
                // The call is cancelled after every path, including the no-network branch where it
                // was never executed.
                if (call != null && !call.isCanceled())
                    call.cancel();
            }
        });
    }

    /**
     * A database counts as valid when it opens read-only with the cipher key. A missing file or
     * wrong key throws SQLiteException, which leaves db null and returns false. A successful open
     * is closed immediately.
     */
    private boolean isDatabaseValid(String database) {
        SQLiteDatabase db = null;
        File path = context.getDatabasePath(database);

        try {
            db = SQLiteDatabase.openDatabase(path.getAbsolutePath(), "DATABASE_PASSWORD_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY);
            db.close();
        } catch (SQLiteException e) {
        }

        return db != null;
    }

    private boolean isEventDatabaseValid(String chirpeEventId) {
        return isDatabaseValid(String.format("%s.sqlite", chirpeEventId));
    }

    /**
     * Fires the request on the io scheduler and returns at once. Only the first event in the reply
     * is inserted into the favorites repository; an empty list does nothing, and errors are
     * dropped.
     */
    public void loadChirpeEvent(String chirpeEventId) {
        A2zApplication.getInstance().getExpoService()
                .getChirpeEvent(chirpeEventId)
                .map(response -> response.a2zRootNode.Value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        result -> {
                            if (result.size() > 0)
                                result.get(0).insert(A2zApplication.getInstance().getFavoritesRepository());
                        },
                        error -> {
                        });
    }

}
