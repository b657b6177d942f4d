/*
 * Drives the launch screen. On the first attachView it has the view build its layout, then
 * launches the event named in the arguments bundle; without one, it hands off to the view's Branch
 * link handling. A launch syncs the event through DatabaseSync on an IO thread, loads ads for each
 * synced id, and returns to the main thread to open the event or show an error. Subscriptions are
 * collected in one CompositeDisposable.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import timber.log.Timber;

class LaunchPresenterImpl implements LaunchContract.LaunchPresenter {
    private static final String EVENT_ID_QUERY     = String.format(Locale.US, "%s = ?", "EventID");

    private LaunchContract.LaunchView view;
    private final DatabaseSync eventRepository;
    private final PhotoBoothService photoBoothService;
    private final BriteDatabase bus;
    private final SharedPrefs preferences;
    private final A2ZExpoService expoService;
    private CompositeDisposable disposables;
    /**
     * Guards attachView so that attaching a view again to the same presenter neither rebuilds the
     * views nor launches again.
     */
    private boolean started;

    private final AnalyticsTracker analytics;

    LaunchPresenterImpl(DatabaseSync eventRepository, PhotoBoothService photoBoothService,
                        BriteDatabase bus, SharedPrefs preferences, A2ZExpoService expoService,
                        AnalyticsTracker analytics) {

        this.eventRepository = eventRepository;
        this.photoBoothService = photoBoothService;
        this.bus = bus;

        this.preferences = preferences;
        this.expoService = expoService;

        this.disposables = new CompositeDisposable();
        this.analytics = analytics;

        this.started = false;
    }

    @Override
    public void attachView(LaunchContract.LaunchView view, Bundle args) {
        this.view = view;

        if(!started) {
            started = true;

            this.view.initViews();

            launchFromExtras(args);
        }
    }

    @Override
    public void detachView() {}

    private void launchFromExtras(@Nullable Bundle extras) {

        // An eventid of 0 and a missing key both count as no event, since getInt returns the given
        // default 0 for a missing key. For example, eventid 123 with no event_launch_source
        // becomes "123", launched as Shortcut.
        if (extras != null && extras.getInt("eventid", 0) != 0) {
            String eventId = extras.getInt("eventid") + "";
            String eventName = extras.getString("eventid_name", "");
            String eventShortName = extras.getString("event_short_name", "");
            String launchSource = extras.getString("event_launch_source", "bananas");

            // Only the default marker maps to Shortcut; any source the caller supplied is reported
            // as Other.
            if (!"bananas".equals(launchSource)) {
                launchSource = "Other";
            } else {
                launchSource = "Shortcut";
            }

            launchEvent(eventId, launchSource, eventName, eventShortName);

            return;
        }
        view.handleBranchLink();
    }

    @Override
    public void launchEvent(String eventId, String launchSource, String customEventName, String customEventIdentifier) {
        // Records the event id as a Crashlytics key before syncing, so a crash during the launch
        // is tagged with it.
        Crashlytics.setString("eventid", eventId);

        view.setTrackingEnabled(false);

        // The sync runs on the IO scheduler and results are observed on the main thread, where the
        // view may be touched; tracking is switched back on only after openEvent.
        this.disposables.add(
                loadEvent(eventId, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                    id -> {
                        view.openEvent(id, false, false);

                        view.setTrackingEnabled(true);
                    }, throwable -> {
                        view.showError();
                        Timber.e(throwable);
                    })
        );
    }

    private Observable<String> loadEvent(String eventId, ChirpeEvent chirpeEvent) {
        // doOnNext loads ads before each synced id reaches the subscriber in launchEvent, so ads
        // start loading before the event screen opens; launchEvent always passes null for
        // chirpeEvent.
        return eventRepository.syncWithEvent(eventId, true, chirpeEvent)
                .doOnNext(id -> {
                    AdsManager.getInstance().loadAds(photoBoothService);
                });
    }

}
