package a2z.Mobile.BaseMultiEvent.rewrite.product.detail.contract;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product;

/**
 * The product detail screen: the product with its exhibitor's booth and product type name.
 */
public interface ProductDetailView extends MvpView {
    void showMessage(int msgId);

    /**
     * productType is null when the product has no type row.
     */
    void showProduct(Product product, Booth booth, String productType);

    void updateBooth(Booth booth);
}
