/*
 * Media rows are read through a joined mapper as MediaLibraryBuilder values, and build() copies
 * their nine fields into an immutable MediaLibrary.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class MediaLibrary implements MediaItem, Parcelable
{
	public static final MediaQuery<MediaLibrary> FACTORY = new MediaQuery<>(NoOpMediaItemMarker.INSTANCE);
	public static final RowMapper<MediaLibraryBuilder> BUILDER_ADAPTER = FACTORY.createMapper(MediaItem2::new);
	public static final Function<Cursor, MediaLibraryBuilder> CURSOR_MAPPER = BUILDER_ADAPTER::map;

	@AutoValue
	public static abstract class MediaLibraryBuilder implements MediaItemDetails
	{
		public MediaLibrary build()
		{
			// Arguments follow the generated constructor's order, so a field added to the query
			// must go in here at the same position.
			return new AutoValue_MediaLibrary(getId(),
											  getCoId(),
											  getBoothId(),
											  getExternalAssetId(),
											  getExternalAssetType(),
											  getTitle(),
											  getDateAdded(),
											  getExhibitorName(),
											  getBoothLabel());
		}
	}
}
