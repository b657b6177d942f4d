/*
 * Runs server synchronisation steps in a fixed order by chaining repository calls with flatMap, so
 * each step starts only after the one before it emits. One chain handles the booth expo plan (add,
 * remove, fetch) and the other handles session itineraries (add, remove, fetch itinerary, fetch
 * registered). Local changes are pushed before the server lists are pulled, because the pull
 * overwrites the local flags. init builds a single instance; getInstance returns null until it has
 * run.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;

import android.content.SharedPreferences;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;

/**
 * Chains the booth and session synchronisation steps.
 */
public final class SessionSyncManager {

    private static SessionSyncManager instance;

    public static void init(
            A2ZExpoService expoService, EventSettings settingsStore) {
        if (instance == null) {
            instance = new SessionSyncManager(expoService, settingsStore);
        }
    }

    public static SessionSyncManager getInstance() {
        return instance;
    }

    private final A2ZExpoService expoService;
    private final EventSettings settingsStore;

    private SessionSyncManager(
            A2ZExpoService expoService, EventSettings settingsStore) {
        this.expoService = expoService;
        this.settingsStore = settingsStore;
    }

    /**
     * Emits whatever getMyExpoPlan emits. Values from the add and remove steps are discarded and
     * only used to start the next step.
     */
    Observable<Integer> syncFavoritesAndRegistrations(
            BriteDatabase db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        return BoothRepository.getInstance().addToExpoPlan(db, eventSettings, userSettings)
                .flatMap(response -> BoothRepository.getInstance().
                        removeFromExpoPlan(db, eventSettings, userSettings))
                .flatMap(response -> BoothRepository.getInstance().
                            getMyExpoPlan(db, eventSettings, userSettings));

    }

    /**
     * The session steps turn errors into 0 or Integer.MIN_VALUE rather than failing, so every step
     * runs. The final value is the registered-session count from syncMyRegisteredSessions.
     */
    Observable<Integer> syncAllItineraries(
            BriteDatabase db,
            SharedPreferences eventSettings,
            SharedPreferences userSettings) {
        return SessionRepository.getInstance().syncAddToItinerary(db, eventSettings, userSettings)
                .flatMap(response -> SessionRepository.getInstance().
                        syncRemoveFromItinerary(db, eventSettings, userSettings))
                .flatMap(response -> SessionRepository.getInstance().
                        syncMyItinerary(db, eventSettings, userSettings))
                .flatMap(response -> SessionRepository.getInstance().
                            syncMyRegisteredSessions(db, eventSettings, userSettings));
    }
}
