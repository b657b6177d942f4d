/*
 * Keeps a dashboard view fed with navigation rows joined to their events. attachView starts a live
 * query, and a matching detachView drops the view and stops that query.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import android.os.Bundle;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Reads the visible navigation entries, each with the event it points at, and hands them to the
 * dashboard whenever the tables change.
 */
public class Home365Presenter implements Home365Contract.Presenter {
    private final BriteDatabase database;
    private Home365Contract.View2 view;
    private Disposable disposable = Disposables.empty();

    Home365Presenter(BriteDatabase database) {
        this.database = database;
    }

    @Override
    public void attachView(Home365Contract.View2 view, Bundle args) {
        this.view = view;
        SqlDelightStatement query = Navigation.FACTORY.queryWithEvent();
        // BriteDatabase re-runs the statement whenever one of the listed tables changes, so the
        // view gets a fresh list after each write. Rows are mapped on the io thread and delivered
        // on the main thread. Errors are only logged, and an error ends the stream.
        disposable = database.createQuery(query.tables, query.statement, query.args)
                .mapToList(Navigation.DETAILS_CURSOR_MAPPER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> view.showNavigation(items), Timber::e);
    }

    @Override
    public void detachView() {
        view = null;
        disposable.dispose();
    }
}
