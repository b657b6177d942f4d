package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.ItinerarySession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.utils.ParentSessionTransformer;
import a2z.Mobile.BaseMultiEvent.utils.SessionGroupingTransformer;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.squareup.b.b_2;
import com.squareup.c.d;

import io.reactivex.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads and updates {@link Session} data.
 */
public final class SessionRepository {

    private static SessionRepository instance;

    /**
     * Only the first call builds the instance; later calls are ignored even with different
     * arguments. The application context is kept rather than the caller's context.
     */
    public static void init(
            A2ZExpoService expoService,
            EventSettings settingsStore,
            Context context) {
        if (instance == null) {
            instance = new SessionRepository(expoService, settingsStore,
                    context.getApplicationContext());
        }
    }

    /**
     * Returns null until init has been called.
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
     * Emits Session.empty() when no row matches the id, and completes after the first emission
     * instead of following later table changes.
     */
    private l<Session> loadSessionOrEmpty(b_2 db, int sessionId) {
        d query = Session.FACTORY.selectById(sessionId);
        return db.a("Session", query.a, query.b)
                .a(Session.CURSOR_MAPPER, Session.empty())
                .take(1);
    }

    /**
     * Writes one boolean column for a single session. If no row was changed, the stream completes
     * without emitting anything. Otherwise it re-reads the row so that the caller sees the stored
     * state.
     */
    public l<Session> updateSessionFlag(
            b_2 db, int sessionId, String sessionFlag, boolean value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(sessionFlag, value);
        return l.just(db.a("Session", contentValues, String.format("%s = ?",
                "SessionID"), new String[]{String.valueOf(sessionId)}))
                .filter(rowsAffected -> rowsAffected > 0)
                .flatMap(rowsAffected -> loadSessionOrEmpty(db, sessionId))
                .take(1);
    }

