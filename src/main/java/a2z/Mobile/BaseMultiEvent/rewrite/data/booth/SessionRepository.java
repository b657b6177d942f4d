/*
 * Keeps a local SQLite Session table in step with the itinerary and registration lists held by the
 * expo web service, and loads sessions from that table for display. init creates one shared
 * instance holding the service, settings store and application context, and getInstance returns
 * null until it has run. The sync methods read the event id and contact id from preferences, push
 * locally starred session ids to the service's add and remove calls, then pull the server's lists
 * and rewrite the IsFavorite, IsFavoriteonDevice and IsRegistered columns inside transactions.
 * Methods that take a database name open it through EventDatabaseManager, and those that return an
 * observable fall back to a fixed value when opening throws IOException. Loads run a query once
 * (take(1)) instead of following later table changes, and map rows through Session.CURSOR_MAPPER.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Session2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.utils.ParentSessionTransformer;
import a2z.Mobile.BaseMultiEvent.utils.SessionGroupingTransformer;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Loads and updates {@link Session} data.
 */
public final class SessionRepository {

    /**
     * Set once by init; every later init call leaves it unchanged.
     */
    private static SessionRepository instance;

    /**
     * Only the first call has any effect, so the service and settings passed on later calls are
     * ignored.
     */
    public static void init(
            A2ZExpoService expoService,
            EventSettings settingsStore,
            Context context) {
        if (instance == null) {
            // The application context is kept so that this long-lived object does not hold on to a
            // shorter-lived context such as an Activity.
            instance = new SessionRepository(expoService, settingsStore,
                    context.getApplicationContext());
        }
    }

    /**
     * Returns null if init has not been called; SessionSyncManager dereferences the result without
     * checking.
     */
    public static SessionRepository getInstance() {
        return instance;
    }

    private final A2ZExpoService expoService;
    private final EventSettings settingsStore;
    private final Context context;

    private SessionRepository(
            A2ZExpoService expoService,
            EventSettings settingsStore,
            Context context) {
        this.expoService = expoService;
        this.settingsStore = settingsStore;
        this.context = context;
    }

    /**
     * Emits Session.empty() when no row has this id, so the caller always gets exactly one item;
     * take(1) stops SqlBrite from emitting again when the table changes later.
     */
    private Observable<Session> loadSessionOrEmpty(BriteDatabase db, int sessionId) {
        SqlDelightStatement query = Session.FACTORY.queryById(sessionId);
        return db.createQuery("Session", query.statement, query.args)
                .mapToOneOrDefault(Session.CURSOR_MAPPER, Session.empty())
                .take(1);
    }

    /**
     * sessionFlag is used as the column name. The update runs as soon as this method is called,
     * because Observable.just evaluates its argument immediately, not when the result is
     * subscribed. If no row matches (rowsAffected 0) the filter drops the count and the observable
     * completes with no item; otherwise it emits the row as re-read after the update.
     */
    public Observable<Session> updateSessionFlag(
            BriteDatabase db, int sessionId, String sessionFlag, boolean value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(sessionFlag, value);
        return Observable.just(db.update("Session", contentValues, String.format("%s = ?",
                "SessionID"), new String[]{String.valueOf(sessionId)}))
                .filter(rowsAffected -> rowsAffected > 0)
                .flatMap(rowsAffected -> loadSessionOrEmpty(db, sessionId))
                .take(1);
    }

