/*
 * Holds the launch presenter's dependencies and builds a LaunchPresenterImpl from them on request.
 * Each call creates a new presenter, and every one shares the dependency instances passed to this
 * constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import com.squareup.sqlbrite2.BriteDatabase;

class LaunchPresenterFactory implements PresenterFactory {
    private final DatabaseSync eventRepository;
    private final PhotoBoothService photoBoothService;
    private final BriteDatabase bus;

    private final SharedPrefs preferences;
    private final A2ZExpoService expoService;

    private final AnalyticsTracker analytics;

    LaunchPresenterFactory(DatabaseSync eventRepository, PhotoBoothService photoBoothService,
                           BriteDatabase bus, SharedPrefs preferences, A2ZExpoService expoService, AnalyticsTracker analytics) {
        this.eventRepository = eventRepository;
        this.photoBoothService = photoBoothService;
        this.bus = bus;
        this.preferences = preferences;
        this.expoService = expoService;
        this.analytics = analytics;
    }

    /**
     * Satisfies the generic PresenterFactory by delegating to createLaunchPresenter, which returns
     * the concrete type for callers that need it.
     */
    @Override
    public MvpPresenter createPresenter() {
        return createLaunchPresenter();
    }

    public LaunchPresenterImpl createLaunchPresenter() {
        // Arguments go in the same order the presenter's constructor declares them.
        return new LaunchPresenterImpl(eventRepository, photoBoothService, bus, preferences, expoService, analytics);
    }
}
