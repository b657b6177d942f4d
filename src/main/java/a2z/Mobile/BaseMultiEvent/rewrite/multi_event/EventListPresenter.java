/*
 * Drives the event list screen from a local chirpeevents table kept in line with the server. On
 * construction it fetches all events plus those whose database files sit in cacheDir. It then
 * rewrites the table, carries over favorite, download and last-launch state, and pushes the
 * resulting stream into emptySource. Tab, search and code lookups then subscribe to reactive table
 * queries or server calls, each held in one CompositeDisposable that is cleared whenever a new
 * action replaces the old one. attachView must run before any tab or search call, since those read
 * view and arguments.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEventQueries;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.InterfaceImages;
import a2z.Mobile.BaseMultiEvent.utils.DatabaseFileLister;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqlbrite2.BriteDatabase;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Presenter for the event list: keeps the local event table in sync with the server and feeds
 * the tabs of the list screen.
 */
class EventListPresenter implements EventListContract.View2 {
    /**
     * Selection used by the three single-column updates, with the event id bound as a string
     * argument. Locale.US keeps the format independent of the device locale.
     */
    private static final String EVENT_ID_WHERE = String.format(Locale.US, "%s = ?", "EventID");

    /**
     * server API
     */
    private A2ZExpoService expoService;

    /**
     * reactive wrapper around the local database
     */
    private BriteDatabase dbBrite;
    private SQLiteOpenHelper sqlHelper;
    /**
     * source of the recommended event ids
     */
    private AnalyticsTracker analyticsTracker;
    private final DatabaseSync apiSession;
    /**
     * server events merged into the local table
     */
    private Observable<List<ChirpeEvent>> allEventsCache;
    /**
     * recently launched events
     */
    private Observable<List<ChirpeEvent>> recentEventsCache;
    /**
     * events of the default tab
     */
    private Observable<List<ChirpeEvent>> defaultEventsCache;
    /**
     * recommended event ids
     */
    private Observable<List<String>> tagsCache;
    /**
     * events of tab -112
     */
    private Observable<List<ChirpeEvent>> chirpedEventsCache;
    /**
     * copy of the arguments passed on attach, also tells whether the screen was opened from a
     * shortcut
     */
    private Bundle arguments;
    /**
     * set when the server could not be reached, or once the local table has been refreshed
     */
    private boolean hasError;
    private boolean sortByDate;
    private boolean flag;
    /**
     * Latest list from the constructor's load. The default-tab stream falls back to it while the
     * table is empty.
     */
    private BehaviorSubject<List<ChirpeEvent>> emptySource;
    /**
     * Tabs passed to showTab, in call order. The tab subscription reads it to choose between
     * appending and replacing.
     */
    private Deque<Integer> tabHistory;
    /**
     * Holds the screen's active streams. It is cleared on every tab switch, search, clearSearch
     * and detach.
     */
    private CompositeDisposable subscriptions;

    /**
     * Null between detachView and the next attachView.
     */
    private EventListContract.Presenter view;
    /**
     * Folder whose database file names mark which events are already on the device.
     */
    private File cacheDir;

    EventListPresenter(A2ZExpoService expoService,
                       BriteDatabase dbBrite,
                       SQLiteOpenHelper sqlHelper,
                       AnalyticsTracker analyticsTracker,
                       DatabaseSync apiSession,
                       File cacheDir) {
        this.expoService = expoService;
        this.dbBrite = dbBrite;
        this.analyticsTracker = analyticsTracker;
        this.apiSession = apiSession;
        this.cacheDir = cacheDir;

        subscriptions = new CompositeDisposable();
        hasError = false;
        sortByDate = false;
        flag = false;
        this.sqlHelper = sqlHelper;
        tabHistory = new ArrayDeque<>();
        //feeds the default tab while the local table is still empty
        emptySource = BehaviorSubject.create();
        // The server fetch and table merge start here, before any view attaches. This subscription
        // is not added to subscriptions, so it outlives detachView.
        loadEvents(false)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(emptySource);
    }

