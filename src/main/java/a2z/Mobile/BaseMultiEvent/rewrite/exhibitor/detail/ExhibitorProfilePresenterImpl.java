/*
 * Presents one exhibitor booth. It looks the booth up once when a view attaches, toggles its
 * favourite and visited flags through the repository, and prepares a meeting request. Every lookup
 * and write runs on the io scheduler, delivers on the main thread, and is held in one
 * CompositeDisposable that detachView disposes. After a flag write, the updated booth is shown and
 * then passed to syncFavorite with both preference sets.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads one booth by the "booth" or "boothid" argument and writes its favourite and visited flags,
 * syncing the expo plan after each change. The view can be detached while a query runs, so every
 * callback checks it for null.
 */
class ExhibitorProfilePresenterImpl implements ExhibitorProfileContract.ExhibitorProfilePresenter {
	private final String eventId;
	private final SharedPreferences optionsPrefs;
	private final SharedPreferences expoPrefs;
	private final BoothRepository boothRepository;
	private ExhibitorProfileContract.ExhibitorProfileView view;
	/**
	 * Set through RxUtils.ensureNotDisposed in attachView and disposed in detachView. loadBooth
	 * and updateFlag add to it, so attachView must run before either.
	 */
	private CompositeDisposable disposables;

	ExhibitorProfilePresenterImpl(String eventId, SharedPreferences optionsPrefs, EventSettings settings,
								  SharedPreferences expoPrefs, DataFactory dataFactory, BoothRepository boothRepository) {
		this.eventId = eventId;
		this.optionsPrefs = optionsPrefs;
		this.expoPrefs = expoPrefs;
		this.boothRepository = boothRepository;
	}

	@Override
	public void attachView(ExhibitorProfileContract.ExhibitorProfileView view, Bundle args) {
		this.view = view;
		disposables = RxUtils.ensureNotDisposed(disposables);
		// A parcelled Booth under "booth" wins over the plain id under "boothid". With neither key
		// present, getInt returns 0 and booth 0 is looked up.
		int boothId = args.containsKey("booth") ? ((Booth) args.getParcelable("booth")).getBoothId() : args.getInt("boothid");
		loadBooth(boothId);
	}

	@Override
	public void detachView() {
		view = null;
		// Disposing ends all pending lookups and flag writes, so their callbacks no longer run.
		disposables.dispose();
	}

	@Override
	public void refreshBooth(Booth booth) {
		// A null booth is ignored. Otherwise the booth is loaded again from the repository by its
		// id, not shown as passed.
		if (booth != null) loadBooth(booth.getBoothId());
	}

	private void loadBooth(int boothId) {
		// take(1) makes this a single lookup, so later changes to the booth do not redraw the
		// screen. Errors are only logged.
		disposables.add(boothRepository.observeBooth(eventId, boothId)
				.take(1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showBooth, Timber::e));
	}

	private void showBooth(Booth booth) {
		if (view != null) view.showExhibitor(booth);
	}

	@Override
	public void setFavorite(Booth booth, boolean isFavorite) {
		updateFlag(booth, "IsFavoriteonDevice", isFavorite);
	}

	@Override
	public void onFavoriteClick(Booth booth) {
		// Toggles the flag against the value carried by the given booth object.
		setFavorite(booth, !booth.isFavoriteOnDevice());
	}

	@Override
	public void setVisited(Booth booth, boolean isVisited) {
		updateFlag(booth, "IsVisitedOnDevice", isVisited);
	}

	@Override
	public void onVisitedClick(Booth booth) {
		setVisited(booth, !booth.isVisitedOnDevice());
	}

	/**
	 * The flag is passed to the repository as the exact string from the caller,
	 * "IsFavoriteonDevice" or "IsVisitedOnDevice".
	 */
	private void updateFlag(Booth booth, String flag, boolean value) {
		disposables.add(boothRepository.updateBoothFlag(eventId, booth, flag, value)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(updated -> {
					// The updated booth is shown first. The sync then runs on the main thread,
					// because it is called inside this callback.
					showBooth(updated);
					boothRepository.syncFavorite(eventId, optionsPrefs, expoPrefs, updated);
				}, Timber::e));
	}

	/**
	 * A new, unsaved meeting with the booth's exhibitor; the appointment screen edits and sends it.
	 */
	@Override
	public void scheduleMeeting(Booth booth) {
		if (view == null || booth == null) return;
		String contactId = expoPrefs.getString("contact_id", "");
		// Only a non-empty, all-digit contact id becomes the sender id: "1234" gives 1234, while
		// "" or "abc" gives 0. The isEmpty test is needed because isDigitsOnly returns true for an
		// empty string.
		view.showAppointment(Appointment.builder()
				.setLocal(true)
				.setSynced(false)
				.setAppointmentId(0)
				.setSenderId(TextUtils.isDigitsOnly(contactId) && !contactId.isEmpty() ? Integer.valueOf(contactId) : 0)
				.setRecipientId(booth.getBoothId())
				.setRecipient(booth.getExhibitorName())
				.setLocation(booth.getBoothLabel())
				.setTableType("MobileAppointment")
				.setStatus(0)
				.setTitle("")
				.build());
	}
}
