/*
 * Defines the two sides of the itinerary screen: a presenter that the view asks to change a
 * session's favorite flag, and a view that the presenter drives to show loading, list rows and the
 * empty state.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

import java.util.List;

public interface ItineraryContract
{
    interface Presenter extends MvpPresenter<View>
    {
        /**
         * The fragment passes its row section first and the child index (or -1) second, so these
         * parameter names do not match what callers send.
         */
        void toggleFavorite(int index, int section, Session session, boolean isSelected);
    }

    interface View extends MvpView
    {
        void showLoading(boolean active);

        void showItems(List<ItineraryItem> sessions);

        void removeItem(int index);

        void showEmptyState();

        void clearItems();

        void onLoadComplete();

        void updateItem(int section, ItineraryItem session, int index);
    }
}