    @Override
    public void attachView(EventListContract.Presenter view, Bundle savedState) {
        this.view = view;
        // savedState is read directly, so it must be non-null. The copy kept in arguments is what
        // showSearchTitle later reads for the shortcut flag.
        arguments = new Bundle(savedState);

        // A restored tab is shown at once, which clears running streams and subscribes the view to
        // that tab.
        if (savedState.containsKey("current_tab")) {
            showTab(savedState.getInt("current_tab"));
        }
    }

    @Override
    public void detachView() {
        // clear disposes every tracked stream but keeps the container usable for a later
        // attachView.
        subscriptions.clear();
        view = null;
    }

    /**
     * recommended event ids
     * @param isChanged drop the cached stream and build a new one
     */
    private Observable<List<String>> loadTags(boolean isChanged) {
        if (isChanged)
            tagsCache = null;
        // replay().autoConnect() subscribes to the tracker once, on the first subscriber, and
        // replays the ids to later ones. Repeated visits to the recommended tab therefore reuse
        // one id list unless isChanged is true.
        if (tagsCache == null) {
            tagsCache = analyticsTracker.getRecommendedEventIds()
                    .replay()
                    .autoConnect();
        }

        return tagsCache;
    }

    /**
     * fetches the events from the server, merges them into the local table and then streams the
     * events of the default tab
     *
     * @param hasChanged drop the cached stream and build a new one
     * @return stream of the events of the default tab
     */
    private Observable<List<ChirpeEvent>> loadEvents(boolean hasChanged) {
        if (hasChanged)
            allEventsCache = null;
        // The chain is built once and shared with replay().autoConnect(). The server calls run on
        // the first subscription only, and later subscribers get the replayed lists.
        if (allEventsCache == null) {
            // These names are sent to the server and also used below to set the downloaded flag of
            // new rows.
            final Set<String> localDatabases = DatabaseFileLister.listDatabaseNames(cacheDir);

            // With no local files, the request gets a lone comma rather than an empty string.
            final String eventIds = TextUtils.isEmpty(TextUtils.join(",", localDatabases)) ?
                    "," :
                    TextUtils.join(",", localDatabases);

            // zip waits for both calls and emits one combined list. The cached-events list is
            // extended in place, with its own entries first and then all server events, so an
            // event in both responses appears twice.
            allEventsCache = Observable.zip(
                    expoService.getAllChirpeEvents(),
                    expoService.getChirpeEvent(eventIds),
                    (allEvents, databaseCachedEvents) -> {
                        List<ChirpeEvent> combinedEventsList = databaseCachedEvents.a2zRootNode.Value;
                        combinedEventsList.addAll(allEvents.a2zRootNode.Value);
                        return combinedEventsList;
                    })
                    .onErrorReturn(e -> {
                        Timber.e(e);
                        hasError = true;
                        return dbBrite.createQuery("chirpeevents", ChirpeEvent.FACTORY.selectAll().statement, new String[0])
                                .mapToList(ChirpeEvent.CURSOR_MAPPER)
                                .blockingFirst();
                    })
                    .flatMap(events -> {
                        /* Compares the events stored locally with the ones from the server so
                           that the favorited, downloaded and last launch state is kept. */
                        if (!hasError) {

                            // Snapshots of the downloaded rows and of all rows are taken before
                            // the table is wiped, so their state can be restored after the
                            // rewrite.
                            List<ChirpeEvent> downloadedEvents = new ArrayList<>();
                            List<ChirpeEvent> recievedEvents;
                            recievedEvents = events;

                            try (Cursor cursor = dbBrite.query(
                                    ChirpeEvent.FACTORY.selectDownloaded().statement,
                                    new String[0])) {
                                while (cursor.moveToNext()) {
                                    ChirpeEvent event = ChirpeEvent.ADAPTER.map(cursor);
                                    downloadedEvents.add(event);
                                }
                            }

                            List<ChirpeEvent> previousEvents = new ArrayList<>();
                            try (Cursor cursor = dbBrite.query(
                                    ChirpeEvent.FACTORY.selectAll().statement,
                                    new String[0])) {
                                while (cursor.moveToNext()) {
                                    ChirpeEvent event = ChirpeEvent.ADAPTER.map(cursor);
                                    previousEvents.add(event);
                                }
                            }


                            // All writes share one transaction. Closing it without markSuccessful
                            // rolls back the delete and inserts, and table observers see a single
                            // change on commit.
                            try (BriteDatabase.Transaction transaction = dbBrite.newTransaction()) {

                                // Every row is removed first, so events the server no longer
                                // returns disappear unless the downloaded pass below re-adds them.
                                dbBrite.execute("DELETE FROM chirpeevents");
                                for (int i = 0; i < recievedEvents.size(); i++) {
                                    ChirpeEvent event = recievedEvents.get(i);
                                    // Matching uses ChirpeEvent.equals. A matched event keeps its
                                    // stored favorite, last-launch and downloaded values and takes
                                    // every other field from the server.
                                    if (previousEvents.contains(event)) {
                                        int index = previousEvents.indexOf(event);
                                        // Server dates in M/d/yyyy form are stored as yyyy-MM-dd.
                                        dbBrite.insert("chirpeevents",
                                                ChirpeEvent.FACTORY.marshal(event)
                                                        .startDate(DateTimeUtils
                                                                .formatMillis(DateTimeUtils
                                                                                .parseTimeOrNow(recievedEvents
                                                                                                .get(i)
                                                                                                .getStartDate(),
                                                                                        "M/d/yyyy"),
                                                                        "yyyy-MM-dd"))
                                                        .endDate(DateTimeUtils
                                                                .formatMillis(DateTimeUtils
                                                                        .parseTimeOrNow(recievedEvents
                                                                                .get(i)
                                                                                .getEndDate(), "M/d/yyyy"), "yyyy-MM-dd")
                                                        )
                                                        .favorited(previousEvents.get(index).isFavorited())
                                                        .lastLaunch(previousEvents.get(index).getLastLaunch())
                                                        .downloaded(previousEvents.get(index).isDownloaded())
                                                        .asContentValues(),
                                                SQLiteDatabase.CONFLICT_REPLACE);
                                    } else {
                                        // A new event starts unfavorited with a fixed early
                                        // last-launch value. It counts as downloaded only when a
                                        // database file named after its id exists in cacheDir.
                                        dbBrite.insert("chirpeevents",
                                                ChirpeEvent.FACTORY.marshal(event)
                                                        .startDate(DateTimeUtils
                                                                .formatMillis(DateTimeUtils
                                                                        .parseTimeOrNow(recievedEvents.
                                                                                        get(i)
                                                                                        .getStartDate(),
                                                                                "M/d/yyyy"),
                                                                        "yyyy-MM-dd"))
                                                        .endDate(DateTimeUtils
                                                                .formatMillis(DateTimeUtils
                                                                        .parseTimeOrNow(recievedEvents
                                                                                        .get(i)
                                                                                        .getEndDate(),
                                                                                "M/d/yyyy"),
                                                                        "yyyy-MM-dd"))
                                                        .favorited(false)
                                                        .lastLaunch(new GregorianCalendar(1970, 1, 1))
                                                        .downloaded(localDatabases.contains(String.valueOf(event.getEventId())))
                                                        .asContentValues(),
                                                SQLiteDatabase.CONFLICT_REPLACE);
                                    }

                                }

                                // Downloaded events the server did not return are written back
                                // from their snapshot, so local events survive a server list that
                                // omits them.
                                for (int j = 0; j < downloadedEvents.size(); j++) {
                                    SqlDelightStatement byId = ChirpeEvent.FACTORY.selectById(downloadedEvents.get(j).getEventId());
                                    try (Cursor query = dbBrite.query(byId.statement, byId.args)) {
                                        // moveToFirst is false when no row with this id was
                                        // reinserted above.
                                        if (!query.moveToFirst()) {
                                            //database does not contain event
                                            ChirpeEvent event = downloadedEvents.get(j);
                                            dbBrite.insert("chirpeevents",
                                                    ChirpeEvent.FACTORY.marshal(event).asContentValues());
                                        }
                                    }

                                }

                                transaction.markSuccessful();
                                // hasError is set after a successful merge as well, and nothing
                                // resets it. Later emissions, including chains rebuilt with
                                // loadEvents(true), therefore skip the merge.
                                hasError = true;
                            }
                        }

                        // Either way the chain switches to the cached default-tab query, since
                        // -111 reaches the default case. That query keeps emitting whenever
                        // chirpeevents changes.
                        return eventsForTab(-111);
                    })
                    .replay()
                    .autoConnect()
            ;
        }

        return allEventsCache;
    }