    /**
     * If the database cannot be opened, the session that was passed in is emitted unchanged, so
     * the caller still gets an item.
     */
    public l<Session> updateSessionFlag(
            String dbName, Session session, String sessionFlag, boolean value) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return updateSessionFlag(EventDatabaseManager.getInstance(context).openDatabase(dbName),
                    session.sessionId(), sessionFlag, value);
        }
        catch (IOException e) {
            e.printStackTrace();
            return l.just(session);
        }
    }

    /**
     * Sends the ids of all locally favorited sessions to the server's add-to-itinerary call. Emits
     * 1 if the server's result parses as "true" and 0 otherwise or on any error. Emits
     * Integer.MIN_VALUE when there is no usable contact id.
     */
    l<Integer> syncAddToItinerary(
            b_2 db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        String eventId = eventSettings.getString("session_id", "");
        String contactId = userSettings.getString("contact_id", "");
        // The contact id must be non-empty, and if it is all digits it must not be zero. For
        // example, "0" is skipped, while "12" or "ab3" goes ahead. A digits-only value too large
        // for an int throws here.
        if (!TextUtils.isEmpty(contactId) && (!TextUtils.isDigitsOnly(contactId) ||
                Integer.parseInt(contactId) != 0)) {
            return loadFavoriteSessions(db)
                    .flatMapIterable(sessions -> sessions)
                    .map(session -> session.sessionId())
                    .toList()
                    .a(sessionIds -> TextUtils.join(",", sessionIds))
                    .a(sessionIds -> TextUtils.isEmpty(sessionIds) ? "," : sessionIds)
                    .b()
                    .flatMap(sessionIds -> expoService.addToItineraryRx(eventId, contactId, sessionIds))
                    .map(response -> Boolean.parseBoolean((String) response.data.result.value) ? 1 : 0)
                    .onErrorReturn(t -> {
                        c.a.a_2.c(t);
                        return 0;
                    });
        }
        else {
            return l.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Same flow as syncAddToItinerary, but the ids come from registered sessions and go to the
     * remove call. It emits 1, 0 or Integer.MIN_VALUE on the same terms.
     */
    l<Integer> syncRemoveFromItinerary(
            b_2 db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        String eventId = eventSettings.getString("session_id", "");
        String contactId = userSettings.getString("contact_id", "");
        if (!TextUtils.isEmpty(contactId) && (!TextUtils.isDigitsOnly(contactId) ||
                Integer.parseInt(contactId) != 0)) {
            return loadRegisteredSessions(db)
                    .flatMapIterable(sessions -> sessions)
                    .map(session -> session.sessionId())
                    .toList()
                    .a(sessionIds -> TextUtils.join(",", sessionIds))
                    .a(sessionIds -> TextUtils.isEmpty(sessionIds) ? "," : sessionIds)
                    .b()
                    .flatMap(sessionIds -> expoService.removeFromItineraryRx(eventId, contactId, sessionIds))
                    .map(response -> Boolean.parseBoolean((String) response.data.result.value) ? 1 : 0)
                    .onErrorReturn(t -> {
                        c.a.a_2.c(t);
                        return 0;
                    });
        }
        else {
            return l.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Fetches the server itinerary and rewrites the local favorite flags to match it. Emits the
     * number of sessions returned, 0 on error, or Integer.MIN_VALUE when the contact id is
     * unusable.
     */
    l<Integer> syncMyItinerary(
            b_2 db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        String eventId = eventSettings.getString("session_id", "");
        String externalEventId = settingsStore.getString("ExternalEventId");
        String contactId = userSettings.getString("contact_id", "");
        String coEventConf =  settingsStore.getString("CoEventConf");
        // The event list is the external id, plus ",CoEventConf" when that setting is present. For
        // example, "E1" with "E2" becomes "E1,E2".
        String allEventsForGuestApp = !TextUtils.isEmpty(coEventConf) ? externalEventId + "," + coEventConf : externalEventId;
        if (!TextUtils.isEmpty(contactId) && (!TextUtils.isDigitsOnly(contactId) ||
                Integer.parseInt(contactId) != 0)) {
            return expoService.getMyItineraryRx(eventId, allEventsForGuestApp, contactId)
                    .map(response -> (List<ItinerarySession>)response.data.result.value)
                    .map(sessions -> sessions == null ? new ArrayList<ItinerarySession>() : sessions)
                    .doOnNext(sessions -> saveFavorites(db, sessions))
                    .map(sessions -> sessions.size())
                    .onErrorReturn(t -> {
                        c.a.a_2.c(t);
                        return 0;
                    })
                    ;
        }
        else {
            return l.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Same as syncMyItinerary, but the server's registered sessions are applied through
     * saveRegistered.
     */
    l<Integer> syncMyRegisteredSessions(
            b_2 db,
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
                    .map(response -> (List<ItinerarySession>)response.data.result.value)
                    .map(sessions -> sessions == null ? new ArrayList<ItinerarySession>() : sessions)
                    .doOnNext(sessions -> saveRegistered(db, sessions))
                    .map(sessions -> sessions.size())
                    .onErrorReturn(t -> {
                        c.a.a_2.c(t);
                        return 0;
                    })
                    ;
        }
        else {
            return l.just(Integer.MIN_VALUE);
        }
    }

    /**
     * Clears every IsFavorite flag, then sets IsFavorite and IsFavoriteonDevice on each listed
     * session, all in one transaction. The return value is the rows matched by the list plus the
     * rows whose device flag was cleared.
     */
    private int saveFavorites(b_2 db, List<ItinerarySession> sessionIdList) {
        int favorites = 0;
        if (sessionIdList != null) {

            // wrap multiple updates within a transaction grouping
            b_2.c_2 transaction
                    = db.c();
            try {
                int itaDeviceSet = 0;
                ContentValues contentValues = new ContentValues();
                contentValues.put("IsFavorite", false);
                // Runs first, so that any session missing from the server list ends up
                // unfavorited.
                db.a("Session", contentValues, null, new String[0]);
                for (int i = 0; i < sessionIdList.size(); i++) {
                    contentValues = new ContentValues();
                    contentValues.put("IsFavorite", true);
                    contentValues.put("IsFavoriteonDevice", true);
                    // Ids with no local row add 0 to the count.
                    itaDeviceSet += db.a("Session", contentValues, String.format("%s = ?",
                            "SessionID"), new String[]{String.valueOf(sessionIdList.get(i).sessionId)});
                }

                // unset flag if FavoriteOnDevice is set but Favorite is not set
                contentValues = new ContentValues();
                contentValues.put("IsFavoriteonDevice", false);
                int deviceOnly = db.a("Session", contentValues,
                        String.format("%s = 1 AND %s = 0",
                                "IsFavoriteonDevice", "IsFavorite"), new String[0]);
                // For example, 3 listed sessions found locally and 2 stale device-only flags give
                // 5.
                favorites = itaDeviceSet + deviceOnly;

                // mark transaction successful
                transaction.a();
            } finally {

                // close the transaction grouping
                transaction.b();
            }
        }
        return favorites;
    }

    /**
     * Also clears all IsRegistered flags before applying the list. A registered session is marked
     * as a favorite too.
     */
    private int saveRegistered(b_2 db, List<ItinerarySession> sessionIdList) {
        int registered = 0;
        b_2.c_2 transaction
                = db.c();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("IsRegistered", false);
            db.a("Session", contentValues, null, new String[0]);
            // without a list the transaction ends unmarked
            if (sessionIdList == null) {
                // Because the transaction is never marked successful, the clearing above is rolled
                // back when the transaction closes.
                return registered;
            }
            for (int i = 0; i < sessionIdList.size(); i++) {
                contentValues = new ContentValues();
                contentValues.put("IsRegistered", true);
                contentValues.put("IsFavorite", true);
                contentValues.put("IsFavoriteonDevice", true);
                registered += db.a("Session", contentValues, String.format("%s = ?",
                        "SessionID"), new String[]{String.valueOf(sessionIdList.get(i).sessionId)});
            }

            // mark transaction successful
            transaction.a();
        } finally {

            // close the transaction grouping
            transaction.b();
        }
        return registered;
    }

    /**
     * Single snapshot of the favorite rows; take(1) stops further emissions when the table
     * changes.
     */
    private l<List<Session>> loadFavoriteSessions(b_2 db) {
        return db.a("Session", Session.FACTORY.selectFavorites().a)
                .b(Session.CURSOR_MAPPER)
                .take(1);
    }

    private l<List<Session>> loadRegisteredSessions(b_2 db) {
        return db.a("Session", Session.FACTORY.selectRegistered().a)
                .b(Session.CURSOR_MAPPER)
                .take(1);
    }

    /**
     * Resets the favorite, device and registered flags on every session in one transaction, and
     * returns the number of rows changed.
     */
    public int clearFlags(b_2 db) {
        int flags = 0;
        // wrap the update within a transaction grouping
        b_2.c_2 transaction
                = db.c();
        try {

            // clear all flags
            ContentValues contentValues = new ContentValues();
            contentValues.put("IsFavorite", false);
            contentValues.put("IsFavoriteonDevice", false);
            contentValues.put("IsRegistered", false);

            int rowsAffected = db.a("Session", contentValues, null, new String[0]);

            flags = flags + rowsAffected;

            // mark transaction successful
            transaction.a();
        } finally {

            // close the transaction grouping
            transaction.b();
        }
        return flags;
    }

    /**
     * Does nothing if the database cannot be opened.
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
     * Only a digits-only contact id greater than zero reaches the server. The local IsFavorite
     * column is written only after the server replies with exactly "Success". Server errors are
     * ignored, so the local flag is left untouched.
     */
    public void syncFavorite(
            b_2 db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings,
            Session session) {
        String contactId = userSettings.getString("contact_id", "");
        String eventId = eventSettings.getString("session_id", "");
        // sync with the host server if contact data exists
        if (!TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId)) {
            int contact = Integer.parseInt(contactId);
            try {
                if (contact > 0) {
                    l<String> responseErrorMessage;
                    // add or remove depending on the favorite flag
                    if (session.isFavorite()) {
                        responseErrorMessage = expoService.addToItineraryRx(eventId,
                                contactId, String.valueOf(session.sessionId()))
                                .map(wsData -> wsData.data.message);
                    }
                    else {
                        responseErrorMessage = expoService.removeFromItineraryRx(eventId,
                                contactId, String.valueOf(session.sessionId()))
                                .map(wsData -> wsData.data.message);
                    }

                    // Subscription happens here, so the request runs as a side effect; the caller
                    // receives nothing to track or dispose.
                    responseErrorMessage
                            .filter(message -> message.equals("Success"))
                            .subscribeOn(io.reactivex.h.a_2.b())
                            .observeOn(io.reactivex.h.a_2.b())
                            .subscribe(message ->
                                            updateSessionFlag(db, session.sessionId(),
                                                    "IsFavorite",
                                                    session.isFavorite()),
                                    throwable -> {

                                    })
                    ;
                }
            } catch (Exception e) {
                // empty
            }
        }
    }

    public l<List<ParentSession>> loadParentSessionsByType(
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
            return l.just(new ArrayList<>());
        }
    }

    /**
     * selectByFilter binds the selected date twice, and selectByAlternateFilter binds it three
     * times. Each query takes one snapshot and is then grouped into parent sessions.
     */
    private l<List<ParentSession>> loadParentSessionsByType(
            b_2 db,
            int dateFilter,
            int selectedDate,
            boolean isSorted) {
        com.squareup.b.c_2 queryObservable;
        // filter 334 has its own query; 333 and any other value use the same one
        switch (dateFilter) {
            case 333: {
                d query = Session.FACTORY.selectByFilter(
                        selectedDate,
                        selectedDate);
                queryObservable = db.a("Session", query.a, query.b);
                break;
            }
            case 334: {
                d query = Session.FACTORY.selectByAlternateFilter(
                        selectedDate,
                        selectedDate,
                        selectedDate);
                queryObservable = db.a("Session", query.a, query.b);
                break;
            }
            default: {
                d query = Session.FACTORY.selectByFilter(
                        selectedDate,
                        selectedDate);
                queryObservable = db.a("Session", query.a, query.b);
                break;
            }
        }
        SessionGroupingTransformer grouper = new SessionGroupingTransformer(isSorted);
        return queryObservable
                .b(Session.CURSOR_MAPPER)
                .take(1)
                .compose(grouper);
    }

    public l<List<ParentSession>> loadParentSessionsByCode(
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
            return l.just(new ArrayList<>());
        }
    }

    /**
     * The same code is bound to all eight parameters of selectByCode.
     */
    private l<List<ParentSession>> loadParentSessionsByCode(
            b_2 db,
            String code,
            boolean isSorted) {
        SessionGroupingTransformer grouper = new SessionGroupingTransformer(isSorted);
        d query = Session.FACTORY.selectByCode(
                code,
                code,
                code,
                code,
                code,
                code,
                code,
                code);
        return db.a("Session", query.a, query.b)
                .b(Session.CURSOR_MAPPER)
                .take(1)
                .compose(grouper);
    }


    /**
     * Unlike loadSessionOrEmpty, a missing row gives no fallback Session.
     */
    public l<Session> loadSession(b_2 db, int sessionId) {
        d query = Session.FACTORY.selectById(sessionId);
        return db.a("Session", query.a, query.b)
                .a(Session.CURSOR_MAPPER)
                .take(1);
    }

    /**
     * If the database cannot be opened, the stream completes without emitting.
     */
    public l<Session> loadSession(String dbName, int sessionId) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            return loadSession(EventDatabaseManager.getInstance(context).openDatabase(dbName), sessionId);
        }
        catch (IOException e) {
            e.printStackTrace();
            return l.empty();
        }
    }

    /**
     * Fallback used when the database fails to open, so that subscribers still receive a
     * ParentSession.
     */
    private l<ParentSession> defaultParentSession() {
        return l.just(ParentSession.builder()
                .session(Session.empty())
                .build());
    }


    public l<ParentSession> loadParentSession(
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

    private l<ParentSession> queryParentSession(
            b_2 db,
            int sessionId) {
        // The session id fills both parameters of the query.
        d query = Session.FACTORY.selectParentSession(sessionId, sessionId);
        return db.a("Session", query.a, query.b)
                .b(Session.CURSOR_MAPPER)
                .take(1)
                .compose(new ParentSessionTransformer());
    }

    public l<ParentSession> loadParentSessionAlt(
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

    private l<ParentSession> queryParentSessionAlt(
            b_2 db,
            int sessionId) {
        d query = Session.FACTORY.selectParentSessionAlt(sessionId, sessionId);
        return db.a("Session", query.a, query.b)
                .b(Session.CURSOR_MAPPER)
                .take(1)
                .compose(new ParentSessionTransformer());
    }

    /**
     * Opening the database and building the query share one try block, so an IOException from the
     * open yields an empty list.
     */
    public l<List<ParentSession>> loadAllParentSessions(
            String dbName,
            boolean isSorted) {
        try {
            // wrap java.io.IOException (db open failed) in a fallback observable
            b_2 db =
                    EventDatabaseManager.getInstance(context).openDatabase(dbName);
            SessionGroupingTransformer grouper = new SessionGroupingTransformer(isSorted);
            return db.a("Session", Session.FACTORY.selectAll().a)
                    .b(Session.CURSOR_MAPPER)
                    .take(1)
                    .compose(grouper);
        }
        catch (IOException e) {
            e.printStackTrace();
            return l.just(new ArrayList<>());
        }
    }
}
