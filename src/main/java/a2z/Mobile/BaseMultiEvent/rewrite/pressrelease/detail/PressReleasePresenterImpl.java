/*
 * Takes the press release from a parcel in the arguments or, failing that, from one query by
 * "prid". It then looks up the first booth whose CoID matches the release's company id and hands
 * both to the view on the main thread. Database work runs on the io scheduler. Setting the
 * favourite writes the booth's flag, shows the updated booth and syncs the favourite with the two
 * preference stores. Every subscription lives in one CompositeDisposable that detachView disposes,
 * cancelling loads and writes still pending.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.contract.PressReleaseDetailPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.contract.PressReleaseDetailView;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Reads the press release named by "pressrelease" or "prid" and the booth of its exhibitor (by
 * CoID) from the event database, and writes the booth's expo-plan flag.
 */
class PressReleasePresenterImpl implements PressReleaseDetailPresenter {
	private final BriteDatabase database;
	private final SharedPreferences optionsPrefs;
	private final SharedPreferences expoPrefs;
	private PressReleaseDetailView view;
	private CompositeDisposable disposables;

	PressReleasePresenterImpl(BriteDatabase database, SharedPreferences optionsPrefs, SharedPreferences expoPrefs) {
		this.database = database;
		this.optionsPrefs = optionsPrefs;
		this.expoPrefs = expoPrefs;
	}

	@Override
	public void attachView(PressReleaseDetailView view, Bundle args) {
		this.view = view;
		// A disposed CompositeDisposable disposes anything added to it straight away, so after a
		// detach a usable container must be in place before new work is added.
		disposables = RxUtils.ensureNotDisposed(disposables);
		Observable<PressRelease> release;
		if (args.containsKey("pressrelease")) {
			release = Observable.just(args.getParcelable("pressrelease"));
		} else {
			SqlDelightStatement query = PressRelease.FACTORY.queryById(args.getInt("prid"));
			release = database.createQuery("PressRelease", query.statement, query.args)
					.mapToOne(PressRelease.CURSOR_MAPPER);
		}
		// sqlbrite queries emit again whenever their table changes. take(1) on the release and on
		// the booth makes this a single load.
		disposables.add(release.take(1)
				.flatMap(pr -> database.createQuery("Booth", "SELECT * FROM Booth WHERE CoID = ? LIMIT 1", String.valueOf(pr.getCoId()))
						.mapToOneOrDefault(Booth.CURSOR_MAPPER, Booth.empty())
						.take(1)
						.map(booth -> (Runnable) () -> {
							// The view is checked when the Runnable runs on the main thread, not
							// when the booth arrives, so a detach in between is honoured.
							if (this.view != null) this.view.showPressRelease(pr, booth);
						}))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Runnable::run, Timber::e));
	}

	@Override
	public void detachView() {
		view = null;
		disposables.dispose();
	}

	@Override
	public void setBoothFavorite(Booth booth, boolean favorite) {
		// defer delays setBoothFlag until subscription, so the write itself happens on the io
		// scheduler.
		disposables.add(Observable.defer(() -> BoothRepository.getInstance().setBoothFlag(database, booth, "IsFavoriteonDevice", favorite))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(updated -> {
					if (view != null) view.updateBooth(updated);
					BoothRepository.getInstance().syncFavoriteWith(database, optionsPrefs, expoPrefs, updated);
				}, Timber::e));
	}
}
