package a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Sends appointment edits and cancellations through appointmentStore and mirrors the result in the
 * local database. The view can be detached while a request runs, so every callback checks it for
 * null.
 */
class AppointmentPresenterImpl implements AppointmentContract.AppointmentPresenter {
	private final BriteDatabase database;
	private final DataFactory appointmentStore;
	private final SharedPreferences userPreferences;
	private final SharedPreferences sessionPreferences;
	private AppointmentContract.AppointmentView view;

	private CompositeDisposable disposables;


	AppointmentPresenterImpl(BriteDatabase briteDatabase, DataFactory repo, SharedPreferences username, SharedPreferences session) {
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
			disposables.add(
					BoothRepository.getInstance().queryBooth(database, appointment.getRecipientId())
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(
									booth -> this.view.onBoothLoaded(appointment, booth),
									Timber::e
							)
			);
		}
	}

	@Override
	public void detachView() {
		disposables.clear();
		view = null;
	}

	/**
	 * The save and cancel callbacks run on the io thread; the view is told on the main thread,
	 * where detachView clears it, so it is read there.
	 */
	private void notifySaved(Appointment appointment) {
		AndroidSchedulers.mainThread().scheduleDirect(() -> {
			if (view != null) {
				view.onAppointmentSaved(appointment);
			}
		});
	}

	@Override
	public void cancelAppointment(Appointment appointment) {
		// make sure all appropriate strings are noted for canceling
		String title = TextUtils.isEmpty(appointment.getTitle()) ? "" : appointment.getTitle();
		String note = TextUtils.isEmpty(appointment.getNotes()) ? "" : appointment.getNotes();
		// The copy keeps every identifying field, is marked unsynced and gets status 3. Title and
		// note become "" when they are null or empty.
		Appointment canceling = Appointment.builder()
				.setLocal(appointment.getLocal())
				.setSynced(false)
				.setAppointmentId(appointment.getId())
				.setLocation(appointment.getLocation())
				.setSender(appointment.getSender())
				.setSenderId(appointment.getSenderId())
				.setSenderType(appointment.getSenderType())
				.setRecipientId(appointment.getRecipientId())
				.setRecipient(appointment.getRecipient())
				.setRecipientType(appointment.getRecipientType())
				.setHbpAppointment(appointment.getHbpAppointment())
				.setStatus(3)
				.setTableType(appointment.getTableType())
				.setNotes(note)
				.setMessage(appointment.getMessage())
				.setTitle(title)
				.setDate(appointment.getDate())
				.setStartTime(appointment.getStartTime())
				.setEndTime(appointment.getEndTime())
				.build();
		disposables.add(appointmentStore.submitAppointment(userPreferences, canceling, sessionPreferences)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(
						success -> {
							// A response with status 3 means the cancellation was accepted, so the
							// local row is removed (by its row id: one never synced has no server id
							// yet, and the server answers with a new one).
							if (success.getStatus().equals(3)) {
								DataFactory.getInstance().deleteByLocalId(database, appointment.getRowId());
								notifySaved(null);
							}
						},
						throwable -> {
							Timber.e(throwable);
							if (canceling.getId() <= 0) {
								// Never synced, so only the local copy is removed
								DataFactory.getInstance().deleteByLocalId(database, appointment.getRowId());
							} else {
								// An appointment the server already knows is kept locally,
								// unsynced and with status 3, instead of being deleted.
								DataFactory.getInstance().saveLocally(database, canceling, canceling.getLocal(), appointment.getRowId());
							}
							// In both branches the view is told the appointment is gone.
							notifySaved(null);
						}
				));
	}

	@Override
	public void saveAppointment(Appointment appointment, final String meetingTitle, final String meetingNote, String date, String startTime, String endTime) {
		// The message is always cleared. Ids, parties and status are copied, and
		// date and times come from the view as strings.
		Appointment.AppointmentBuilder builder = Appointment.builder()
				.setLocal(appointment.getLocal())
				.setSynced(false)
				.setAppointmentId(appointment.getId())
				.setLocation(appointment.getLocation())
				.setSender(appointment.getSender())
				.setSenderId(appointment.getSenderId())
				.setSenderType(appointment.getSenderType())
				.setRecipientId(appointment.getRecipientId())
				.setRecipient(appointment.getRecipient())
				.setRecipientType(appointment.getRecipientType())
				.setHbpAppointment(appointment.getHbpAppointment())
				.setStatus(appointment.getStatus())
				.setTableType(appointment.getTableType())
				.setDate(date)
				.setStartTime(startTime)
				.setEndTime(endTime)
				.setNotes(meetingNote)
				.setMessage("");

		// getTableType() must not be null. Only "MyAppointment" keeps the entered title, while
		// "Appointment" and "MobileAppointment" get "". Any other type sets no title here.
		if (appointment.getTableType().equals("MyAppointment")) {
			builder = builder.setTitle(meetingTitle);
		} else if (appointment.getTableType().equals("Appointment") || appointment.getTableType().equals("MobileAppointment")) {
			builder = builder.setTitle("");
		}

		Appointment saving = builder.build();

		final Appointment finalAppt = saving;

		disposables.add(appointmentStore.submitAppointment(userPreferences, saving, sessionPreferences)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(
						success -> {
							// The server can answer with status 3, and then the local row is
							// deleted instead of updated.
							if (success.getStatus().equals(3)) {
								DataFactory.getInstance().deleteByServerId(database, success.getId(), success.getTableType());
								notifySaved(null);

							} else {
								// The server's copy is stored, but Local and the local row it replaces come
								// from the original appointment.
								long id = DataFactory.getInstance().saveLocally(database, success, appointment.getLocal(), appointment.getRowId());

								if (view != null) {
									// The stored row is read back so the view receives it with its
									// local id. blockingFirst waits on the background scheduler.
									SqlDelightStatement statement = Appointment.BUILDER.selectById((int) id);
									Appointment appt = database
											.createQuery("Appointment", statement.statement, statement.args)
											.mapToOne(Appointment.CURSOR_MAPPER)
											.take(1)
											.blockingFirst();
									notifySaved(appt);
								}
							}
						},
						throwable -> {
							Timber.e(throwable);
							// On failure the unsent copy is stored locally as unsynced and then
							// shown as saved.
							long id = DataFactory.getInstance().saveLocally(database, finalAppt, appointment.getLocal(), appointment.getRowId());

							if (view != null) {
								SqlDelightStatement statement = Appointment.BUILDER.selectById((int) id);
								Appointment appt = database
										.createQuery("Appointment", statement.statement, statement.args)
										.mapToOne(Appointment.CURSOR_MAPPER)
										.take(1)
										.blockingFirst();
								notifySaved(appt);
							}
						}
				));
	}
}