    /**
     * returns the cached stream of events for a tab, creating it on first use
     *
     * @param tabId tab whose events to return
     * @return stream of the events of that tab
     */
    private Observable<List<ChirpeEvent>> eventsForTab(int tabId) {
        Observable<List<ChirpeEvent>> query;
        // Each query stream is created on first use and kept in its field for later subscribers to
        // that tab. Each stream re-runs its query whenever chirpeevents changes through dbBrite.
        switch (tabId) {
            case R.id.nav_recent:
                if (recentEventsCache == null) {
                    query = dbBrite.createQuery("chirpeevents",
                            ChirpeEvent.FACTORY.selectRecent().statement, new String[0])
                            .mapToList(ChirpeEvent.CURSOR_MAPPER);
                    recentEventsCache = query;
                }
                query = recentEventsCache;
                break;
            // This tab lists the downloaded events.
            case -112:
                if (chirpedEventsCache == null) {
                    query = dbBrite.createQuery(
                            "chirpeevents",
                            ChirpeEvent.FACTORY.selectDownloaded().statement,
                            new String[0]
                    )
                            .mapToList(ChirpeEvent.CURSOR_MAPPER);
                    chirpedEventsCache = query;
                }
                query = chirpedEventsCache;
                break;
            default: {
                if (defaultEventsCache == null) {
                    query = dbBrite.createQuery("chirpeevents", ChirpeEvent.FACTORY.selectAll().statement, new String[0])
                            .mapToList(ChirpeEvent.CURSOR_MAPPER)
                            .flatMap(events -> {
                                // An empty table switches this stream to emptySource. As a
                                // BehaviorSubject, it hands each subscriber the latest value the
                                // constructor's load pushed into it.
                                if (events.isEmpty()) {
                                    return emptySource;
                                } else {
                                    return Observable.just(events);
                                }
                            });
                    defaultEventsCache = query;
                }
                query = defaultEventsCache;
            }
            break;
        }
        return query;
    }

