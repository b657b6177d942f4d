/*
 * Keeps an event's booth data: it reads booths from the per-event database through SQLBrite
 * queries, sets booth flag columns, and syncs the user's favorite booths with the remote expo-plan
 * service. One instance is built by initialize and fetched by getInstance, which returns null
 * until initialize has run. Paged booth lists flow from loadBoothsPage through loadPage and
 * fetchPage into an in-memory cache. setBoothFlag, replaceFavorites and refreshFavorite patch that
 * cache as rows change, and clearFavorites and clearCache empty it. The three expo-plan methods
 * that return a count build the same comma-joined event number, and they emit Integer.MIN_VALUE
 * when no usable contact id is stored.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Booth2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ExhibitorCategory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Repository for handling booth data
 */

public final class BoothRepository {

    /**
     * Shared instance; it stays null until initialize runs, so any getInstance caller must come
     * after that call.
     */
    private static BoothRepository instance;

    // Data sources
    private final A2ZExpoService expoService;
    private final EventSettings settings;
    private final Context context;

    /**
     * Booth pages appended by fetchPage, returned as they are by loadPage and patched in place by
     * replaceCachedEntry; each pair's Boolean comes from BoothBuilder.toPair.
     */
    private List<Pair<Booth, Boolean>> cachedBooths;
    /**
     * Set by fetchPage to whether the cache size equals the requested limit, and reset to false by
     * clearCache.
     */
    private boolean fullyLoaded;

    /**
     * Only the first call builds the instance, and later calls are ignored even with different
     * arguments. The application context is stored instead of the passed one, so the long-lived
     * singleton does not hold a shorter-lived context.
     */
    public static void initialize(A2ZExpoService expoService,
                                  EventSettings settings,
                                  Context context) {
        if (instance == null) {
            instance = new BoothRepository(expoService,
                    settings,
                    context.getApplicationContext());
        }
    }

    public static BoothRepository getInstance() {
        return instance;
    }

    private BoothRepository(A2ZExpoService expoService,
                            EventSettings settings,
                            Context context) {
        this.expoService = expoService;
        this.settings = settings;
        this.context = context;
        this.cachedBooths = new ArrayList<>();
    }

