/*
 * Defines the two sides of the appointment screen. The presenter saves or cancels an appointment
 * from the entered title, note, date and times, and reports back to the view through
 * onAppointmentSaved and onBoothLoaded.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;

public interface AppointmentContract {
	interface AppointmentView extends MvpView {
		void onAppointmentSaved(Appointment appointment);
		void onBoothLoaded(Appointment appointment, Booth booth);
	}

	interface AppointmentPresenter extends MvpPresenter<AppointmentView> {
		void cancelAppointment(Appointment appointment);
		void saveAppointment(Appointment appointment, String meetingTitle, String meetingNote, String date, String startTime, String endTime);
	}
}
