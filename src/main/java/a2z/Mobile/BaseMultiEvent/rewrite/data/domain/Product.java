/*
 * Product rows become immutable, parcelable Product values through CURSOR_MAPPER, which wraps the
 * mapper of a query factory holding the generated constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Product implements ProductModel, Parcelable
{
	public static final ProductQuery<Product> FACTORY = new ProductQuery<>(AutoValue_Product::new);
	public static final Function<Cursor, Product> CURSOR_MAPPER = FACTORY.createMapper()::map;
}
