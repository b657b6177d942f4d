/*
 * Holds the event id, the two preference stores, the session and appointment repositories and the
 * event settings. It passes them into a new ItineraryPresenter each time createPresenter is
 * called. It does no work of its own, so the presenter can be rebuilt with identical dependencies
 * whenever the framework asks.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.SharedPreferences;

public class ItineraryPresenterProvider implements PresenterFactory<ItineraryPresenter> {
    private final String eventId;
    private final SessionRepository sessionRepository;
    private final DataFactory appointmentRepository;
    private final EventSettings settings;
    private final SharedPreferences favoritesPrefs;
    private final SharedPreferences itineraryPrefs;

    public ItineraryPresenterProvider(String eventId,
                                      SharedPreferences favoritesPrefs,
                                      SharedPreferences itineraryPrefs,
                                      SessionRepository sessionRepository,
                                      EventSettings settings,
                                      DataFactory appointmentRepository) {
        this.eventId = eventId;
        this.favoritesPrefs = favoritesPrefs;
        this.itineraryPrefs = itineraryPrefs;
        this.sessionRepository = sessionRepository;
        this.settings = settings;
        this.appointmentRepository = appointmentRepository;
    }

    /**
     * Returns a new presenter on every call; the same dependency objects are shared across all
     * presenters it creates.
     */
    @Override
    public ItineraryPresenter createPresenter() {
        return new ItineraryPresenter(eventId,
                favoritesPrefs,
                itineraryPrefs,
                sessionRepository,
                settings,
                appointmentRepository);
    }
}
