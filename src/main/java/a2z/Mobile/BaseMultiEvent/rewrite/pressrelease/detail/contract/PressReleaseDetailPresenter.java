package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.contract;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;

/**
 * Loads the press release named by the view's arguments and keeps its exhibitor in the expo plan.
 */
public interface PressReleaseDetailPresenter extends MvpPresenter<PressReleaseDetailView> {
    /**
     * Writes the booth's IsFavoriteonDevice flag, then syncs preferences and calls updateBooth.
     */
    void setBoothFavorite(Booth booth, boolean favorite);
}
