package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.ChirpeSqliteHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteOpenHelper;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

public class EventDatabaseManager {

    private static final String TAG = EventDatabaseManager.class.getName();

    /**
     * Singleton
     */
    private static EventDatabaseManager instance;

    private LinkedHashMap<String, SQLiteOpenHelper> helpers = new LinkedHashMap<>();
    private LinkedHashMap<String, BriteDatabase> databases = new LinkedHashMap<>();
    private final Context context;
    private CompositeDisposable disposables;


    /**
     * Returns the instance for the application context
     */
    public static EventDatabaseManager getInstance() {
        Context context = A2zApplication.getInstance();
        return EventDatabaseManager.getInstance(context);
    }

    /**
     * Lazy, unsynchronized singleton; the first caller's context wins, and only its application
     * context is kept, so an activity passed here is not held.
     */
    public static EventDatabaseManager getInstance(Context context) {
        if(EventDatabaseManager.instance == null) {
            EventDatabaseManager.instance = new EventDatabaseManager(context);
        }

        return EventDatabaseManager.instance;
    }

    private EventDatabaseManager(Context context) {
        this.context = context.getApplicationContext();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Open a database given the event id
     *
     * @param eventId The event id; the database file is copied from the assets folder if missing
     *
     * @return The opened database
     */
    public BriteDatabase openDatabase(String eventId) throws IOException {
        // make sure we have a safety valve if an event id isn't provided
        if (TextUtils.isEmpty(eventId)) {
            eventId = SharedPrefs.getInstance(context).getString2("chirpe","current_event_id");
        }

        // make sure we have a safety valve for the safety valve
        if (TextUtils.isEmpty(eventId)) {
            eventId = String.valueOf(4706);
        }

        String databaseName = String.format("%s.sqlite", eventId);

        File databasePath = new File(context.getDatabasePath(databaseName).getAbsolutePath());
        File file = new File(databasePath.getAbsolutePath());

        boolean createFolder = true;

        if (!file.getParentFile().exists()) {
            createFolder = file.getParentFile().mkdirs();
        }

        // If the parent folder could not be created the asset copy is skipped, and opening below
        // relies on whatever file is already there.
        if (createFolder) {
            // The asset is copied only when no file exists, so an existing database, including one
            // produced by rebuildDatabase, is never overwritten.
            if (!file.exists()) {
                try (
                        Source source = Okio.source(context.getAssets().open(databaseName));
                        BufferedSink sink = Okio.buffer(Okio.sink(file))
                ) {
                    sink.writeAll(source);
                }
            }
        }

        BriteDatabase db;

        // Only one cached handle is kept per event id; a second call with the same id reuses it
        // and skips building a new helper.
        if (databases.containsKey(eventId) && databases.containsKey(eventId)) {
            db = databases.get(eventId);
        } else {

            ChirpeSqliteHelper helper = new ChirpeSqliteHelper(context, databaseName, null, 1);
            db = A2zApplication.getInstance().getDatabaseFactory().wrapDatabaseHelper(context, helper, "DATABASE_PASSWORD", Schedulers.io());
            db.setLoggingEnabled(false);

            databases.put(eventId, db);
        }

        return db;
    }

    /**
     * Rebuilds the event database into a temporary file carrying over appointments, beacon logs and
     * the attendee's own marks (device favourites, visited booths, registered sessions, saved
     * notes), then swaps it in. Any failure is logged, not
     * thrown.
     */
    public void rebuildDatabase(String eventId) {
        String tempDb = String.format("%s_new.sqlite", eventId);
        String origDb = String.format("%s.sqlite", eventId);

        // Get old beacon logs
        // Get old appointments
        // Write this data to a temp database
        try {
            // get the appointments
            List<Appointment> appointments = getAppointments(eventId);

            // get the beacon logs
            List<BeaconMessageLog> beaconMessageLogs = getBeaconMessageLogs(eventId);

            // get the ids of the booths favourited on the device
            List<Integer> favoriteBooths = getBoothIds(eventId);

            // get the ids of the sessions favourited on the device
            List<Integer> favoriteSessions = getSessionIds(eventId);

            // get the booth id/note pairs
            List<Pair<Integer, String>> booths = getIdNamePairs(eventId, "Booth");

            // get the session id/note pairs
            List<Pair<Integer, String>> sessions = getIdNamePairs(eventId, "Session");

            // get the visited booth and registered session ids
            List<Integer> boothRows = getIds(eventId, "Booth");
            List<Integer> sessionRows = getIds(eventId, "Session");

            // create a new sqlite file
            ChirpeSqliteHelper helper = new ChirpeSqliteHelper(context, tempDb, null, 1);
            // The temporary database is built from a fresh asset-free helper under the temp name;
            // closing it through try-with-resources releases the file before the rename below.
            try (BriteDatabase db = A2zApplication.getInstance().getDatabaseFactory().wrapDatabaseHelper(context, helper, "DATABASE_PASSWORD", Schedulers.io())) {
                db.setLoggingEnabled(false);
                // All imports share one transaction; trans.markSuccessful() marks it successful, and leaving
                // the block early without it rolls every write back, so the temp file is never
                // half-filled.
                try (BriteDatabase.Transaction trans = db.newTransaction()) {
                    // import the data
                    insertAppointments(db, appointments);
                    insertBeaconLogs(db, beaconMessageLogs);
                    markBoothFavorites(db, favoriteBooths);
                    markSessionFavorites(db, favoriteSessions);
                    updateNames(db, "Booth", booths);
                    updateNames(db, "Session", sessions);
                    markVisitedOrRegistered(db, "Booth", boothRows);
                    markVisitedOrRegistered(db, "Session", sessionRows);
                    trans.markSuccessful();
                }
            }

            // replace the current db with the temp db
            File origFile = new File(context.getDatabasePath(origDb).getAbsolutePath());
            File sourceFile = new File(context.getDatabasePath(tempDb).getAbsolutePath());


            // Pending subscriptions are cleared before closing the cached database, so no queued
            // query runs against a handle that is about to be closed.
            disposables.clear();
            if (databases.containsKey(eventId)) {
                databases.get(eventId).close();
            }

            // The original file must be gone before the rename, and the cached handle was closed
            // just above, so the rename never lands on an open file; if either step fails the
            // exception is logged by the outer catch and the temp file stays behind.
            if (!origFile.delete() || !sourceFile.renameTo(origFile)) {
                throw new RuntimeException("Unable to delete/rename sqlite file");
            }

            // The closed handle is dropped from the cache so openDatabase builds a fresh helper
            // over the renamed file instead of returning the closed one.
            databases.remove(eventId);
            this.openDatabase(eventId);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Reads the ids of visited booths or registered sessions; any name other than "Booth" reads
     * sessions.
     * If opening fails the error is logged and the ids read so far are returned.
     */
    private List<Integer> getIds(String eventId, String tablename) {
        List<Integer> ids = new ArrayList<>();

        try (Cursor c = (tablename.equals("Booth") ? openDatabase(eventId).query(Booth.FACTORY.getVisitedOnDevice().statement) : openDatabase(eventId).query(Session.FACTORY.queryRegistered().statement))) {
            while (c.moveToNext()) {
                ids.add(tablename.equals("Booth") ? Booth.ADAPTER.map(c).getBoothId() : Session.BUILDER_ADAPTER.map(c).getSessionId());
            }
        } catch (IOException ex) {
            Timber.e(ex);
        }

        return ids;
    }

    /**
     * Reads id/saved-note pairs for restoring notes after a rebuild; an open failure is logged and
     * yields a partial or empty list.
     */
    private List<Pair<Integer, String>> getIdNamePairs(String eventId, String tablename) {
        List<Pair<Integer, String>> items = new ArrayList<>();

        try (Cursor c = (tablename.equals("Booth") ? openDatabase(eventId).query(Booth.FACTORY.getBoothsWithNotes().statement) : openDatabase(eventId).query(Session.FACTORY.querySavedNotes().statement))) {
            while (c.moveToNext()) {
                Pair<Integer, String> item;

                if (tablename.equals("Booth")) {
                    Booth b = Booth.ADAPTER.map(c);
                    item = new Pair<>(b.getBoothId(), b.getSavedNote());
                } else {
                    Session s = Session.BUILDER_ADAPTER.map(c);
                    item = new Pair<>(s.getSessionId(), s.getSavedNote());
                }

                items.add(item);
            }
        } catch (IOException ex) {
            Timber.e(ex);
        }

        return items;
    }

    /**
     * Ids of sessions favourited on the device, so the flag can be reapplied in the rebuilt file.
     */
    private List<Integer> getSessionIds(String eventId) {
        List<Integer> sessions = new ArrayList<>();

        try (Cursor c = openDatabase(eventId).query(Session.FACTORY.queryFavorites().statement)) {
            while (c.moveToNext()) {
                sessions.add(Session.BUILDER_ADAPTER.map(c).getSessionId());
            }
        } catch (IOException ex) {
            Timber.e(ex);
        }

        return sessions;
    }

    /**
     * Ids of booths favourited on the device, so the flag can be reapplied in the rebuilt file.
     */
    private List<Integer> getBoothIds(String eventId) {
        List<Integer> booths = new ArrayList<>();

        try (Cursor c = openDatabase(eventId).query(Booth.FACTORY.getFavoritesOnDevice().statement)) {
            while (c.moveToNext()) {
                booths.add(Booth.ADAPTER.map(c).getBoothId());
            }
        } catch (IOException ex) {
            Timber.e(ex);
        }

        return booths;
    }

    private List<Appointment> getAppointments(String eventId) {
        List<Appointment> appts = new ArrayList<>();

        try (Cursor c = openDatabase(eventId).query(Appointment.BUILDER.selectActive().statement)) {
            while (c.moveToNext()) {
                appts.add(Appointment.RX_MAPPER.map(c));

            }
        } catch (IOException ex) {
            Timber.e(ex);
        }

        return appts;
    }

    private List<BeaconMessageLog> getBeaconMessageLogs(String eventId) {
        List<BeaconMessageLog> beaconMessageLogs = new ArrayList<>();

        try (Cursor c = openDatabase(eventId).query(BeaconMessageLog.BUILDER.selectAll().statement)) {
            while (c.moveToNext()) {
                BeaconMessageLog log = BeaconMessageLog.RX_MAPPER.map(c);
                beaconMessageLogs.add(log);
            }
        } catch (IOException ex) {
            Timber.e(ex);
        }

        return beaconMessageLogs;
    }

    /**
     * Marks each listed booth visited, or session registered, by id and returns the number of rows updated;
     * any type other than "Booth" is treated as "Session". An empty list updates nothing and
     * returns 0.
     */
    private int markVisitedOrRegistered(BriteDatabase db, String exhibitType, List<Integer> boothIds) {
        if (exhibitType.equals("Booth")) {
            int i = 0;

            for (int x = 0; x < boothIds.size(); x++) {
                i += db.update("Booth", flag("IsVisitedOnDevice"), "BoothID = ?", new String[]{String.valueOf(boothIds.get(x))});
            }

            return i;
        } else {
            int i = 0;

            for (int x = 0; x < boothIds.size(); x++) {
                i += db.update("Session", flag("IsRegistered"), "SessionID = ?", new String[]{String.valueOf(boothIds.get(x))});
            }

            return i;
        }
    }

    /**
     * Writes back each saved id/note pair by id and returns the number of rows updated;
     * any type other than "Booth" is treated as "Session".
     */
    private int updateNames(BriteDatabase db, String exhibitType, List<Pair<Integer, String>> data) {
        if (exhibitType.equals("Booth")) {
            int i = 0;

            for (int x = 0; x < data.size(); x++) {
                i += db.update("Booth", note(data.get(x).second), "BoothID = ?", new String[]{String.valueOf(data.get(x).first)});
            }

            return i;
        } else {
            int i = 0;

            for (int x = 0; x < data.size(); x++) {
                i += db.update("Session", note(data.get(x).second), "SessionID = ?", new String[]{String.valueOf(data.get(x).first)});
            }

            return i;

        }
    }

    private int markSessionFavorites(BriteDatabase db, List<Integer> sessions) {
        int i = 0;

        for (int x = 0; x < sessions.size(); x++) {
            i += db.update("Session", flag("IsFavoriteonDevice"), "SessionID = ?", new String[]{String.valueOf(sessions.get(x))});
        }

        return i;
    }

    private int markBoothFavorites(BriteDatabase db, List<Integer> booths) {
        int i = 0;

        for (int x = 0; x < booths.size(); x++) {
            i += db.update("Booth", flag("IsFavoriteonDevice"), "BoothID = ?", new String[]{String.valueOf(booths.get(x))});
        }

        return i;
    }

    /**
     * Counts only rows whose insert did not return -1, so failed inserts are skipped rather than
     * aborting the rebuild.
     */
    private int insertBeaconLogs(BriteDatabase db, List<BeaconMessageLog> data) {
        int i = 0;

        for (int x = 0; x < data.size(); x++) {
            BeaconMessageLog log = data.get(x);

            if (db.insert("BeaconMessageLog", BeaconMessageLog.BUILDER.marshal(log).toContentValues()) != -1) {
                i++;
            }
        }

        return i;
    }

    /**
     * Counts only rows whose insert did not return -1; a failed insert is skipped.
     */
    private int insertAppointments(BriteDatabase db, List<Appointment> data) {
        int i = 0;

        for (int x = 0; x < data.size(); x++) {
            Appointment appt = data.get(x);

            if (db.insert("Appointment", Appointment.BUILDER.valuesFrom(appt).getValues()) != -1) {
                i++;
            }
        }

        return i;
    }

    private static ContentValues flag(String column) {
        ContentValues values = new ContentValues();
        values.put(column, true);
        return values;
    }

    private static ContentValues note(String savedNote) {
        ContentValues values = new ContentValues();
        values.put("SavedNote", savedNote);
        return values;
    }

    /**
     * Gets the actual database file
     *
     * @param databaseName the long name of the database
     * @return the actual file
     */
    public File getDatabaseFile(String databaseName) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        String pathname = filesDir + File.separator + "databases";
        File databaseDir = new File(pathname);
        File dbFile = null;

        if (databaseDir.exists()) {
            File child = new File(databaseDir, databaseName);

            if (child.exists()) {
                dbFile = new File(databaseDir, databaseName);
            }
        }

        return dbFile;
    }
}
