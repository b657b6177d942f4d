/*
 * Pairs the session detail presenter with its view. The presenter acts on a Session (reloading it,
 * setting a favorite flag, opening rating or the sessionQnA screen with EventSettings). The view
 * binds a Session, opens content links and shows snackbar messages by integer id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

public interface SessionDetailContract {

    interface SessionDetailPresenter extends MvpPresenter<SessionDetailView> {
        void reloadSession(Session session);
        void setFavorite(Session session, boolean isFavorite);
        void openSessionRating(Session session, EventSettings settings);
        void openSessionQnA(Session session, EventSettings settings);
    }

    interface SessionDetailView extends MvpView {
        void bindSession(Session session);
        void openContentPage(String linkType, String url);
        void handleBeaconIntent();
        void showSnackbar(int msgStringId);
    }
}
