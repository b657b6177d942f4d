package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

/**
 * Pairs the presenter and view of the session detail screen. The presenter drives a
 * SessionDetailView, and several calls take the event settings with the session.
 */
public interface SessionDetailContract {

    interface SessionDetailPresenter extends MvpPresenter<SessionDetailView> {
        void showSession(Session session);
        void showSessionWithConfig(Session session, EventSettings settings);
        void showFavoriteState(Session session, boolean isStarred);
        void showSessionDetails(Session session, EventSettings settings);

    }

    interface SessionDetailView extends MvpView {
        void onSectionSelected(int typeId);
        void onSessionSelected(Session session);
        void onNoteSaved(String note, String message);
        void onRatingRequested();
    }
}
