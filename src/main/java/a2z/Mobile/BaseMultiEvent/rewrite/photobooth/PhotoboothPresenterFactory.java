/*
 * Stores the event settings, the two preference stores and the photo service given to the
 * constructor, and passes them in that order to a new PhotoboothPresenter whenever the presenter
 * machinery asks for one.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.content.SharedPreferences;

/**
 * Builds the photobooth presenter with the event's settings and preferences, the photo service and
 * the licence's own preferences.
 */
public class PhotoboothPresenterFactory implements PresenterFactory<PhotoboothPresenter> {
    private final EventSettings settings;
    private final SharedPreferences eventPrefs;
    private final PhotoBoothService service;
    private final SharedPreferences licencePrefs;

    public PhotoboothPresenterFactory(EventSettings settings, SharedPreferences eventPrefs, PhotoBoothService service,
                                      SharedPreferences licencePrefs, SharedPrefs sharedPrefs) {
        this.settings = settings;
        this.eventPrefs = eventPrefs;
        this.service = service;
        this.licencePrefs = licencePrefs;
    }

    @Override
    public PhotoboothPresenter createPresenter() {
        // Each call builds a fresh presenter and nothing is cached here, so every presenter made
        // by one factory shares the same four objects.
        return new PhotoboothPresenter(settings, eventPrefs, service, licencePrefs);
    }
}
