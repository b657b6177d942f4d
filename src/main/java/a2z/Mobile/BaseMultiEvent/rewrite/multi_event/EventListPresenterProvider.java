/*
 * Holds the event list presenter's collaborators and builds a new EventListPresenter on each
 * request, passing them in the constructor's order. Each new presenter starts its own server fetch
 * and table merge as it is constructed, so every call issues fresh requests.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.DatabaseOpenHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite2.BriteDatabase;

import java.io.File;

/**
 * Creates {@link EventListPresenter} instances.
 */
public class EventListPresenterProvider implements PresenterFactory {

    private A2ZExpoService expoService;
    private BriteDatabase dbBrite;
    private SQLiteOpenHelper sqlHelper;
    private AnalyticsTracker analyticsTracker;
    private final DatabaseSync apiSession;
    private File cacheDir;

    public EventListPresenterProvider(
            A2ZExpoService expoService,
            BriteDatabase dbBrite,
            DatabaseOpenHelper sqlHelper,
            AnalyticsTracker analyticsTracker,
            DatabaseSync apiSession,
            File cacheDir) {
        this.expoService = expoService;
        this.dbBrite = dbBrite;
        // The helper is taken as a DatabaseOpenHelper but stored as the SQLiteOpenHelper the
        // presenter expects.
        this.sqlHelper = sqlHelper;
        this.analyticsTracker = analyticsTracker;
        this.apiSession = apiSession;
        this.cacheDir = cacheDir;
    }

    @Override
    public MvpPresenter createPresenter() {
        // Returns the factory's untyped MvpPresenter. newPresenter gives callers the concrete
        // type.
        return newPresenter();
    }

    public EventListPresenter newPresenter() {
        return new EventListPresenter(
                expoService,
                dbBrite,
                sqlHelper,
                analyticsTracker,
                apiSession,
                cacheDir);
    }
}
