/*
 * Exhibitor category rows are read as ExhibitorCategoryBuilder values by a mapper that also fills
 * a count through ExhibitorCategoryCount::new, and build() turns each one into an immutable
 * ExhibitorCategory.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class ExhibitorCategory implements ExhibitorCategoryModel, Parcelable
{
	public static final ExhibitorCategoryQuery<ExhibitorCategory> FACTORY = new ExhibitorCategoryQuery<>(AutoValue_ExhibitorCategory::new);
	public static final RowMapper<ExhibitorCategoryBuilder> BUILDER_ADAPTER = FACTORY.createBuilderAdapter(ExhibitorCategoryCount::new);
	public static final Function<Cursor, ExhibitorCategoryBuilder> CURSOR_MAPPER = BUILDER_ADAPTER::map;

	@AutoValue
	public static abstract class ExhibitorCategoryBuilder implements ExhibitorCategoryValues
	{
		public ExhibitorCategory build()
		{
			// The (int) casts on the booth id and the exhibitor count keep only the low 32 bits of
			// the wider values the query returns.
			return new AutoValue_ExhibitorCategory((int) getBoothId(),
												   getExhibitorName(),
												   getBoothLabel(),
												   getProdCatId(),
												   getProdCatName(),
												   getSubProdCatId(),
												   getSubProdCatName(),
												   (int)getExhibitorCount());
		}
	}
}