    /**
     * Opens the event database and returns a live booth query; if opening fails with IOException
     * it emits one Booth.empty() instead of an error.
     */
    public Observable<Booth> observeBooth(String event, int boothId) {
        try {
            return queryBooth(EventDatabaseManager.getInstance(context)
                    .openDatabase(event), boothId);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Observable.just(Booth.empty());
    }

    /**
     * SQLBrite re-runs this query whenever the Booth table is written through this database, so
     * the observable keeps emitting; a missing id yields Booth.empty() rather than no item.
     */
    public Observable<Booth> queryBooth(BriteDatabase database, int boothId) {
        SqlDelightStatement queryArgs = Booth.FACTORY.getBoothById(boothId);
        return database
                .createQuery("Booth", queryArgs.statement, queryArgs.args)
                .mapToOneOrDefault(Booth.CURSOR_MAPPER, Booth.empty());
    }

    /**
     * Sets the one column named by flag on this booth's row. Observable.just takes an already
     * computed value, so the update runs when this method is called, not on subscribe. If at least
     * one row changed, the booth is read back once (take(1) ends the live query) and the fresh
     * copy replaces its cache entry; if no row matched, the stream completes empty.
     */
    public Observable<Booth> setBoothFlag(BriteDatabase database,
                                  Booth booth,
                                  String flag,
                                  boolean isChecked) {
        ContentValues values = new ContentValues();
        values.put(flag, isChecked);
        // Builds "BoothID = ?", so the id is bound as an argument instead of being spliced into
        // the SQL.
        String where = String.format("%s = ?", "BoothID");
        return Observable.just(database.update(
                "Booth",
                values,
                where,
                new String[]{String.valueOf(booth.getBoothId())}))
                .filter(i -> i > 0)
                .flatMap(i -> queryBooth(database, booth.getBoothId()))
                .take(1)
                .doOnNext(this::toggleCachedBooth);
    }

    /**
     * Reads all media library rows once and indexes them by booth id; toMap puts each row into a
     * map, so for a duplicate booth id the later row wins.
     */
    private Single<Map<Integer, MediaLibrary.MediaLibraryBuilder>>
    queryMediaLibraries(BriteDatabase database) {
        return database
                .createQuery("MediaLibrary",
                        MediaLibrary.FACTORY.queryAll().statement)
                .mapToList(MediaLibrary.CURSOR_MAPPER)
                .take(1)
                .flatMapIterable(all -> all)
                .toMap(MediaItem.MediaItemDetails::getBoothId);
    }

    /**
     * Falls back to an empty map when the database cannot be opened, so callers then treat every
     * booth as having no media library.
     */
    public Single<Map<Integer, MediaLibrary.MediaLibraryBuilder>>
    getMediaLibraries(String event) {
        try {
            return queryMediaLibraries(EventDatabaseManager.getInstance(context)
                    .openDatabase(event));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Single.just(new HashMap<>());
    }

    /**
     * Works like setBoothFlag, but if the database cannot be opened it emits the unchanged booth,
     * so the caller still gets one item.
     */
    public Observable<Booth> updateBoothFlag(String event,
                                    Booth booth,
                                    String flageTag,
                                    boolean isChecked) {
        try {
            return setBoothFlag(EventDatabaseManager
                            .getInstance(context).openDatabase(event),
                    booth, flageTag, isChecked);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Observable.just(booth);
    }

    /**
     * Sends the ids from the getFavoritesOnlyOnDevice query to the server's expo plan and emits
     * the integer the server returns in a2zRootNode.Value.
     */
    Observable<Integer> addToExpoPlan(BriteDatabase database,
                                    SharedPreferences regPrefs,
                                    SharedPreferences expoPrefs) {
        String sessionId = regPrefs.getString("session_id" , "");

        String eventNo = settings.getString("ExternalEventId");
        String trueEventID = expoPrefs.getString("contact_id", "");
        String alternateEventId = settings.getString("CoEventExpo");
        // For example, ExternalEventId "100" and CoEventExpo "200" give "100,200"; with no
        // co-event the string stays "100".
        if(!TextUtils.isEmpty(alternateEventId))
            eventNo = eventNo + "," + alternateEventId;//Multiple event ids are sent as a comma separated string

        // Emits Integer.MIN_VALUE without contacting the server when there is no contact id or it
        // is "0"; isEmpty is checked first, so parseInt never sees an empty string.
        if( TextUtils.isEmpty(trueEventID) ||
                (TextUtils.isDigitsOnly(trueEventID) && Integer.parseInt(trueEventID) == 0)) {
            return Observable.just(Integer.MIN_VALUE);
        }else {
            // Copied into an effectively final local, because eventNo is reassigned above and
            // lambdas can only capture effectively final variables.
            String finalEventNo = eventNo;
            // Booth ids 12 and 40 become "12,40". When no booth matches, the join gives "" and it
            // is replaced by ",", so the request always carries a non-empty id string.
            return queryFavoriteBooths(database)
                    .flatMapIterable(list -> list)
                    .map(booth -> booth.getBoothId())
                    .toList()
                    .map( strings -> (TextUtils.join(",", strings)))
                    .map(s -> TextUtils.isEmpty(s) ? "," : s)
                    .toObservable()
                    .flatMap(exhibitorIds -> expoService.addToExpoPlanRx(sessionId , finalEventNo,
                                trueEventID, exhibitorIds))
                    .map(result -> Integer.parseInt(result.a2zRootNode.Value))
                    .onErrorReturn(throwable -> {
                        // Any failure, whether from the request or from parsing Value, is logged
                        // and turned into 0, so subscribers never receive onError.
                        Timber.e(throwable);
                        return 0;
                    });
        }
    }

    /**
     * Same flow as addToExpoPlan, but it takes its ids from the getFavoritesNotOnDevice query and
     * calls removeFromExpoPlanRx.
     */
    Observable<Integer> removeFromExpoPlan(BriteDatabase database,
                                         SharedPreferences regPrefs,
                                         SharedPreferences expoPrefs) {
        final String sessionId = regPrefs.getString("session_id", "");
        String eventNo = settings.getString("ExternalEventId");
        final String trueEventID = expoPrefs.getString("contact_id", "");
        String alternateEventId = settings.getString("CoEventExpo");
        if(!TextUtils.isEmpty(alternateEventId))
            eventNo = eventNo + "," + alternateEventId;//Multiple event ids are sent as a comma separated string

        // As in addToExpoPlan, Integer.MIN_VALUE here means no usable contact id, while 0 from
        // onErrorReturn means the request or the parse failed.
        if (TextUtils.isEmpty(trueEventID) ||
                (TextUtils.isDigitsOnly(trueEventID) && Integer.parseInt(trueEventID) == 0)) {
            return Observable.just(Integer.MIN_VALUE);
        } else {

            final String finalEventNo= eventNo;
            // An empty id list is sent as "," here too.
            return getFavoriteBoothsOnDevice(database)
                .flatMapIterable(booths -> booths)
                .map(Booth::getBoothId)
                .toList()
                .map(anInt -> (TextUtils.join(",",anInt)))
                .map(s -> TextUtils.isEmpty(s) ?"," : s)
                .toObservable()
                .flatMap(exhibitorIds -> expoService.removeFromExpoPlanRx
                    (sessionId , finalEventNo, trueEventID , exhibitorIds))
                .map(result -> Integer.parseInt(result.a2zRootNode.Value))
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return 0;
                });
        }
    }

    /**
     * Downloads the server's expo plan, writes it over the local favorite flags, and emits how
     * many booths the server listed.
     */
    Observable<Integer> getMyExpoPlan(BriteDatabase database,
                                    SharedPreferences regPrefs,
                                    SharedPreferences expoPrefs) {
        String sessionId = regPrefs.getString("session_id" , "");
        String eventNo;
        String alternateEventId;
        eventNo = settings.getString("ExternalEventId");
        String trueEventID = expoPrefs.getString("contact_id", "");
        alternateEventId = settings.getString("CoEventExpo");

        if(!TextUtils.isEmpty(alternateEventId))
            eventNo = eventNo + "," + alternateEventId;//Multiple event ids are sent as a comma separated string

        if( TextUtils.isEmpty(trueEventID) ||
                (TextUtils.isDigitsOnly(trueEventID) && Integer.parseInt(trueEventID) == 0)) {
            return Observable.just(Integer.MIN_VALUE);
        }else {
            // A null Value list is treated as empty, which still runs replaceFavorites and so
            // clears every IsFavorite flag. The database write happens inside doOnNext, on
            // whatever thread delivers the response.
            return expoService.getMyExpoPlanRx(sessionId, eventNo, trueEventID)
                    .map(myExpoPlanResponse -> myExpoPlanResponse.a2zRootNode.Value)
                    .map(booth2Ids -> booth2Ids == null ? new ArrayList<Booth2>() : booth2Ids)
                    .doOnNext(booth2List -> replaceFavorites(database, booth2List))
                    .map(List::size)
                    .onErrorReturn(throwable -> {
                        // On failure 0 is emitted, the same count an empty server plan gives.
                        Timber.e(throwable);
                        return 0;
                    });
        }
    }

    /**
     * Applies the server's list in one transaction and returns the rows changed by the per-booth
     * updates and the cleanup update; the first reset of all rows is not counted.
     */
    private int replaceFavorites(BriteDatabase database, List<Booth2> favorites) {
        int count = 0;
        BriteDatabase.Transaction transaction = database.newTransaction();
        if (favorites != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("IsFavorite", false);
                // Step one clears IsFavorite on every row, so booths missing from the server list
                // end up not favorite.
                database.update("Booth", values, null);

                // Step two sets both favorite columns on each listed booth and refreshes its cache
                // entry; an id with no row adds 0 to count.
                for (int i = 0; i < favorites.size(); i++) {
                    values = new ContentValues();
                    values.put("IsFavorite", true);
                    values.put("IsFavoriteonDevice", true);
                    String where = String.format("%s = ?",
                    "BoothID");
                    count += database.update("Booth", values, where,
                        new String[]{String.valueOf(favorites.get(i).boothId)});
                    // refreshFavorite reads inside the open transaction on the same database, so
                    // it sees the flags just written.
                    this.refreshFavorite(database, favorites.get(i).boothId);

                }

                //Clear FavoriteonDevices that were not confirmed by server
                values = new ContentValues();
                values.put("IsFavoriteonDevice", false);
                // Step three drops the device flag from rows still marked on device but not
                // favorite. For example, booth 7 with IsFavoriteonDevice 1 that is absent from the
                // server list ends with both flags at 0.
                String wherePhase2 = String.format("%s = 1 AND %s = 0",
                "IsFavoriteonDevice" , "IsFavorite");
                count += database.update("Booth", values, wherePhase2);
                // Without markSuccessful, end() rolls back all three steps.
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }
        }

        return count;
    }

