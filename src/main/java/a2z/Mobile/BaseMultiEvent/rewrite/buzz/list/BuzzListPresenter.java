/*
 * Loads one event's buzz list, shows it in the attached view, counts the items and saves them to
 * BuzzCache. The request is wrapped in replay().autoConnect(): the first subscription starts it,
 * and later subscriptions get the cached emissions without a new request, until a reset builds a
 * fresh one. attachView starts a load. detachView drops the view and the running subscriptions.
 * Every callback checks the view for null, because a result can arrive after detach.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.ApiResponse;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BuzzCache;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.net.UnknownHostException;
import java.util.List;

class BuzzListPresenter implements BuzzListContract.BuzzListPresenter {
    private final A2ZExpoService expoService;
    private Observable<ApiResponse<List<Buzz>>> buzzObservable;
    private CompositeDisposable disposables;
    private BuzzListContract.BuzzListView view;
    private String eventId;
    private int loadedCount;
    private SharedPrefs prefs;


    BuzzListPresenter(String eventId, A2ZExpoService expoService, SharedPrefs prefs) {
        this.eventId = eventId;
        this.expoService = expoService;
        buzzObservable = expoService.getBuzzForEventRx(eventId)
                .replay()
                .autoConnect();
        disposables = RxUtils.ensureNotDisposed(disposables);
        this.prefs = prefs;
    }

    @Override
    public void attachView(BuzzListContract.BuzzListView view, Bundle savedInstance) {
        this.view = view;

        loadBuzzes(false);
    }


    @Override
    public void detachView() {
        // The view is let go and running loads dropped, so no result reaches a destroyed view.
        view = null;
        disposables.clear();
    }

    @Override
    public void loadBuzzes(boolean reset) {
        // A reset throws away the replayed stream and builds a new one, so this subscription makes
        // a new request instead of receiving the earlier response again.
        if (reset) {
            buzzObservable = null;
            buzzObservable = expoService.getBuzzForEventRx(eventId)
                    .replay()
                    .autoConnect();
        }
        // The count is zeroed before subscribing so that the completion check only sees items from
        // this load.
        resetLoadedCount();
        if (view != null) {
            view.setRefreshing(true);
        }

        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // view may be touched.
        disposables.add(buzzObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (view != null) {
                        view.setRefreshing(false);
                        view.showBuzzes(result.a2zRootNode.Value);
                        // The count decides the empty state at completion. For example, an empty
                        // server list adds 0, so completion then shows the empty state.
                        addLoadedCount(result.a2zRootNode.Value.size());

                        // cache updated buzz
                        BuzzCache.saveBuzzes(prefs, eventId, result.a2zRootNode.Value);

                        // reload when more buzz is known than the server reported
                        if (prefs.getInt2(eventId, "buzz_count_so_far") > result.a2zRootNode.Value.size()) {
                            // Example: if prefs hold 12 for this event and the server returned 10,
                            // the stream is rebuilt and fetched again. The same comparison runs on
                            // that reload's result too.
                            loadBuzzes(true);
                        }
                    }
                }, (Throwable error) -> {
                    Timber.e(error);
                    if (view != null) {
                        view.setRefreshing(false);
                        // A host lookup failure, such as having no network, only stops the spinner
                        // and logs. Any other error also shows the snackbar.
                        if (!(error instanceof UnknownHostException))
                            view.showSnackbar(6101, -2);
                    }
                }, () -> {
                    // Completion comes after the result, so the count already includes it. If the
                    // view was detached, nothing was counted and nothing is shown.
                    if (getLoadedCount() == 0 && view != null) {
                        view.showEmptyState();
                    }
                }));
    }

    private void resetLoadedCount() {
        this.loadedCount = 0;
    }

    private void addLoadedCount(int size) {
        this.loadedCount += size;
    }

    private int getLoadedCount() {
        return loadedCount;
    }
}