    @Override
    public void showSearchTitle(String queryString) {
        // The device locale is used for lowercasing. Example: "  Trade Show " becomes "trade
        // show".
        String trimmed = queryString.trim().toLowerCase(Locale.getDefault());

        // Clearing first drops the current tab or previous search stream, so only these results
        // reach the view.
        subscriptions.clear();
        SqlDelightStatement qClause;
        // The shortcut flag comes from the bundle copied in attachView and selects the alternate
        // statement. Both statements bind the same term to all eight parameters.
        if (arguments.getBoolean("shortcut_intent", false)) {
            qClause = ChirpeEvent.FACTORY.searchShortcut(
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed
            );
        } else{
            qClause = ChirpeEvent.FACTORY.search(
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed,
                    trimmed);
        }
        // Results are appended, not replaced. They arrive again on each change to chirpeevents
        // until the next clear.
        subscriptions.add(
                dbBrite.createQuery("chirpeevents", qClause.statement, qClause.args)
                .mapToList(ChirpeEvent.CURSOR_MAPPER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> view.appendEvents(events),
                        Timber::e));
    }

    @Override
    public void showTab(int tabId) {
        // Every tab is appended at the tail and never removed, so the deque only grows.
        tabHistory.add(tabId);
        // Rows for -111 come from selectMainTab rather than eventsForTab.
        if (tabId == -111) {
            view.showLoading();

            subscriptions.clear();

            subscriptions.add(
                    dbBrite.createQuery("chirpeevents", ChirpeEvent.FACTORY.selectMainTab().statement, new String[0])
                    .mapToList(ChirpeEvent.CURSOR_MAPPER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updatedEvents -> {
                        // setLoading gets true when rows exist and false on an empty result.
                        if (updatedEvents.size() > 0) {
                            view.setLoading(true);

                            view.showEvents(updatedEvents);

                        } else {
                            view.setLoading(false);
                        }
                    }, Timber::e));
        } else if (tabId == R.id.nav_recommended) {
            view.hideLoading();

            subscriptions.clear();


            view.setRefreshing(true);

            // The recommended ids are joined with commas into one server request. An error in
            // either step still renders an empty list and stops the refresh indicator.
            subscriptions.add(
                    loadTags(false)
                    .flatMap(tags -> expoService.getChirpeEvent(TextUtils.join(",", tags)))
                    .map(result -> result.a2zRootNode.Value)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(recievedEvents -> {
                        // An empty result shows the empty state and a non-empty one shows the
                        // count. The list is passed on in both cases.
                        if (recievedEvents.size() == 0) {
                            view.showEmpty();
                        } else {
                            view.showCount(recievedEvents.size());
                        }
                        view.showEventsForTab(recievedEvents, false, R.id.nav_recommended);
                        view.setRefreshing(false);
                    }, e -> {
                        Timber.e(e);
                        view.showEventsForTab(new ArrayList<>(), false, R.id.nav_recommended);
                        view.setRefreshing(false);
                    }));
        } else {
            view.hideLoading();

            subscriptions.clear();

            view.setRefreshing(true);

            subscriptions.add(eventsForTab(tabId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(recievedEvents -> {
                        // peek reads the head, which is the first tab ever added. Example: tabs A
                        // then B give [A, B], so B's results go to showEventsForTab. A later
                        // return to A gives [A, B, A] with head A, so A's results are appended.
                        if (!tabHistory.isEmpty() && tabHistory.peek() == tabId) {
                            view.appendEvents(recievedEvents);
                        } else {
                            view.showEventsForTab(recievedEvents, sortByDate, tabId);
                        }
                        view.setRefreshing(false);
                    }, Timber::e));
        }
    }

    /**
     * Writes only the Downloaded column of the row with this id. Going through dbBrite notifies
     * the open chirpeevents queries.
     */
    public void setDownloaded(ChirpeEvent event, boolean downloaded) {
        ContentValues values = new ContentValues();
        values.put("Downloaded", downloaded);
        dbBrite.update(
                "chirpeevents",
                values,
                EVENT_ID_WHERE,
                String.valueOf(event.getEventId())
        );
    }

    public void markLaunched(ChirpeEvent event) {
        ContentValues values = new ContentValues();
        // LastLaunch is stored as the current time in milliseconds.
        values.put("LastLaunch", System.currentTimeMillis());

        dbBrite.update(
                "chirpeevents",
                values,
                EVENT_ID_WHERE,
                String.valueOf(event.getEventId())
        );
        // After the dbBrite update, the generated LastLaunchUpdate statement is bound to the same
        // id and run directly on the writable database.
        ChirpeEventQueries.LastLaunchUpdate query = new ChirpeEventQueries.LastLaunchUpdate(
                dbBrite.getWritableDatabase());
        query.setEventId(event.getEventId());
        query.program.executeUpdateDelete();
    }

    @Override
    public void setFavoriteState(ChirpeEvent event, boolean newState) {
        ContentValues values = new ContentValues();
        values.put("Favorited", newState);

        dbBrite.update(
                "chirpeevents",
                values,
                EVENT_ID_WHERE,
                String.valueOf(event.getEventId())
        );
    }

    @Override
    public void openEvent(ChirpeEvent event, String impressionSafe) {
        String eventId = String.valueOf(event.getEventId());

        // The steps run in order on io. First the event's data is synced, then the portrait splash
        // image is checked for reachability, then ads load, then the icon URL is checked. A
        // failure at any step skips the rest. The stream is held in subscriptions, so a tab
        // switch, search or detach cancels a launch in progress.
        subscriptions.add(
                apiSession.syncWithEvent(eventId, true, event)
                .flatMap(s -> apiSession.isServerReachable(
                        InterfaceImages.getInstance().buildImageUrl(
                                eventId,
                                "Splash",
                                "-portrait"
                        )
                ))
                //no splash image: skip the splash screen
                .map(hasSplashScreen -> {
                    if (!hasSplashScreen) EventSettings.getInstance().setSplashDuration(0.0);
                    return hasSplashScreen;
                })
                .doOnNext(showAds -> AdsManager.getInstance()
                        .loadAds(A2zApplication.getInstance().getPhotoBoothService()))
                .flatMap(hasSplashScreen -> apiSession.isServerReachable(event.getIconUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasImages -> {
                    Answers.getInstance().logCustom(
                            new CustomEvent("EventLaunch")
                                    .putCustomAttribute("eventid", String.valueOf(event.getEventId()))
                                    .putCustomAttribute("Source", impressionSafe)
                    );

                    // On success the row is marked downloaded and launched. The icon check result
                    // goes to the view as the event flag.
                    setDownloaded(event, true);
                    markLaunched(event);
                    view.setEventFlag(event, hasImages);
                }, e -> {
                    Timber.e(e);
                    // Any failure marks the event not downloaded and falls back to its details
                    // screen.
                    setDownloaded(event, false);
                    view.showEventDetails(event);
                }));
    }

    @Override
    public void clearSearch() {
        // Disposes everything tracked, including the active tab stream and any launch in progress,
        // and does not resubscribe to a tab.
        subscriptions.clear();
    }

    @Override
    public void showMessage(CharSequence title) {
        int parsedId = TextHelpers.parseBangCode(title.toString().trim());
        // Only a positive parsed id starts a lookup. Any other value leaves the screen as it is.
        if (parsedId > 0) {
            SqlDelightStatement qClause = ChirpeEvent.FACTORY.selectById(parsedId);

            // take(1) reads the local row once. A missing row yields ChirpeEvent.empty() as the
            // default.
            subscriptions.add(dbBrite.createQuery(
            "chirpeevents",
                    qClause.statement,
                    qClause.args)
                    .mapToOneOrDefault(ChirpeEvent.CURSOR_MAPPER, ChirpeEvent.empty())
                    .take(1)
                    .flatMap(event -> {
                        //not stored locally: ask the server for it
                        if (event.isUnsaved()) {
                            // The server is asked for the id, and its first result is used. An
                            // empty result list throws in get(0), which, like any request error,
                            // becomes ChirpeEvent.empty().
                            return expoService.getChirpeEvent(String.valueOf(parsedId))
                                    .map(result -> result.a2zRootNode.Value.get(0))
                                    .onErrorReturnItem(ChirpeEvent.empty());
                        }

                        return Observable.just(event);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        // Only an event that is not unsaved opens, with "easter_egg" as its
                        // source. Lookup errors are logged at debug level.
                        if (!event.isUnsaved()) {
                            view.showEventLaunch(event, "easter_egg");
                        }
                    }, Timber::d));
        }
    }
}