    /**
     * If the database cannot be opened, the given session is emitted unchanged and nothing is
     * written.
     */
    public Observable<Session> updateSessionFlag(
            String dbName, Session session, String sessionFlag, boolean value) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return updateSessionFlag(EventDatabaseManager.getInstance(context).openDatabase(dbName),
                    session.getSessionId(), sessionFlag, value);
        }
        catch (IOException e) {
            e.printStackTrace();
            return Observable.just(session);
        }
    }

    /**
     * Emits 1 when the server's root value parses as "true", and 0 for any other value or any
     * error. Emits Integer.MIN_VALUE without calling the server when the contact id is empty or is
     * "0". A non-numeric id such as "abc" passes this test and is sent as is.
     */
    Observable<Integer> syncAddToItinerary(
            BriteDatabase db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        // The id sent to the service as the event id is stored under the key "session_id",
        // defaulting to "".
        String eventId = eventSettings.getString("session_id", "");
        String contactId = userSettings.getString("contact_id", "");
        if (!TextUtils.isEmpty(contactId) && (!TextUtils.isDigitsOnly(contactId) ||
                Integer.parseInt(contactId) != 0)) {
            // Favourite ids are joined with commas, for example sessions 5 and 9 give "5,9". With
            // no favourites the string is "," rather than empty, so the call is still made with a
            // non-empty list argument.
            return loadFavoriteSessions(db)
                    .flatMapIterable(sessions -> sessions)
                    .map(session -> session.getSessionId())
                    .toList()
                    .map(sessionIds -> TextUtils.join(",", sessionIds))
                    .map(sessionIds -> TextUtils.isEmpty(sessionIds) ? "," : sessionIds)
                    .toObservable()
                    .flatMap(sessionIds -> expoService.addToItineraryRx(eventId, contactId, sessionIds))
                    .map(response -> Boolean.parseBoolean((String) response.a2zRootNode.Value) ? 1 : 0)
                    .onErrorReturn(t -> {
                        // The error is logged and turned into 0, so the steps chained after this
                        // in SessionSyncManager still run.
                        Timber.e(t);
                        return 0;
                    });
        }
        else {
            // Integer.MIN_VALUE tells "no logged-in contact" apart from a failed call, which gives
            // 0.
            return Observable.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Same flow as syncAddToItinerary, but the ids come from sessions unstarred on the device that
     * the server still lists, and go to the remove call. It emits 1, 0 or Integer.MIN_VALUE on the
     * same terms.
     */
    Observable<Integer> syncRemoveFromItinerary(
            BriteDatabase db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        String eventId = eventSettings.getString("session_id", "");
        String contactId = userSettings.getString("contact_id", "");
        if (!TextUtils.isEmpty(contactId) && (!TextUtils.isDigitsOnly(contactId) ||
                Integer.parseInt(contactId) != 0)) {
            return loadServerOnlyFavorites(db)
                    .flatMapIterable(sessions -> sessions)
                    .map(session -> session.getSessionId())
                    .toList()
                    .map(sessionIds -> TextUtils.join(",", sessionIds))
                    .map(sessionIds -> TextUtils.isEmpty(sessionIds) ? "," : sessionIds)
                    .toObservable()
                    .flatMap(sessionIds -> expoService.removeFromItineraryRx(eventId, contactId, sessionIds))
                    .map(response -> Boolean.parseBoolean((String) response.a2zRootNode.Value) ? 1 : 0)
                    .onErrorReturn(t -> {
                        Timber.e(t);
                        return 0;
                    });
        }
        else {
            return Observable.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Emits the number of sessions the server returned, not the number of rows updated. A missing
     * list counts as 0, an error also gives 0, and a missing or zero contact gives
     * Integer.MIN_VALUE.
     */
    Observable<Integer> syncMyItinerary(
            BriteDatabase db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        String eventId = eventSettings.getString("session_id", "");
        String externalEventId = settingsStore.getString("ExternalEventId");
        String contactId = userSettings.getString("contact_id", "");
        String coEventConf =  settingsStore.getString("CoEventConf");
        // The event list is the external event id, followed by the co-event id when one is set.
        // For example "100" and "200" give "100,200"; with no co-event it is just "100".
        String allEventsForGuestApp = !TextUtils.isEmpty(coEventConf) ? externalEventId + "," + coEventConf : externalEventId;
        if (!TextUtils.isEmpty(contactId) && (!TextUtils.isDigitsOnly(contactId) ||
                Integer.parseInt(contactId) != 0)) {
            // saveFavorites overwrites the local favourite flags with the server's list as a side
            // effect, on whatever thread the service emits on. Its row count is discarded.
            return expoService.getMyItineraryRx(eventId, allEventsForGuestApp, contactId)
                    .map(response -> (List<Session2>)response.a2zRootNode.Value)
                    .map(sessions -> sessions == null ? new ArrayList<Session2>() : sessions)
                    .doOnNext(sessions -> saveFavorites(db, sessions))
                    .map(sessions -> sessions.size())
                    .onErrorReturn(t -> {
                        Timber.e(t);
                        return 0;
                    })
                    ;
        }
        else {
            return Observable.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Same flow as syncMyItinerary, but it fetches registered sessions and writes them through
     * saveRegistered, which also marks them as favourites.
     */
    Observable<Integer> syncMyRegisteredSessions(
            BriteDatabase db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        String eventId = eventSettings.getString("session_id", "");
        String externalEventId = settingsStore.getString("ExternalEventId");
        String contactId = userSettings.getString("contact_id", "");
        String coEventConf =  settingsStore.getString("CoEventConf");
        String allEventsForGuestApp = !TextUtils.isEmpty(coEventConf) ? externalEventId + "," + coEventConf : externalEventId;
        if (!TextUtils.isEmpty(contactId) && (!TextUtils.isDigitsOnly(contactId) ||
                Integer.parseInt(contactId) != 0)) {
            return expoService.getMyRegisteredSessionsRx(eventId, allEventsForGuestApp, contactId)
                    .map(response -> (List<Session2>)response.a2zRootNode.Value)
                    .map(sessions -> sessions == null ? new ArrayList<Session2>() : sessions)
                    .doOnNext(sessions -> saveRegistered(db, sessions))
                    .map(sessions -> sessions.size())
                    .onErrorReturn(t -> {
                        Timber.e(t);
                        return 0;
                    })
                    ;
        }
        else {
            return Observable.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Makes the server list the source of truth for favourites, in one transaction. First
     * IsFavorite is cleared on every row, then both flags are set for each listed id, then
     * IsFavoriteonDevice is cleared where IsFavorite is still false. Example: the server lists 3
     * and 7, both present locally, giving 2 updated rows, and one row starred only on the device
     * is cleared, giving 1 more, for a result of 3. A null list returns 0 without opening a
     * transaction. Local stars not yet pushed are lost here, so the add call has to run before
     * this one.
     */
    private int saveFavorites(BriteDatabase db, List<Session2> sessionIdList) {
        int favorites = 0;
        if (sessionIdList != null) {

            // wrap multiple updates within a transaction grouping
            BriteDatabase.Transaction transaction = db.newTransaction();
            try {
                int itaDeviceSet = 0;
                ContentValues contentValues = new ContentValues();
                contentValues.put("IsFavorite", false);
                // A null where clause matches every row in the table.
                db.update("Session", contentValues, null, new String[0]);
                for (int i = 0; i < sessionIdList.size(); i++) {
                    contentValues = new ContentValues();
                    contentValues.put("IsFavorite", true);
                    contentValues.put("IsFavoriteonDevice", true);
                    // An id with no local row updates 0 rows, so it adds nothing to the count.
                    itaDeviceSet += db.update("Session", contentValues, String.format("%s = ?",
                            "SessionID"), new String[]{String.valueOf(sessionIdList.get(i).sessionId)});
                }

                // unset flag if FavoriteOnDevice is set but Favorite is not set
                contentValues = new ContentValues();
                contentValues.put("IsFavoriteonDevice", false);
                // Any row whose device flag is set but is not on the server's list loses its
                // device flag.
                int deviceOnly = db.update("Session", contentValues,
                        String.format("%s = 1 AND %s = 0",
                                "IsFavoriteonDevice", "IsFavorite"), new String[0]);
                // The sum of matched ids and cleared device-only rows, not the number of
                // favourites.
                favorites = itaDeviceSet + deviceOnly;

                // mark transaction successful
                transaction.markSuccessful();
            } finally {

                // close the transaction grouping
                transaction.end();
            }
        }
        return favorites;
    }

    /**
     * Clears IsRegistered on every row, then marks each listed id as registered and as a
     * favourite, both on the server and on the device. It returns the number of matched rows.
     * Other rows keep their favourite flags, unlike in saveFavorites.
     */
    private int saveRegistered(BriteDatabase db, List<Session2> sessionIdList) {
        int registered = 0;
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("IsRegistered", false);
            db.update("Session", contentValues, null, new String[0]);
            // without a list the transaction ends unmarked
            if (sessionIdList == null) {
                // Returning before markSuccessful means ending the transaction rolls back the
                // clearing update, so the table is left as it was. syncMyRegisteredSessions
                // replaces a null list with an empty one, so it never reaches this branch.
                return registered;
            }
            for (int i = 0; i < sessionIdList.size(); i++) {
                contentValues = new ContentValues();
                contentValues.put("IsRegistered", true);
                contentValues.put("IsFavorite", true);
                contentValues.put("IsFavoriteonDevice", true);
                // Ids missing from the local table add 0 to the count.
                registered += db.update("Session", contentValues, String.format("%s = ?",
                        "SessionID"), new String[]{String.valueOf(sessionIdList.get(i).sessionId)});
            }

            // mark transaction successful
            transaction.markSuccessful();
        } finally {

            // close the transaction grouping
            transaction.end();
        }
        return registered;
    }

    /**
     * One snapshot of the rows matched by the favourites query, used as the ids to add on the
     * server.
     */
    private Observable<List<Session>> loadFavoriteSessions(BriteDatabase db) {
        return db.createQuery("Session", Session.FACTORY.queryFavorites().statement)
                .mapToList(Session.CURSOR_MAPPER)
                .take(1);
    }

    /**
     * One snapshot of the rows matched by queryServerOnlyFavorites, used by
     * syncRemoveFromItinerary as the ids to remove.
     */
    private Observable<List<Session>> loadServerOnlyFavorites(BriteDatabase db) {
        return db.createQuery("Session", Session.FACTORY.queryServerOnlyFavorites().statement)
                .mapToList(Session.CURSOR_MAPPER)
                .take(1);
    }

    /**
     * Resets all three flags on every Session row in one transaction and returns the number of
     * rows updated, which is every row in the table.
     */
    public int clearFlags(BriteDatabase db) {
        int flags = 0;
        // wrap the update within a transaction grouping
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {

            // clear all flags
            ContentValues contentValues = new ContentValues();
            contentValues.put("IsFavorite", false);
            contentValues.put("IsFavoriteonDevice", false);
            contentValues.put("IsRegistered", false);

            int rowsAffected = db.update("Session", contentValues, null, new String[0]);

            flags = flags + rowsAffected;

            // mark transaction successful
            transaction.markSuccessful();
        } finally {

            // close the transaction grouping
            transaction.end();
        }
        return flags;
    }

    /**
     * If the database cannot be opened, the error is only printed and no server call is made.
     */
    public void syncFavorite(
            String dbName,
            SharedPreferences eventSettings,
            SharedPreferences userSettings,
            Session session) {
        try {
            syncFavorite(EventDatabaseManager.getInstance(context).openDatabase(dbName),
                    eventSettings, userSettings, session);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one session's starred state to the server and returns at once; the request runs on the
     * io scheduler. The direction follows IsFavoriteOnDevice: add when it is set, remove when it
     * is not. Unlike the batch sync methods, the contact id here must be all digits and greater
     * than 0, so "abc" or "0" skips the call.
     */
    public void syncFavorite(
            BriteDatabase db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings,
            Session session) {
        String contactId = userSettings.getString("contact_id", "");
        String eventId = eventSettings.getString("session_id", "");
        // sync with the host server if contact data exists
        if (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId)) {
            // Parsed here so that the contact > 0 check below can drop zero.
            int contact = Integer.parseInt(contactId);
            try {
                if (contact > 0) {
                    Observable<String> responseErrorMessage;
                    // add or remove depending on the favorite flag
                    if (session.getIsFavoriteOnDevice()) {
                        responseErrorMessage = expoService.addToItineraryRx(eventId,
                                contactId, String.valueOf(session.getSessionId()))
                                .map(wsData -> wsData.a2zRootNode.Message);
                    }
                    else {
                        responseErrorMessage = expoService.removeFromItineraryRx(eventId,
                                contactId, String.valueOf(session.getSessionId()))
                                .map(wsData -> wsData.a2zRootNode.Message);
                    }

                    // Only a reply whose message equals "Success" leads to a write, and network
                    // errors are passed to an empty handler. On success IsFavorite is set to match
                    // the device flag. That write happens because updateSessionFlag performs the
                    // update when it is called; the observable it returns is not subscribed.
                    responseErrorMessage
                            .filter(message -> message.equals("Success"))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(message ->
                                            updateSessionFlag(db, session.getSessionId(),
                                                    "IsFavorite",
                                                    session.getIsFavoriteOnDevice()),
                                    throwable -> {

                                    })
                    ;
                }
            } catch (Exception e) {
                // empty
            }
        }
    }

    /**
     * An empty list is emitted if the database cannot be opened.
     */
    public Observable<List<ParentSession>> loadParentSessionsByType(
            String dbName,
            int dateFilter,
            int selectedDate,
            boolean isSorted) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return loadParentSessionsByType(EventDatabaseManager.getInstance(context).openDatabase(dbName),
                    dateFilter, selectedDate, isSorted);
        }
        catch (IOException e) {
            e.printStackTrace();
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * selectedDate is bound to every argument of the chosen statement. The flat list of rows is
     * then grouped into ParentSession items by SessionGroupingTransformer, with isSorted passed
     * through to it.
     */
    private Observable<List<ParentSession>> loadParentSessionsByType(
            BriteDatabase db,
            int dateFilter,
            int selectedDate,
            boolean isSorted) {
        QueryObservable queryObservable;
        // filter 334 has its own query; 333 and any other value use the same one
        switch (dateFilter) {
            case 333: {
                SqlDelightStatement query = Session.FACTORY.queryByDateSortId(
                        selectedDate,
                        selectedDate);
                queryObservable = db.createQuery("Session", query.statement, query.args);
                break;
            }
            case 334: {
                SqlDelightStatement query = Session.FACTORY.queryByTrack(
                        selectedDate,
                        selectedDate,
                        selectedDate);
                queryObservable = db.createQuery("Session", query.statement, query.args);
                break;
            }
            default: {
                SqlDelightStatement query = Session.FACTORY.queryByDateSortId(
                        selectedDate,
                        selectedDate);
                queryObservable = db.createQuery("Session", query.statement, query.args);
                break;
            }
        }
        SessionGroupingTransformer grouper = new SessionGroupingTransformer(isSorted);
        // take(1) gives a single result for the current table contents instead of a live query.
        return queryObservable
                .mapToList(Session.CURSOR_MAPPER)
                .take(1)
                .compose(grouper);
    }

    /**
     * An empty list is emitted if the database cannot be opened.
     */
    public Observable<List<ParentSession>> loadParentSessionsByCode(
            String dbName,
            String code,
            boolean isSorted) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return loadParentSessionsByCode(EventDatabaseManager.getInstance(context).openDatabase(dbName),
                    code, isSorted);
        }
        catch (IOException e) {
            e.printStackTrace();
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * The same search text is bound to all eight parameters of the searchSessions statement, and
     * the matches are grouped like the type-filtered load.
     */
    private Observable<List<ParentSession>> loadParentSessionsByCode(
            BriteDatabase db,
            String code,
            boolean isSorted) {
        SessionGroupingTransformer grouper = new SessionGroupingTransformer(isSorted);
        SqlDelightStatement query = Session.FACTORY.searchSessions(
                code,
                code,
                code,
                code,
                code,
                code,
                code,
                code);
        return db.createQuery("Session", query.statement, query.args)
                .mapToList(Session.CURSOR_MAPPER)
                .take(1)
                .compose(grouper);
    }


    /**
     * Unlike loadSessionOrEmpty, this uses mapToOne with no default row, so no Session.empty() is
     * supplied when the id is missing.
     */
    public Observable<Session> loadSession(BriteDatabase db, int sessionId) {
        SqlDelightStatement query = Session.FACTORY.queryById(sessionId);
        return db.createQuery("Session", query.statement, query.args)
                .mapToOne(Session.CURSOR_MAPPER)
                .take(1);
    }

    /**
     * Completes with no item if the database cannot be opened.
     */
    public Observable<Session> loadSession(String dbName, int sessionId) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return loadSession(EventDatabaseManager.getInstance(context).openDatabase(dbName), sessionId);
        }
        catch (IOException e) {
            e.printStackTrace();
            return Observable.empty();
        }
    }

    /**
     * The fallback for the single-parent loads: a ParentSession built around Session.empty().
     */
    private Observable<ParentSession> defaultParentSession() {
        return Observable.just(ParentSession.builder()
                .setSession(Session.empty())
                .buildCopy());
    }


    /**
     * If the database cannot be opened, emits the default parent built from an empty session.
     */
    public Observable<ParentSession> loadParentSession(
            String dbName,
            int sessionId) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return queryParentSession(EventDatabaseManager.getInstance(context).openDatabase(dbName),
                    sessionId);
        }
        catch (IOException e) {
            e.printStackTrace();
            return defaultParentSession();
        }
    }

    /**
     * sessionId fills both arguments of queryWithChildren. The resulting rows are turned into one
     * ParentSession stream by ParentSessionTransformer.
     */
    private Observable<ParentSession> queryParentSession(
            BriteDatabase db,
            int sessionId) {
        SqlDelightStatement query = Session.FACTORY.queryWithChildren(sessionId, sessionId);
        return db.createQuery("Session", query.statement, query.args)
                .mapToList(Session.CURSOR_MAPPER)
                .take(1)
                .compose(new ParentSessionTransformer());
    }

    /**
     * Same fallback as loadParentSession, but it uses the query for the children of a parent.
     */
    public Observable<ParentSession> loadParentSessionAlt(
            String dbName,
            int sessionId) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return queryParentSessionAlt(EventDatabaseManager.getInstance(context).openDatabase(dbName),
                    sessionId);
        }
        catch (IOException e) {
            e.printStackTrace();
            return defaultParentSession();
        }
    }

    /**
     * sessionId fills both arguments of queryChildrenOfParent. The rows then go through
     * ParentSessionTransformer, as in queryParentSession.
     */
    private Observable<ParentSession> queryParentSessionAlt(
            BriteDatabase db,
            int sessionId) {
        SqlDelightStatement query = Session.FACTORY.queryChildrenOfParent(sessionId, sessionId);
        return db.createQuery("Session", query.statement, query.args)
                .mapToList(Session.CURSOR_MAPPER)
                .take(1)
                .compose(new ParentSessionTransformer());
    }

    /**
     * Opens the database and runs the favourites-with-parents query inline. Only openDatabase can
     * throw the IOException caught here, and in that case an empty list is emitted.
     */
    public Observable<List<ParentSession>> loadAllParentSessions(
            String dbName,
            boolean isSorted) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            BriteDatabase db =
                    EventDatabaseManager.getInstance(context).openDatabase(dbName);
            SessionGroupingTransformer grouper = new SessionGroupingTransformer(isSorted);
            return db.createQuery("Session", Session.FACTORY.queryFavoritesWithParents().statement)
                    .mapToList(Session.CURSOR_MAPPER)
                    .take(1)
                    .compose(grouper);
        }
        catch (IOException e) {
            e.printStackTrace();
            return Observable.just(new ArrayList<>());
        }
    }
}
