/*
 * Gets the product either from a parcel in the arguments or by a query on "productid". It then
 * loads its exhibitor's booth and the name of its product type, and passes all three to the view
 * on the main thread. Only the first emission of each query is used, so later table changes do not
 * redraw the screen. The expo-plan update writes the booth's favourite flag on the io scheduler,
 * then refreshes the view and syncs the two preference stores. detachView disposes every pending
 * subscription.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProductType;
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.contract.ProductDetailPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.product.detail.contract.ProductDetailView;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Reads the product named by "product" or "productid", its exhibitor's booth and its product type
 * from the event database, and writes the booth's expo-plan flag.
 */
class ProductDetailPresenterImpl implements ProductDetailPresenter {
	private final BriteDatabase database;
	private final SharedPreferences optionsPrefs;
	private final SharedPreferences expoPrefs;
	private ProductDetailView view;
	private CompositeDisposable disposables;

	ProductDetailPresenterImpl(BriteDatabase database, SharedPreferences optionsPrefs, SharedPreferences expoPrefs) {
		this.database = database;
		this.optionsPrefs = optionsPrefs;
		this.expoPrefs = expoPrefs;
	}

	@Override
	public void attachView(ProductDetailView view, Bundle args) {
		this.view = view;
		// Replaces the container if detachView has already disposed it, since a disposed one would
		// drop new work at once.
		disposables = RxUtils.ensureNotDisposed(disposables);
		Observable<Product> product;
		if (args.containsKey("product")) {
			product = Observable.just(args.getParcelable("product"));
		} else {
			product = database.createQuery("Product", "SELECT * FROM Product WHERE ProductID = ?", String.valueOf(args.getInt("productid")))
					.mapToOne(Product.CURSOR_MAPPER);
		}
		disposables.add(product.take(1)
				.flatMap(p -> BoothRepository.getInstance().queryBooth(database, p.getExhibitorId()).take(1)
						.map(booth -> {
							// productType is a blocking query that runs inside map, so it executes
							// on the io scheduler along with the booth lookup.
							String type = productType(p.getId());
							return (Runnable) () -> {
								if (this.view != null) this.view.showProduct(p, booth, type);
							};
						}))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Runnable::run, Timber::e));
	}

	/**
	 * Reads the first column of the first row, or returns null when the product has no type.
	 * try-with-resources closes the cursor on every path.
	 */
	private String productType(int productId) {
		SqlDelightStatement query = ProductType.FACTORY.queryProductTypeNameByProductId(productId);
		try (Cursor cursor = database.query(query.statement, query.args)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	@Override
	public void detachView() {
		view = null;
		disposables.dispose();
	}

	@Override
	public void updateExpoPlan(Booth booth, boolean inExpoPlan) {
		disposables.add(Observable.defer(() -> BoothRepository.getInstance().setBoothFlag(database, booth, "IsFavoriteonDevice", inExpoPlan))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(updated -> {
					// The view update comes before the sync and is skipped if the screen has
					// detached meanwhile. The sync still runs.
					if (view != null) view.updateBooth(updated);
					BoothRepository.getInstance().syncFavoriteWith(database, optionsPrefs, expoPrefs, updated);
				}, Timber::e));
	}
}
