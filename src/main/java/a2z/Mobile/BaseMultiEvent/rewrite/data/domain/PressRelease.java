/*
 * Press release rows are mapped from cursors into immutable, parcelable PressRelease values
 * through CURSOR_MAPPER, which is built on a query factory given the generated constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class PressRelease implements PressRelease2, Parcelable
{
	public static final PressReleaseQuery<PressRelease> FACTORY = new PressReleaseQuery<>(AutoValue_PressRelease::new);
	public static final Function<Cursor, PressRelease> CURSOR_MAPPER = FACTORY.createMapper()::map;
}
