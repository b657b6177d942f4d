/*
 * attachView decides in order: keep a page already loaded, ask for login, or fetch the page URL.
 * The "peer_page_type" argument chooses the endpoint. A non-empty value from the response is
 * passed to the view only while a view is attached. detachView drops the view and clears pending
 * requests.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.ApiResponse;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.AuthRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Asks the server for the peer (or leaderboard) page of the logged-in contact; without a contact
 * the view is asked to log in. A page already loaded ("no_reload") is left as it is.
 */
class P2PPresenter implements P2PContract.Presenter {
    private final EventSettings settings;
    private final SharedPreferences loginPrefs;
    private final SharedPreferences settingsPrefs;
    private final A2ZExpoService expoService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null between detachView and the next attachView; the response callback checks it.
     */
    private P2PContract.View view;

    P2PPresenter(EventSettings settings, SharedPreferences loginPrefs, SharedPreferences settingsPrefs, A2ZExpoService expoService) {
        this.settings = settings;
        this.loginPrefs = loginPrefs;
        this.settingsPrefs = settingsPrefs;
        this.expoService = expoService;
    }

    @Override
    public void attachView(P2PContract.View view, Bundle args) {
        this.view = view;

        // Checked before login, so a view that keeps its page skips both the login check and the
        // fetch.
        if (args.containsKey("no_reload")) {
            return;
        }

        if (!AuthRepository.isLoggedIn(loginPrefs)) {
            view.requestLogin();
            return;
        }
        // Missing preferences give empty strings, which are sent as they are.
        String contactId = loginPrefs.getString("contact_id", "");

        String sessionId = settingsPrefs.getString("session_id", "");
        String eventId = settings.getString("EventId");
        // Only the exact text "leaderboard" chooses the leaderboard; null or any other value gets
        // the P2P page.
        Observable<ApiResponse<String>> pageUrl = "leaderboard".equals(args.getString("peer_page_type"))
                ? expoService.getLeaderboardURLRx(sessionId, eventId, contactId)
                : expoService.getP2PURLRx(sessionId, eventId, contactId);

        disposables.add(pageUrl
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Reads the field at response time, so a detach in the meantime drops the
                    // result. An empty value is ignored.
                    if (this.view != null && !TextUtils.isEmpty(response.a2zRootNode.Value)) {
                        this.view.loadUrlAfterLogin(response.a2zRootNode.Value);
                    }
                }, Timber::e));
    }

    @Override
    public void detachView() {
        view = null;
        // clear, not dispose, keeps the container usable for a later attach.
        disposables.clear();
    }
}
