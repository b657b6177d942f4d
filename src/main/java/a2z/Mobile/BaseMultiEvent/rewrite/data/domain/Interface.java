/*
 * Interface rows are mapped from database cursors into immutable, parcelable Interface values
 * through CURSOR_MAPPER, which is built on a query factory given the generated constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Interface implements InterfaceItem, Parcelable
{
	public static final InterfaceQuery<Interface> FACTORY = new InterfaceQuery<>(AutoValue_Interface::new);
	public static final Function<Cursor, Interface> CURSOR_MAPPER = FACTORY.createMapper()::map;
}
