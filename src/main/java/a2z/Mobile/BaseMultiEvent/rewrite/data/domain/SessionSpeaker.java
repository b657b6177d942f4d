/*
 * Session speaker rows are read by a mapper built with Speaker::new as SessionSpeakerBuilder
 * values, and build() copies their eleven fields into an immutable SessionSpeaker.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class SessionSpeaker implements ModelFactory, Parcelable
{
	public static final ModelQuery<SessionSpeaker> FACTORY = new ModelQuery<>(ModelCreatorSingleton.INSTANCE);
	public static final RowMapper<SessionSpeakerBuilder> BUILDER_ADAPTER = FACTORY.createMapper(Speaker::new);
	public static final Function<Cursor, SessionSpeakerBuilder> CURSOR_MAPPER = BUILDER_ADAPTER::map;

	@AutoValue
	public static abstract class SessionSpeakerBuilder implements ModelValues
	{
		public SessionSpeaker build()
		{
			// Arguments follow the generated constructor's order, so a field added to the query
			// must go in here at the same position.
			return new AutoValue_SessionSpeaker(getSpeakerId(),
												getPrefix(),
												getFirstName(),
												getMiddleName(),
												getLastName(),
												getSuffix(),
												getTitle(),
												getCompany(),
												getProfile(),
												getImageName(),
												getDetailHtml());
		}
	}
}
