/*
 * Defines the two sides of the saved-exhibitor screen. The view shows or removes rows, an empty
 * state and a loading flag. The presenter records favourite and visited toggles for the booth at a
 * given row. Each row is a booth paired with a has-video flag.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;

import android.support.v4.util.Pair;

import java.util.List;

public interface MyExhibitorContract {

    interface MyExhibitorView extends MvpView {

        void showBooths(List<Pair<Booth, Boolean>> booths);

        /**
         * Replaces the row at index with the updated pair.
         */
        void addBooth(Pair<Booth, Boolean> booth, int index);

        void removeBooth(Pair<Booth, Boolean> booth, int index);

        void showEmptyState();

        void setLoading(boolean pullToRefresh);

    }

    interface MyExhibitorPresenter extends MvpPresenter<MyExhibitorView> {

        void setFavorite(Booth booth, boolean isFavorite, int position);

        void setVisited(Booth booth, boolean isVisited, int position);

    }

}
