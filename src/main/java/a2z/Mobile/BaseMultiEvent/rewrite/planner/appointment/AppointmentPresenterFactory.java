/*
 * Holds the database, the appointment store and two preference stores, so that each presenter
 * request builds a fresh AppointmentPresenterImpl sharing those same dependencies.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;

import android.content.SharedPreferences;

import com.squareup.sqlbrite2.BriteDatabase;

public class AppointmentPresenterFactory implements PresenterFactory {
	private final BriteDatabase database;
	private final DataFactory appointmentStore;
	private final SharedPreferences userPreferences;
	private final SharedPreferences sessionPreferences;

	public AppointmentPresenterFactory(BriteDatabase database, DataFactory appointmentStore, SharedPreferences userPreferences, SharedPreferences sessionPreferences) {
		this.database = database;
		this.appointmentStore = appointmentStore;
		this.userPreferences = userPreferences;
		this.sessionPreferences = sessionPreferences;
	}

	public AppointmentPresenterImpl newPresenter() {
		return new AppointmentPresenterImpl(database, appointmentStore, userPreferences, sessionPreferences);
	}

	/**
	 * Returns the raw MvpPresenter type that the factory interface requires; callers that need the
	 * concrete type use newPresenter instead.
	 */
	@Override
	public MvpPresenter createPresenter() {
		return newPresenter();
	}
}
