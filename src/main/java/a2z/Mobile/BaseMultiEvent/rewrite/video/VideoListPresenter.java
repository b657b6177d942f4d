/*
 * Loads the event's media library records from the BriteDatabase and delivers them to the attached
 * view, either unfiltered or filtered by search text. prepareItems builds a one-shot query stream
 * that runs on the io scheduler, delivers on the main thread and replays its single list to later
 * subscribers. loadItems and search subscribe to that stream in separate containers. attachView
 * must come before loadItems, which calls the view directly; detachView drops the view and cancels
 * both subscriptions, but keeps the last query text for the next attach.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.QueryObservable;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.List;

class VideoListPresenter implements VideoListContract.Presenter {
    private final BriteDatabase database;
    private VideoListContract.View2 view;
    private CompositeDisposable loadSubscription;
    private CompositeDisposable searchSubscription;
    private String query;
    private Observable<List<MediaLibrary>> items;

    VideoListPresenter(BriteDatabase database) {
        this.database = database;
        items = null;
        searchSubscription = RxUtils.ensureNotDisposed(searchSubscription);
        loadSubscription = RxUtils.ensureNotDisposed(loadSubscription);
    }

    @Override
    public void attachView(VideoListContract.View2 view, Bundle savedState) {
        this.view = view;
        // A reattached view gets its last search again, or the full list if no search text was
        // entered.
        if (TextUtils.isEmpty(query)) {
            loadItems(false);
        } else {
            search(query);
        }
    }

    @Override
    public void detachView() {
        view = null;
        loadSubscription.clear();
        searchSubscription.clear();
    }

    private void prepareItems(String query) {
        QueryObservable select;
        // Null or empty text uses the unfiltered query with booths; any other text is lower-cased,
        // trimmed and used for both parameters of the search statement.
        if (TextUtils.isEmpty(query)) {
                select = database.createQuery(
                        "MediaLibrary",
                        MediaLibrary.FACTORY.queryWithBooth().statement,
                        new String[0]
                );
        } else {
            String normalized = query.toLowerCase().trim();
            final SqlDelightStatement args = MediaLibrary.FACTORY.search(normalized, normalized);
                select = database.createQuery(
                        "MediaLibrary",
                        args.statement,
                        args.args
                );
        }

        // Rebuild the query only when there is none yet or the search text changed
        if (items == null || query != null && !query.equals(this.query)) {
            // The first take(1) keeps only the query's first result, so later table changes do not
            // emit again, and replay().autoConnect() runs the query once and hands the cached list
            // to every subscriber. Because this.query still holds the previous text here,
            // search("abc") after "abc" reuses the cached list, "abd" rebuilds the stream, and a
            // null query never replaces an existing stream.
            items = select.mapToList(MediaLibrary.CURSOR_MAPPER)
                    .take(1L)
                    .flatMapIterable(list -> list)
                    .map(MediaLibrary.MediaLibraryBuilder::build)
                    .toList()
                    .toObservable()
                    .take(1L)
                    .replay()
                    .autoConnect()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
        }
    }

    public void loadItems(boolean forceRefresh) {
        view.setRefreshing(true);
        // Passing null reuses any existing stream, including one an earlier search built.
        prepareItems(null);
        // Clearing first disposes any earlier load subscription, so only the newest one delivers.
        loadSubscription.clear();
        loadSubscription.add(
                items.subscribe(items -> {
                    if (view != null) {
                        view.setRefreshing(false);
                        view.showVideos(items);
                    }
                }, e -> {
                    Timber.e(e);
                    if (view != null) {
                        view.showError();
                    }
                })
        );
    }

    @Override
    public void search(String query) {
        prepareItems(query);

        // Set after prepareItems so that the comparison there still sees the previous text.
        this.query = query;
        // Disposes the previous search subscription, so results for an older query are not
        // delivered once a newer one starts.
        searchSubscription.clear();
        searchSubscription.add(
                items.subscribe(items -> {
                            if (view != null) {
                                view.setRefreshing(false);
                                view.showVideos(items);
                            }
                        }, e -> {
                    Timber.e(e);

                            if (view != null) {
                                view.showError();
                            }
                        }
                )
        );


    }
}