    /**
     * Emits one snapshot of the getFavoritesOnDevice query (take(1) ends the live query), or an
     * empty list if the database cannot be opened.
     */
    public Observable<List<Booth>> observeFavoriteBooths(String event) {
        try {
            return EventDatabaseManager.getInstance(context).openDatabase(event)
                    .createQuery("Booth",
                            Booth.FACTORY
                                    .getFavoritesOnDevice()
                                    .statement)
                    .mapToList(Booth.CURSOR_MAPPER)
                    .take(1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Observable.just(new ArrayList<>());
    }

    /**
     * One-shot read of the getFavoritesOnlyOnDevice query; addToExpoPlan uses it for the ids it
     * sends.
     */
    private Observable<List<Booth>> queryFavoriteBooths(BriteDatabase database) {
        return database
                .createQuery("Booth",
                        Booth.FACTORY
                        .getFavoritesOnlyOnDevice()
                        .statement)
                .mapToList(Booth.CURSOR_MAPPER)
                .take(1);
    }

    /**
     * One-shot read of the getFavoritesNotOnDevice query; removeFromExpoPlan uses it for the ids
     * it sends.
     */
    private Observable<List<Booth>> getFavoriteBoothsOnDevice(BriteDatabase database) {
        return database
                .createQuery("Booth",
                        Booth.FACTORY.getFavoritesNotOnDevice().statement)
                .mapToList(Booth.CURSOR_MAPPER)
                .take(1);
    }

    /**
     * Resets both favorite flags on every booth in one transaction and returns the number of rows
     * updated. The cache is dropped only when something changed, because the cached booths would
     * then hold the old flags.
     */
    public int clearFavorites(BriteDatabase database) {

        int count = 0;
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("IsFavorite", false);
            values.put("IsFavoriteonDevice", false);
            count += database.update("Booth", values, null);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        if (count > 0) {
            clearCache();
        }
        return count;
    }

    /**
     * Serves the cache instead of querying when it already holds rows beyond start, or exactly
     * limit rows. concat subscribes to the cached just first, and take(1) completes before
     * fetchPage is subscribed. For example, a cache of 20 with start 20 and limit 20 is returned
     * as it is, while an empty cache with start 0 is queried. The emitted list is the cache field
     * itself.
     */
    private Observable<List<Pair<Booth, Boolean>>> loadPage(BriteDatabase database,
                                                      int start, int limit) {
        return (cachedBooths.size() > start || cachedBooths.size() == limit)
                ? Observable.concat(Observable.just(cachedBooths),
                fetchPage(database, start,limit))
                .take(1) : fetchPage(database, start, limit);
    }

    /**
     * Picks a booth query by filter code and pairs each booth with whether mediaLibraries has an
     * entry for its id. Code 300 skips this and serves the paged cache, and any unknown code loads
     * all booths.
     */
    public Observable<List<Pair<Booth, Boolean>>> loadBoothsByFilter(String event,
                                                         int filterIdentifier,
                                                         Bundle params,
                                                         int limit,
                                                         Map<Integer, MediaLibrary.MediaLibraryBuilder>
                                                                 mediaLibraries) {
        try {
            BriteDatabase database = EventDatabaseManager
                    .getInstance(context).openDatabase(event);
            QueryObservable query;
            switch (filterIdentifier) {
                case 300:
                    return loadBoothsPage(event, 0, limit)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io());
                case 301:
                    ExhibitorCategory category =
                            params.getParcelable("exhibitor_category");
                    // The parcelable under "exhibitor_category" must be present; a subcategory id
                    // of 0 selects the product category query instead of the subcategory one.
                    if (category.getSubProdCatId() == 0) {
                        // Use category ID
                        SqlDelightStatement queryArgs = Booth.FACTORY
                                .getByProductCategory(category.getProdCatId());
                        query = database.createQuery("Booth",
                                queryArgs.statement, queryArgs.args);
                    } else {
                        // Use subcategory ID
                        SqlDelightStatement queryArgs = Booth.FACTORY
                                .getBySubProductCategory(category.getSubProdCatId());
                        query = database.createQuery("Booth",
                                queryArgs.statement, queryArgs.args);
                    }
                    break;
                case 302: {
                    SqlDelightStatement queryArgs = Booth.FACTORY
                            .getBySubProductCategory(params.getInt("subprodcatid"));
                    query = database.createQuery("Booth",
                            queryArgs.statement, queryArgs.args);
                    break;
                }
                case 303: {
                    SqlDelightStatement queryArgs = Booth.FACTORY
                            .getByProductCategory(params.getInt("prodcatid"));
                    query = database.createQuery("Booth",
                            queryArgs.statement, queryArgs.args);
                    break;
                }
                case 304: {
                    // Reads "keyword" and falls back to "search"; the same term fills all six
                    // parameters of searchBooths.
                    String keyword = params.getString("keyword",
                            params.getString("search"));
                    SqlDelightStatement queryArgs = Booth.FACTORY
                            .searchBooths(keyword, keyword, keyword,
                                    keyword, keyword, keyword);
                    query = database.createQuery("Booth",
                            queryArgs.statement, queryArgs.args);
                    break;
                }
                default:
                    query = database.createQuery("Booth",
                            Booth.FACTORY.getAllBooths().statement);
                    break;
            }

            // take(1) reads the chosen query once; the work runs on the io scheduler and the
            // results arrive on the main thread.
            return query
                    .mapToList(Booth.CURSOR_MAPPER)
                    .take(1)
                    .flatMapIterable(booths -> booths)
                    .map(booth ->
                            new Pair<>(booth,
                                    mediaLibraries.containsKey(booth.getBoothId())))
                    .toList()
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Opens the event database and delegates to loadPage; if the database cannot be opened it
     * emits an empty list.
     */
    public Observable<List<Pair<Booth, Boolean>>> loadBoothsPage(String event,
                                                            int start,
                                                            int limit) {
        try {
            BriteDatabase database =
                    EventDatabaseManager.getInstance(context).openDatabase(event);
            return loadPage(database, start, limit);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Observable.just(new ArrayList<>());
    }

    /**
     * Fetches a page of booths from the database and appends it to the cache
     */
    private Observable<List<Pair<Booth, Boolean>>> fetchPage(BriteDatabase database,
                                                       int page,
                                                       int limit) {
        // The query is built from a fixed numeric value and page; limit has no effect on which
        // rows are read, only on setting fullyLoaded.
        SqlDelightStatement queryArgs = Booth.FACTORY.getPageWithVideoCount( 99999L, page);

        return database
                .createQuery("Booth", queryArgs.statement, queryArgs.args)
                .mapToList(Booth.BUILDER_CURSOR_MAPPER)
                .take(1)
                .flatMapIterable(speakers -> speakers)
                .map(Booth.BoothBuilder::toPair)
                .toList()
                .toObservable()
                .doOnNext(newBooths -> {
                    // Rows are appended, not merged, so only clearCache resets the cache.
                    cachedBooths.addAll(newBooths);
                    fullyLoaded = cachedBooths.size() == limit;
                });
    }

    /**
     * After this, the next loadPage with start 0 queries the database again.
     */
    public void clearCache() {
        cachedBooths.clear();
        fullyLoaded = false;
    }

    /**
     * Replaces a booth in the cache. Only works if the booth has been loaded
     * @param booth Booth to replace
     * @return true if booth was replaced or false if not existing
     */
    public boolean replaceCachedEntry(Pair<Booth, Boolean> booth) {
        if (cachedBooths == null || cachedBooths.size() == 0) {
            return false;
        }
        // indexOf relies on Pair.equals, which compares both the booth and the Boolean, so an
        // entry matches only when both are equal.
        int index = cachedBooths.indexOf(booth);
        if (index != -1) {
            cachedBooths.set(index, booth);
            return true;
        }
        return false;
    }

    /**
     * The caller may not know the Boolean stored with a cached booth, so both values are tried;
     * the replacement keeps whichever flag matched.
     */
    public boolean toggleCachedBooth(Booth booth) {
        return replaceCachedEntry(new Pair<>(booth, false)) ||
                replaceCachedEntry(new Pair<>(booth, true));
    }

    /**
     * Replaces a cached booth with one from the database.
     * @param database database to read from
     * @param id of booth to look up
     * @return true if booth found in the cache.  false otherwise
     */
    public boolean refreshFavorite(BriteDatabase database, int id) {
        SqlDelightStatement queryArgs = Booth.FACTORY
                .getBoothById(id);
        // booth stays null when no row exists, and then nothing in the cache is replaced.
        Booth booth = null;
        try (Cursor queryCursor = database.query(
                queryArgs.statement, queryArgs.args)) {
            // If several rows match, the last one read is kept.
            while (queryCursor.moveToNext()) {
                booth = Booth.ADAPTER.map(queryCursor);
            }
        } catch (Exception e) {
            // keep the last booth read before the failure
        }
        return booth != null && toggleCachedBooth(booth);
    }

    /**
     * Opens the event database and pushes one booth's favorite state to the server; an IOException
     * only prints a stack trace.
     */
    public void syncFavorite(String event,
                             SharedPreferences optionsPrefs,
                             SharedPreferences expoSharedPrefs,
                             Booth booth) {
        try {
            BriteDatabase database = EventDatabaseManager.getInstance(context).openDatabase(event);
            syncFavoriteWith(database, optionsPrefs, expoSharedPrefs, booth);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void syncFavoriteWith(BriteDatabase database,
                                 SharedPreferences optionsPrefs,
                                 SharedPreferences expoSharedPrefs,
                                 Booth booth) {

        String contactId = expoSharedPrefs.getString("contact_id", "");
        String sessionId = optionsPrefs.getString("session_id", "");
        // Returns without syncing unless contact_id is a non-empty string of digits; a parsed
        // value of 0 also skips the sync.
        if (TextUtils.isEmpty(contactId) || !TextUtils.isDigitsOnly(contactId)) {
            return;
        }
        int trueEventID = Integer.parseInt(contactId);
        try {
            // Adds the booth to the plan when it is favorite on device and removes it otherwise,
            // using the same comma-joined event number as addToExpoPlan. On a "Success" status,
            // setBoothFlag copies that state into IsFavorite; its update runs when it is called,
            // so the row is written even though the observable it returns is not subscribed. The
            // request is asynchronous, the method returns at once, and all errors are dropped.
            if (trueEventID > 0) {
                String eventNo;
                String alternateEventId;
                eventNo = settings.getString("ExternalEventId");
                alternateEventId = settings.getString("CoEventExpo");
                if(!TextUtils.isEmpty(alternateEventId))
                    eventNo = eventNo + "," + alternateEventId;

                (booth.isFavoriteOnDevice()
                        ? expoService.addToExpoPlanRx(sessionId, eventNo, contactId, String.valueOf(booth.getBoothId()))
                        : expoService.removeFromExpoPlanRx(sessionId, eventNo, contactId, String.valueOf(booth.getBoothId())))
                        .map(eventNumberResponse -> eventNumberResponse.a2zRootNode.Status)
                        .filter(s -> s.equals("Success"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                s -> setBoothFlag(database, booth, "IsFavorite",
                                        booth.isFavoriteOnDevice()),
                                throwable -> {
                                    // sync errors are ignored
                                });
            }
        } catch (Exception ex) {
            // sync errors are ignored
        }
    }
}
