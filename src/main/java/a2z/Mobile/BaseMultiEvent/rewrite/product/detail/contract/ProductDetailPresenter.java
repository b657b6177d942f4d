package a2z.Mobile.BaseMultiEvent.rewrite.product.detail.contract;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;

/**
 * Loads the product named by the view's arguments and keeps its exhibitor in the expo plan.
 */
public interface ProductDetailPresenter extends MvpPresenter<ProductDetailView> {
    /**
     * Writes the booth's IsFavoriteonDevice flag, then syncs preferences and calls updateBooth.
     */
    void updateExpoPlan(Booth booth, boolean inExpoPlan);
}
