/*
 * Map rows become immutable, parcelable Map values through CURSOR_MAPPER, which wraps the mapper
 * of a query factory given the generated constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Map implements MapItem, Parcelable
{
	public static final MapQuery<Map> FACTORY = new MapQuery<>(AutoValue_Map::new);
	public static final Function<Cursor, Map> CURSOR_MAPPER = FACTORY.createMapper()::map;
}
