/*
 * attachView either shows the speaker parcelled in the arguments at once, or reads the speaker
 * rows once and shows the first whose id equals "speakerid". detachView clears any read still
 * pending, so a late result never reaches a detached view.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker;

import android.os.Bundle;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Shows the parcelled speaker, or reads the speaker with the given id from the event database.
 */
public class SpeakerPresenterImpl implements SpeakerContract.SpeakerPresenter {

    private final BriteDatabase database;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SpeakerPresenterImpl(BriteDatabase database) {
        this.database = database;
    }

    @Override public void attachView(SpeakerContract.SpeakerView view, Bundle args) {
        // A parcelled speaker wins: no query runs.
        if (args.containsKey("speaker")) {
            view.showSpeaker(args.getParcelable("speaker"));
            return;
        }
        // A missing key gives 0 (Bundle.getInt's default).
        final int speakerId = args.getInt("speakerid");
        // The first take(1) keeps a single snapshot of the list; the second stops at the first
        // match. With no match, nothing is shown.
        disposables.add(database.createQuery("SessionSpeaker", SessionSpeaker.FACTORY.selectQuery.statement)
                .mapToList(SessionSpeaker.CURSOR_MAPPER)
                .take(1)
                .flatMapIterable(list -> list)
                .map(SessionSpeaker.SessionSpeakerBuilder::build)
                .filter(speaker -> speaker.getSpeakerId() != null && speaker.getSpeakerId() == speakerId)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showSpeaker, Timber::e));
    }

    @Override public void detachView() {
        // clear, not dispose, keeps the container usable for a later attach.
        disposables.clear();
    }
}
