/*
 * Message rows are mapped from cursors into immutable, parcelable Message values through
 * CURSOR_MAPPER, which is built on a query factory holding the generated constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Message implements Message2, Parcelable
{
	public static final MessageQuery<Message> FACTORY = new MessageQuery<>(AutoValue_Message::new);
	public static final Function<Cursor, Message> CURSOR_MAPPER = FACTORY.createMapper()::map;
}
