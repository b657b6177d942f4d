package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Lists the visible navigation entries with their events, narrowed by the search text.
 */
public class ThreeSixFivePresenter implements NavContract.NavPresenter {
    private final BriteDatabase database;
    private NavContract.NavView view;
    /**
     * Starts as an empty disposable so filter can always dispose the previous one.
     */
    private Disposable disposable = Disposables.empty();
    private String text = "";

    ThreeSixFivePresenter(BriteDatabase database) {
        this.database = database;
    }

    @Override
    public void attachView(NavContract.NavView view, Bundle args) {
        this.view = view;
        // Re-runs the last search, so a returning view gets the same narrowed list.
        filter(text);
    }

    /**
     * An empty text lists every entry; any other text matches the entry's name or a field of its
     * event. The text is kept, so the list shown again on return still answers the search.
     */
    public void filter(String text) {
        this.text = text;
        SqlDelightStatement query = TextUtils.isEmpty(text) ? Navigation.FACTORY.queryWithEvent()
                : Navigation.FACTORY.search(text, text, text, text, text, text, text, text);
        // The previous query is live and would keep emitting, so it is dropped before the new one
        // can be overtaken by old results.
        disposable.dispose();
        // No take(1): the list is re-sent whenever the queried tables change while attached.
        disposable = database.createQuery(query.tables, query.statement, query.args)
                .mapToList(Navigation.DETAILS_CURSOR_MAPPER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Guards emissions that were already queued for the main thread when the view
                    // detached.
                    if (view != null) {
                        view.showNavigation(items);
                    }
                }, Timber::e);
    }

    @Override
    public void detachView() {
        view = null;
        // The search text is kept for the next attach.
        disposable.dispose();
    }
}
