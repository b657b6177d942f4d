package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;

import java.util.List;

/**
 * The video list screen and its presenter: the event's media, whole or filtered by a search.
 */
public interface VideoListContract {
    /**
     * What the presenter drives: the refresh indicator, the videos, or an error in their place.
     */
    interface View2 extends MvpView {
        void setRefreshing(boolean enabled);

        void showVideos(List<MediaLibrary> videos);

        void showError();
    }

    interface Presenter extends MvpPresenter<View2> {
        void search(String query);
    }
}
