/*
 * Product type rows come through a mapper that also fills a product count and yields
 * ProductTypeBuilder values, and build() turns each one into an immutable ProductType.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class ProductType implements ProductTypeModel, Parcelable
{
	public static final ProductTypeQueries<ProductType> FACTORY = new ProductTypeQueries<>(NoOpExternalCreator.INSTANCE);
	public static final RowMapper<ProductTypeBuilder> BUILDER_ADAPTER = FACTORY.createMapper(ProductTypeCount::new);
	public static final Function<Cursor, ProductTypeBuilder> CURSOR_MAPPER = BUILDER_ADAPTER::map;

	@AutoValue
	public static abstract class ProductTypeBuilder implements ProductTypeSummary
	{
		public ProductType build()
		{
			// The product id and product count are cast to int, which keeps their low 32 bits.
			return new AutoValue_ProductType(getProductTypeId(),
											 getProductTypeName(),
											 (int) getProductId(),
											 getImageName(),
											 (int) getProductCount());
		}
	}
}
