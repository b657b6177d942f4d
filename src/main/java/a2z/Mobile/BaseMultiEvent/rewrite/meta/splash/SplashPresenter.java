/*
 * Decides when the splash screen leaves. Building the presenter initialises AuthRepository and
 * bumps the event's launch count. The first attach asks DatabaseSync to load the event. Each
 * attach with no live timer starts one for the configured splash duration, and it calls
 * launchMainScreen when it fires. cancelNavigation blocks that call after the view has already
 * navigated.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.AuthRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

class SplashPresenter implements SplashContract.Presenter {

  private final EventSettings splashConfig;
  private final BriteDatabase database;
  private final SharedPreferences prefs;
  private final String eventId;
  private final DatabaseSync api;
  /**
   * True after the first attachView, so the event load is requested only once per presenter.
   */
  private boolean started;
  /**
   * Cleared by cancelNavigation, after which neither timer callback launches the main screen.
   */
  private boolean canNavigate;
  private Disposable timerDisposable;

  /**
   * Constructing this has side effects: AuthRepository is initialised and the launch count goes up
   * by one.
   */
  SplashPresenter(EventSettings splashConfig, BriteDatabase database, SharedPreferences prefs, SharedPreferences sharedPrefs, String eventId, DatabaseSync api) {
    this.splashConfig = splashConfig;
    this.database = database;
    this.prefs = prefs;
    this.eventId = eventId;
    this.api = api;
    AuthRepository.getInstance().initialize(database, prefs, sharedPrefs);
    started = false;
    canNavigate = true;
    incrementLaunchCount();
  }

  private void incrementLaunchCount() {
    int oldLaunchCount = prefs.getInt("event_launch_count", 0);
    // A stored count of 4 becomes 5, or a missing key becomes 1. The launch time is saved in the
    // same edit.
    prefs.edit().putInt("event_launch_count", oldLaunchCount + 1).putLong("last_launch", System.currentTimeMillis()).apply();
  }

  @Override
  public void attachView(final SplashContract.View2 view, Bundle savedState) {
    // The event load starts only on the first attach. The timer starts when none is pending or
    // finished, so a timer cancelled by detachView starts again on the next attach.
    if(!started) {
      api.loadChirpeEvent(eventId);
    }
    if(timerDisposable == null) {
      timerDisposable = Observable.timer(splashConfig.getSplashDuration(), TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(aLong -> {
            if(view != null && canNavigate) {
              view.launchMainScreen();
            }
          }, throwable -> {
            Timber.e(throwable);
            if(view != null && canNavigate) {
              view.launchMainScreen();
            }
          });
    }
    started = true;
  }

  @Override
  public void detachView() {
    // Setting the field back to null lets the next attachView start a new full-length timer.
    if(timerDisposable != null && !timerDisposable.isDisposed()) {
      timerDisposable.dispose();
      timerDisposable = null;
    }
  }

  @Override
  public void cancelNavigation() {
    canNavigate = false;
  }
}
