/*
 * Binds a session to the detail view, either straight from a parcel in the arguments or by loading
 * it by id through the repository, which reloadSession also uses. Favouriting writes the flag
 * through the repository, then syncs it using the event and user preferences and rebinds the
 * updated session. The rating and Q&A actions build page addresses from event settings, the
 * session id and the stored contact id. Subscriptions sit in one CompositeDisposable that
 * detachView clears.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads the session of the detail screen, writes its favourite flag and syncs it to the server
 * itinerary, and builds the rating and Q&A page addresses.
 */
public class SessionDetailPresenterImpl implements SessionDetailContract.SessionDetailPresenter {

    private final String eventId;
    private final SharedPreferences eventPrefs;
    private final SharedPreferences userPrefs;
    private final SessionRepository repository;
    /**
     * detachView uses clear rather than dispose, so this one container stays usable if a view
     * attaches again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SessionDetailContract.SessionDetailView view;

    public SessionDetailPresenterImpl(String eventId, SharedPreferences eventPrefs,
            SharedPreferences userPrefs, SessionRepository repository) {
        this.eventId = eventId;
        this.eventPrefs = eventPrefs;
        this.userPrefs = userPrefs;
        this.repository = repository;
    }

    @Override public void attachView(SessionDetailContract.SessionDetailView view, Bundle args) {
        this.view = view;
        // A parcelled session is shown at once; a bare id is read from the event database.
        if (args.containsKey("session")) {
            view.bindSession(args.getParcelable("session"));
        } else {
            loadSession(args.getInt("sessionid"));
        }
    }

    @Override public void detachView() {
        disposables.clear();
        view = null;
    }

    @Override public void reloadSession(Session session) {
        loadSession(session.getSessionId());
    }

    private void loadSession(int sessionId) {
        disposables.add(repository.loadSession(eventId, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> {
                    if (view != null) view.bindSession(session);
                }, e -> {
                    // Any load failure ends in the view's handleBeaconIntent rather than
                    // bindSession.
                    if (view != null) view.handleBeaconIntent();
                }));
    }

    @Override public void setFavorite(Session session, boolean isFavorite) {
        disposables.add(repository.updateSessionFlag(eventId, session, "IsFavoriteonDevice", isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> {
                    // The sync runs before rebinding, and it runs even when no view is attached
                    // any more.
                    repository.syncFavorite(eventId, eventPrefs, userPrefs, updated);
                    if (view != null) view.bindSession(updated);
                }, Timber::e));
    }

    @Override public void openSessionRating(Session session, EventSettings settings) {
        String url = settings.getString("SessionRatingURL");
        // An empty or missing rating address opens nothing. With address "U", session 12 and
        // contact "c9", the page is "U?SessionID=12&ContactID=c9". With no stored contact,
        // ContactID is empty.
        if (!TextUtils.isEmpty(url)) {
            view.openContentPage("rate_session", String.format("%s?SessionID=%d&ContactID=%s",
                    url, session.getSessionId(), userPrefs.getString("contact_id", "")));
        }
    }

    @Override public void openSessionQnA(Session session, EventSettings settings) {
        // Unlike the rating page, this opens without checking the setting. With base "S" and the
        // same values, the page is "S/Public/SessionQA.aspx?SessionID=12&ContactID=c9".
        view.openContentPage("session_qa", String.format("%s/Public/SessionQA.aspx?SessionID=%d&ContactID=%s",
                settings.getString("PublicSiteUrl"), session.getSessionId(),
                userPrefs.getString("contact_id", "")));
    }
}
