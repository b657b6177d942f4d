/*
 * Reads products from the database through SqlBrite and publishes them as display rows in a
 * LiveData that getProducts exposes. Nothing loads until loadProducts or loadProductsForId is
 * called. Both run their query on the io scheduler, take one snapshot and hand the list to
 * postProducts, which maps it and replaces the LiveData value. Each subscription is kept in the
 * CompositeDisposable.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product
import a2z.Mobile.BaseMultiEvent.utils.Injection

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductListViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val database = Injection.provideBriteDatabase()
    private val productsLiveData = MutableLiveData<List<ProductListDisplay>>()

    fun getProducts(): MutableLiveData<List<ProductListDisplay>> = productsLiveData

    /**
     * Loads all products
     */
    fun loadProducts() {
        // take(1) ends the stream after the first result, so later changes to the Product table do
        // not reach the LiveData until another load is called.
        disposables.add(
                database
                    .createQuery("Product", Product.FACTORY.selectAll().statement)
                    .mapToList(Product.CURSOR_MAPPER)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(::postProducts, ErrorReportingConsumer)
        )
    }

    fun loadProductsForId(id: Int) {
        val statement = Product.FACTORY.selectById(id)

        disposables.add(
                database
                    .createQuery("Product", statement.statement, *statement.args)
                    .mapToList(Product.CURSOR_MAPPER)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(::postProducts, ErrorReportingConsumer)
        )
    }

    /**
     * Null name, booth and exhibitor become empty strings so display rows never hold null text;
     * for images, imageUrl " " with thumbnailUrl "a.png" gives "a.png", and both blank gives null.
     */
    private fun postProducts(products: List<Product>) {
        productsLiveData.postValue(
                products.map { product ->
                    ProductListDisplay(
                            id = product.id,
                            productName = product.name ?: "",
                            boothLabel = product.boothNumber ?: "",
                            companyName = product.exhibitorName ?: "",
                            // Prefer the large image, fall back to the image link; blank values count as missing
                            imgUrl = product.imageUrl?.takeIf { it.isNotBlank() }
                                    ?: product.thumbnailUrl?.takeIf { it.isNotBlank() },
                            keywordSearchText = product.name + product.exhibitorId
                    )
                }
        )
    }

    /**
     * Sink to ignore errors
     */
    private object ErrorReportingConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }
}
