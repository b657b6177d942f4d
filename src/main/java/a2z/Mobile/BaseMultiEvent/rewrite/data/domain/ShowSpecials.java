/*
 * Show special rows are mapped from cursors into immutable, parcelable ShowSpecials values through
 * CURSOR_MAPPER, which is built on a query factory given the generated constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class ShowSpecials implements ShowSpecial, Parcelable
{
	public static final ShowSpecialQueries<ShowSpecials> FACTORY = new ShowSpecialQueries<>(AutoValue_ShowSpecials::new);
	public static final Function<Cursor, ShowSpecials> CURSOR_MAPPER = FACTORY.mapper()::map;
}
