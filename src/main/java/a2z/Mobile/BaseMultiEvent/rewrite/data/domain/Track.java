/*
 * Track rows are read as TrackBuilder values, and build() turns each one into an immutable Track.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Track implements Track2, Parcelable
{
	public static final TrackQueries<Track> FACTORY = new TrackQueries<>(TrackMarkerImpl.INSTANCE);
	private static final RowMapper<TrackBuilder> BUILDER_ADAPTER = FACTORY.mapper(TrackRow::new);
	public static final Function<Cursor, TrackBuilder> CURSOR_MAPPER = BUILDER_ADAPTER::map;

	@AutoValue
	public static abstract class TrackBuilder implements TrackSummary
	{
		public Track build()
		{
			// Session id, session count and row id are cast to int, which keeps the low 32 bits of
			// each.
			return new AutoValue_Track(getTrackId(),
									   (int)getSessionId(),
									   getTitle(),
									   getDescription(),
									   (int)getSessionCount(),
									   (int)getRowId());
		}
	}
}
