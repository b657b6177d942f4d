/*
 * Navigation entries are read from cursors either alone or joined with cached location records,
 * and the join yields a Navigation paired with an Event. A navigation entry can also become a
 * minimal ChirpeEvent whose id comes from its target text.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

import java.util.GregorianCalendar;

@AutoValue
public abstract class Navigation implements Navigation2, Parcelable
{
	public static final NavigationQuery<Navigation> FACTORY = new NavigationQuery<>(AutoValue_Navigation::new);
	public static final Function<Cursor, Navigation> CURSOR_MAPPER = FACTORY.createMapper()::map;
	private static final RowMapper<NavigationConverter> DETAILS_ADAPTER = FACTORY.createJoinMapper(NavigationEvent::new,
																								   CachedLocationRecord.FACTORY);
	public static final Function<Cursor, NavigationConverter> DETAILS_CURSOR_MAPPER = DETAILS_ADAPTER::map;

	@AutoValue.Builder
	public static abstract class NavigationDetails
	{
		public abstract Navigation build();
	}

	public abstract NavigationDetails toBuilder();

	@AutoValue
	public static abstract class NavigationConverter implements NavigationPair<Navigation, Event> {}

	/**
	 * getTarget() must hold a decimal integer, or Integer.parseInt throws NumberFormatException,
	 * and the same text fills the icon URL. The other fields are empty, the premium flag is true
	 * and the launch count is 0.
	 */
	public ChirpeEvent toChirpeEvent()
	{
		return ChirpeEvent.create(Integer.parseInt(getTarget()),
								  -1,
								  getName(),
								  "",
								  "",
								  "",
								  "",
								  "",
								  "",
								  "",
								  "",
								  "",
								  "",
								  String.format("http://www.eventapp.example/mobileinterface/%s/event-icon.png",getTarget()),
								  false,
								  new GregorianCalendar(),
								  false,
								  "",
								  true,
								  "",
								  0L
		);
	}
}
