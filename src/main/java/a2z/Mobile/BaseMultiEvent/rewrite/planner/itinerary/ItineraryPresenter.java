/*
 * Loads the itinerary and keeps it in sync as favorites change. Loading merges a parent-session
 * list and an appointment list built on the io scheduler, delivers each list to the view on the
 * main thread, and counts the rows shown. Toggling a favorite updates the session's flag, reloads
 * its parent group and either replaces or removes that row. The same counter decides when the
 * empty state appears. attachView starts a load, and detachView drops the view and disposes that
 * load.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.SharedPreferences;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

class ItineraryPresenter implements ItineraryContract.Presenter {

    private final String eventId;
    private final SessionRepository repository;
    private final DataFactory appointmentRepository;
    /**
     * True only for the "parentChildExpanded" and "parentChildIndividually" display settings, and
     * passed to the repository when loading parent sessions.
     */
    private final boolean expandParents;
    private final SharedPreferences favoritesPrefs;
    private final SharedPreferences itineraryPrefs;
    private ItineraryContract.View view;
    /**
     * Starts as an empty disposable so that detachView can dispose it before any load has run.
     */
    private Disposable disposable = Disposables.empty();
    /**
     * Running total of rows shown. It is reset at each load, raised for each delivered list and
     * lowered by one for each removed row.
     */
    private int itemCount;

    ItineraryPresenter(
            String eventId,
            SharedPreferences favoritesPrefs,
            SharedPreferences itineraryPrefs,
            SessionRepository repository,
            EventSettings eventSettings,
            DataFactory appointmentRepository) {
        this.eventId = eventId;
        this.favoritesPrefs = favoritesPrefs;
        this.itineraryPrefs = itineraryPrefs;
        this.repository = repository;
        this.appointmentRepository = appointmentRepository;

        String displayType = eventSettings.getString("SessionListDisplay");
        expandParents = "parentChildExpanded".equals(displayType)
                || "parentChildIndividually".equals(displayType);
    }

    public void loadItinerary(boolean forceRefresh) {
        view.showLoading(true);
        resetCount();
        // merge emits two lists, one per source, in whichever order they finish. For example, 3
        // sessions then 2 appointments give two showItems calls and a count of 5. The view is
        // cleared when subscribe is called, before either list arrives.
        disposable = Observable
                .merge(repository.loadAllParentSessions(eventId, expandParents)
                                .flatMapIterable(parentSessions -> parentSessions)
                                .map(item -> ItineraryItem.create(item, null))
                                .toList()
                                .toObservable(),
                        appointmentRepository.getAppointments(eventId)
                                .flatMapIterable(appointments -> appointments)
                                .map(appointment -> ItineraryItem.create(null, appointment))
                                .toList()
                                .toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> view.clearItems())
                .subscribe(
                        results -> {
                            view.showLoading(false);
                            view.showItems(results);
                            addCount(results.size());
                        },
                        error -> {
                            // On an error from either source the merged stream stops, so
                            // onLoadComplete is not called and the empty state is shown.
                            view.showLoading(false);
                            view.showEmptyState();
                            Timber.e(error);
                        },
                        () -> {
                            // Runs only after both lists have arrived. If the count is still 0,
                            // both sources were empty, for example 0 sessions and 0 appointments.
                            view.onLoadComplete();
                            if (getCount() == 0) {
                                view.showEmptyState();
                            }
                        });
    }

    /**
     * A section value of -1 marks a parent star, which reloads the parent through
     * loadParentSession. Any other value marks a child, which uses loadParentSessionAlt. The
     * resulting subscription is not stored, so detachView does not cancel it.
     */
    @Override
    public void toggleFavorite(int index, int section, Session session, boolean isSelected) {
        (section == -1
                ? repository.updateSessionFlag(eventId, session, "IsFavoriteonDevice", isSelected)
                        .flatMap((selectedSparentSession) ->
                                repository.loadParentSession(eventId, session.getSessionId()))
                : repository.updateSessionFlag(eventId, session, "IsFavoriteonDevice", isSelected)
                        // the child itself is synced; the group read next is its parent's
                        .doOnNext(child -> repository.syncFavorite(eventId, favoritesPrefs, itineraryPrefs, child))
                        .flatMap((selectedSparentSession) ->
                                repository.loadParentSessionAlt(eventId, session.getSessionId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // The view may have detached before the result arrives; a parent's
                            // favorite is still synced below (a child's was synced above).
                            if (view != null) {
                                // The group still has a selected session, so its row is rebuilt
                                // and replaced. The first argument is the parent row position the
                                // fragment passed in.
                                if (result.hasSelectedSession()) {
                                    ItineraryItem sessionItem = ItineraryItem.create(result, null);
                                    view.updateItem(index, sessionItem, section);
                                } else {
                                    // No selected session is left in the group, so its parent row
                                    // is removed and the count drops by one. For example, a count
                                    // of 1 becomes 0 and the completion step then shows the empty
                                    // state.
                                    view.removeItem(index);
                                    addCount(-1);
                                }
                            }

                            // Only a parent star syncs here, using the reloaded group's session; a
                            // child was already synced before the reload.
                            if (section == -1) repository.syncFavorite(eventId,
                                    favoritesPrefs,
                                    itineraryPrefs,
                                    result.getSession());
                        },
                        Timber::e,
                        () -> {
                            if (view != null && getCount() == 0) {
                                view.showEmptyState();
                            }
                        });
    }

    /**
     * Attaching always starts a fresh load, so every re-attach rebuilds the list from both
     * sources.
     */
    @Override
    public void attachView(ItineraryContract.View view, Bundle savedInstanceState) {
        this.view = view;
        loadItinerary(false);
    }

    @Override
    public void detachView() {
        this.view = null;
        // Stops an unfinished load so that its callbacks never reach a detached view.
        disposable.dispose();
    }

    private void resetCount() {
        itemCount = 0;
    }

    private void addCount(int count) {
        itemCount += count;
    }

    private int getCount() {
        return itemCount;
    }

}
