/*
 * Holds the splash dependencies and turns them into a SplashPresenter on request. The base
 * activity gets one through createPresenterFactory.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.SharedPreferences;

import com.squareup.sqlbrite2.BriteDatabase;

public class SplashPresenterFactory implements PresenterFactory<SplashPresenter> {

  private final EventSettings config;
  private final BriteDatabase database;
  private final SharedPreferences prefs;
  private final String eventId;
  private final DatabaseSync api;
  private final SharedPreferences sharedPrefs;

  @Override
  public SplashPresenter createPresenter() {
    // Every call builds a new presenter, and each one raises the launch count and re-initialises
    // AuthRepository in its constructor.
    return new SplashPresenter(config, database, prefs, sharedPrefs, eventId, api);
  }

  /**
   * database and prefs come from the event id. The activity hands a null factory instead when
   * opening the database fails.
   */
  public SplashPresenterFactory(EventSettings config, BriteDatabase database, SharedPreferences prefs, SharedPreferences sharedPrefs, String eventId, DatabaseSync api) {
    this.config = config;
    this.database = database;
    this.prefs = prefs;
    this.sharedPrefs = sharedPrefs;
    this.eventId = eventId;
    this.api = api;
  }
}
