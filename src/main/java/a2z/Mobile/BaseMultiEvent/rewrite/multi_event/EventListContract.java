/*
 * Declares both halves of the event list screen. View2, which extends MvpPresenter over Presenter,
 * takes the user's actions: tabs, opening, favoriting, search and typed codes. Presenter, which
 * extends MvpView, receives what to render.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import java.util.List;

public interface EventListContract {
    /**
     * presenter side of the event list screen
     */
    interface View2 extends MvpPresenter<Presenter> {
        void showTab(int id);

        /**
         * source is a label that the presenter logs as the launch's "Source".
         */
        void openEvent(ChirpeEvent event, String source);

        void setFavoriteState(ChirpeEvent event, boolean isChecked);

        /**
         * The text is parsed as an event code, and a matching event is launched.
         */
        void showMessage(CharSequence title);

        void showSearchTitle(String queryString);

        void clearSearch();
    }

    /**
     * view side of the event list screen
     */
    interface Presenter extends MvpView {
        void showEventDetails(ChirpeEvent event);

        void showEventLaunch(ChirpeEvent selectedEvent, String source);

        void showCount(Integer queryResults);

        void showEvents(List<ChirpeEvent> events);

        void showEventsForTab(List<ChirpeEvent> events, boolean sortByDate, int tabId);

        void setLoading(boolean loading);

        void appendEvents(List<ChirpeEvent> listing);

        void setRefreshing(boolean refreshing);

        void setEventFlag(ChirpeEvent event, boolean f);

        void showEmpty();

        void showLoading();

        void hideLoading();
    }
}
