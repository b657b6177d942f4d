package a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.b.b_2;

/**
 * Sends appointment edits and cancellations through appointmentStore and mirrors the result in the
 * local database. The view can be detached while a request runs, so every callback checks it for
 * null.
 */
class AppointmentPresenterImpl implements AppointmentContract.AppointmentPresenter {
	private final b_2 database;
	private final DataFactory appointmentStore;
	private final SharedPreferences userPreferences;
	private final SharedPreferences sessionPreferences;
	private AppointmentContract.AppointmentView view;

	private io.reactivex.b.a_2 disposables;


	AppointmentPresenterImpl(b_2 briteDatabase, DataFactory repo, SharedPreferences username, SharedPreferences session) {
		this.database = briteDatabase;
		this.appointmentStore = repo;
		this.userPreferences = username;
		this.sessionPreferences = session;
		disposables = RxUtils.ensureNotDisposed(disposables);
	}

	@Override
	public void attachView(AppointmentContract.AppointmentView view, Bundle savedInstanceState) {
		this.view = view;
		// savedInstanceState must not be null. The booth is only loaded for a passed appointment
		// that has not been marked as edited.
		if (savedInstanceState.containsKey("appointment") && !savedInstanceState.containsKey("appt_edited")) {
			Appointment appointment = savedInstanceState.getParcelable("appointment");
			disposables.a(
					BoothRepository.getInstance().observeBooth(database, appointment.contactId())
							.subscribeOn(io.reactivex.h.a_2.b())
							.observeOn(io.reactivex.a.b.a_2.a())
							.subscribe(
									booth -> this.view.onBoothLoaded(appointment, booth),
									c.a.a_2::c
							)
			);
		}
	}

	@Override
	public void detachView() {
		disposables.b();
		view = null;
	}

	@Override
	public void cancelAppointment(Appointment appointment) {
		// make sure all appropriate strings are noted for canceling
		String title = TextUtils.isEmpty(appointment.title()) ? "" : appointment.title();
		String note = TextUtils.isEmpty(appointment.note()) ? "" : appointment.note();
		// The copy keeps every identifying field, is marked unsynced and gets status 3. Title and
		// note become "" when they are null or empty.
		Appointment canceling = Appointment.builder()
				.fromMobile(appointment.fromMobile())
				.synced(false)
				.serverId(appointment.serverId())
				.boothId(appointment.boothId())
				.eventId(appointment.eventId())
				.attendeeName(appointment.attendeeName())
				.exhibitorId(appointment.exhibitorId())
				.contactId(appointment.contactId())
				.contactName(appointment.contactName())
				.status(3)
				.createdTime(appointment.createdTime())
				.type(appointment.type())
				.note(note)
				.message(appointment.message())
				.title(title)
				.comment(appointment.comment())
				.date(appointment.date())
				.startTime(appointment.startTime())
				.endTime(appointment.endTime())
				.build();
		disposables.a(appointmentStore.submitAppointment(userPreferences, canceling, sessionPreferences)
				.subscribeOn(io.reactivex.h.a_2.b())
				.observeOn(io.reactivex.h.a_2.b())
				.subscribe(
						success -> {
							// A response with status 3 means the cancellation was accepted, so the
							// local row is removed by server id.
							if (success.status().equals(3)) {
								DataFactory.getInstance().deleteByServerId(database, success.serverId(), success.type());
								if (view != null) {
									view.onAppointmentSaved(null);
								}
							}
						},
						throwable -> {
							c.a.a_2.c(throwable);
							if (canceling.serverId() <= 0) {
								// Never synced, so only the local copy is removed
								DataFactory.getInstance().deleteByLocalId(database, appointment.localId());
							} else {
								// An appointment the server already knows is kept locally,
								// unsynced and with status 3, instead of being deleted.
								DataFactory.getInstance().saveLocally(database, canceling, canceling.fromMobile(), false);
							}
							// In both branches the view is told the appointment is gone.
							if (view != null) {
								view.onAppointmentSaved(null);
							}
						}
				));
	}

	@Override
	public void saveAppointment(Appointment appointment, final String meetingTitle, final String meetingNote, String date, String startTime, String endTime) {
		// Comment and message are always cleared. Ids, status and creation time are copied, and
		// date and times come from the view as strings.
		Appointment.Builder builder = Appointment.builder()
				.fromMobile(appointment.fromMobile())
				.synced(false)
				.serverId(appointment.serverId())
				.boothId(appointment.boothId())
				.eventId(appointment.eventId())
				.attendeeName(appointment.attendeeName())
				.exhibitorId(appointment.exhibitorId())
				.contactId(appointment.contactId())
				.contactName(appointment.contactName())
				.status(appointment.status())
				.createdTime(appointment.createdTime())
				.type(appointment.type())
				.comment("")
				.date(date)
				.startTime(startTime)
				.endTime(endTime)
				.note(meetingNote)
				.message("");

		// type() must not be null. Only "MyAppointment" keeps the entered title, while
		// "Appointment" and "MobileAppointment" get "". Any other type sets no title here.
		if (appointment.type().equals("MyAppointment")) {
			builder = builder.title(meetingTitle);
		} else if (appointment.type().equals("Appointment") || appointment.type().equals("MobileAppointment")) {
			builder = builder.title("");
		}

		Appointment saving = builder.build();

		final Appointment finalAppt = saving;

		disposables.a(appointmentStore.submitAppointment(userPreferences, saving, sessionPreferences)
				.subscribeOn(io.reactivex.h.a_2.b())
				.observeOn(io.reactivex.h.a_2.b())
				.subscribe(
						success -> {
							// The server can answer with status 3, and then the local row is
							// deleted instead of updated.
							if (success.status().equals(3)) {
								DataFactory.getInstance().deleteByServerId(database, success.serverId(), success.type());
								if (view != null) {
									view.onAppointmentSaved(null);
								}

							} else {
								// The server's copy is stored, but fromMobile and isNew come from
								// the original appointment.
								long id = DataFactory.getInstance().saveLocally(database, success, appointment.fromMobile(), appointment.isNew());

								if (view != null) {
									// The stored row is read back so the view receives it with its
									// local id. blockingFirst waits on the background scheduler.
									com.squareup.c.d statement = Appointment.BUILDER.selectById((int) id);
									Appointment appt = database
											.a("Appointment", statement.a, statement.b)
											.a(Appointment.CURSOR_MAPPER)
											.take(1)
											.blockingFirst();
									view.onAppointmentSaved(appt);
								}
							}
						},
						throwable -> {
							c.a.a_2.c(throwable);
							// On failure the unsent copy is stored locally as unsynced and then
							// shown as saved.
							long id = DataFactory.getInstance().saveLocally(database, finalAppt, appointment.fromMobile(), appointment.isNew());

							if (view != null) {
								com.squareup.c.d statement = Appointment.BUILDER.selectById((int) id);
								Appointment appt = database
										.a("Appointment", statement.a, statement.b)
										.a(Appointment.CURSOR_MAPPER)
										.take(1)
										.blockingFirst();
								view.onAppointmentSaved(appt);
							}
						}
				));
	}
}
