/*
 * Loads every product type from the database once, when the ViewModel is created, and publishes
 * them as ProductTypeItem rows through getProductTypes. The query result arrives as a list of
 * builders. The pipeline flattens it, builds each one and collects them back into a list before
 * postProductTypes maps that list to items.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProductType
import a2z.Mobile.BaseMultiEvent.utils.Injection

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ProductTypeListViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val database = Injection.provideBriteDatabase()
    private val productTypesLiveData = MutableLiveData<List<ProductTypeItem>>()

    fun getProductTypes(): MutableLiveData<List<ProductTypeItem>> = productTypesLiveData

    init {
        loadProductTypes()
    }

    private fun loadProductTypes() {
        // take(1) makes the query stream end after one result; without it toList would never emit,
        // because it waits for its upstream to complete.
        disposables.add(
                database
                    .createQuery("ProductType", ProductType.FACTORY.queryAll().statement)
                    .mapToList(ProductType.CURSOR_MAPPER)
                    .take(1)
                    .flatMapIterable(ProductTypeIdentityMapper)
                    .map(ProductTypeExtractor)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(::postProductTypes, ErrorReportingConsumer)
        )
    }

    /**
     * A missing type id becomes -1 and a missing name an empty string.
     */
    private fun postProductTypes(productTypes: List<ProductType>) {
        productTypesLiveData.postValue(
                productTypes.map { productType ->
                    ProductTypeItem(
                            id = productType.productTypeId ?: -1,
                            productType = productType.productTypeName ?: ""
                    )
                }
        )
    }

    /**
     * Returns the list unchanged so flatMapIterable emits each builder as a separate item.
     */
    private object ProductTypeIdentityMapper : Function<List<ProductType.ProductTypeBuilder>, List<ProductType.ProductTypeBuilder>> {
        override fun apply(productTypeBuilders: List<ProductType.ProductTypeBuilder>): List<ProductType.ProductTypeBuilder> {
            return productTypeBuilders
        }
    }

    /**
     * Turns each emitted builder into a ProductType by calling build.
     */
    private object ProductTypeExtractor : Function<ProductType.ProductTypeBuilder, ProductType> {
        override fun apply(t: ProductType.ProductTypeBuilder): ProductType {
            return t.build()
        }
    }

    /**
     * Sink to ignore errors
     */
    private object ErrorReportingConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }
}
