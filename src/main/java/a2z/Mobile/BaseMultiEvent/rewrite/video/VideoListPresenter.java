package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.b.b_2;
import com.squareup.b.c_2;
import com.squareup.c.d;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Keeps separate subscriptions for the full list and for search so each can be replaced without
 * cancelling the other.
 */
class VideoListPresenter implements VideoListContract.Presenter {
    private final b_2 database;
    private VideoListContract.View2 view;
    private CompositeDisposable loadSubscription;
    private CompositeDisposable searchSubscription;
    private String query;
    private Observable<List<MediaLibrary>> items;

    VideoListPresenter(b_2 database) {
        this.database = database;
        items = null;
        searchSubscription = RxUtils.ensureNotDisposed(searchSubscription);
        loadSubscription = RxUtils.ensureNotDisposed(loadSubscription);
    }

    @Override
    public void attachView(VideoListContract.View2 view, Bundle savedState) {
        this.view = view;
        // On re-attach, a query that was already entered is run again so the view keeps showing
        // the filtered list.
        if (TextUtils.isEmpty(query)) {
            loadItems(false);
        } else {
            search(query);
        }
    }

    @Override
    public void detachView() {
        view = null;
        // Cancels pending loads so no result reaches a view that has gone.
        loadSubscription.b();
        searchSubscription.b();
    }

    private void prepareItems(String query) {
        c_2 select;
        if (TextUtils.isEmpty(query)) {
                select = database.a(
                        "MediaLibrary",
                        MediaLibrary.FACTORY.selectAll().a,
                        new String[0]
                );
        } else {
            // The same normalized text fills both search parameters.
            String normalized = query.toLowerCase().trim();
            final d args = MediaLibrary.FACTORY.search(normalized, normalized);
                select = database.a(
                        "MediaLibrary",
                        args.a,
                        args.b
                );
        }

        // Rebuild the query only when there is none yet or the search text changed
        if (items == null || query != null && !query.equals(this.query)) {
            // Takes one snapshot, maps its rows and then replays the list, so later subscribers
            // share a single read of the database.
            items = select.b(MediaLibrary.CURSOR_MAPPER)
                    .take(1L)
                    .flatMapIterable(list -> list)
                    .map(MediaLibrary.Builder::build)
                    .toList()
                    .b()
                    .take(1L)
                    .replay()
                    .b()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.b());
        }
    }

    public void loadItems(boolean forceRefresh) {
        view.setRefreshing(true);
        prepareItems(null);
        // Drops any earlier load before subscribing, so only the newest result updates the view.
        loadSubscription.b();
        loadSubscription.a(
                items.subscribe(items -> {
                    if (view != null) {
                        view.setRefreshing(false);
                        view.showVideos(items);
                    }
                }, e -> {
                    c.a.a_2.c(e);
                    if (view != null) {
                        view.showError();
                    }
                })
        );
    }

    @Override
    public void search(String query) {
        prepareItems(query);

        // Set after prepareItems so the change check compares with the previous query.
        this.query = query;
        searchSubscription.b();
        searchSubscription.a(
                items.subscribe(items -> {
                            if (view != null) {
                                view.setRefreshing(false);
                                view.showVideos(items);
                            }
                        }, e -> {
                    c.a.a_2.c(e);

                            if (view != null) {
                                view.showError();
                            }
                        }
                )
        );


    }
}
