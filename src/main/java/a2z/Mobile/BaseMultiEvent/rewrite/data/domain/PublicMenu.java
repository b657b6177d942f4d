/*
 * Public menu entries are immutable values, either mapped from cursors by the query factory or
 * made through a builder.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class PublicMenu implements PublicMenuModel, Parcelable
{
	public static final PublicMenuQueries<PublicMenu> FACTORY = new PublicMenuQueries<>(AutoValue_PublicMenu::new);
	public static final RowMapper<PublicMenu> BUILDER_ADAPTER = FACTORY.createRowMapper();
	public static final Function<Cursor, PublicMenu> CURSOR_MAPPER = FACTORY.createMapper()::map;

	@AutoValue.Builder
	public static abstract class PublicMenuBuilder {
		public abstract PublicMenuBuilder setMenuId(Integer t);
		public abstract PublicMenuBuilder setTitle(String s);
		public abstract PublicMenuBuilder setSubtitle(String s);
		public abstract PublicMenuBuilder setDescription(String s);
		public abstract PublicMenuBuilder setIcon(String s);
		public abstract PublicMenuBuilder setVersion(Integer t);
		public abstract PublicMenuBuilder setSortOrder(Integer t);
		public abstract PublicMenu build();
	}

	public static PublicMenuBuilder builder()
	{
		// These starting values let build() succeed when a caller sets only some fields. Ids,
		// version and sort order are -1, title and icon are empty, and subtitle and description
		// are the literal "dummy".
		return new $AutoValue_PublicMenu.Builder()
				.setMenuId(-1)
				.setSortOrder(-1)
				.setTitle("")
				.setSubtitle("dummy")
				.setDescription("dummy")
				.setIcon("")
				.setVersion(-1);
	}
}
