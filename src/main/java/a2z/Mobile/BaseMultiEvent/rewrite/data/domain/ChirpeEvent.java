/*
 * Events are held as immutable ChirpeEvent values that come from database cursors, from JSON
 * through Gson, or from create() and empty(). A column adapter stores calendar fields as epoch
 * milliseconds. insert() writes an event back while carrying over the favorite flag already on
 * disk. Dates are kept as text in one of two forms, M/d/yyyy before insert and yyyy-MM-dd after,
 * and the date helpers pick the pattern to match. Ordering is by start date and identity is by
 * event id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;

import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.GregorianCalendar;
import com.squareup.sqlbrite2.BriteDatabase;

@AutoValue
public abstract class ChirpeEvent implements ChirpeEventModel, Parcelable, Comparable
{
	/**
	 * A null column decodes to a fixed 1970 calendar, which is the marker isRecent() tests for;
	 * month 1 is February because Calendar months start at 0. Any non-null value is read as epoch
	 * milliseconds in the default time zone.
	 */
	private static final ColumnAdapter<Calendar, Long> CALENDAR_ADAPTER = new ColumnAdapter<Calendar, Long>()
	{
		@Override
		public Calendar decode(Long l)
		{
			if (l == null)
			{
				return new GregorianCalendar(1970, 1, 1);
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(l);
			return calendar;
		}

		@Override
		public Long encode(Calendar calendar)
		{
			return calendar.getTimeInMillis();
		}
	};
	public static final ChirpeEventQuery<ChirpeEvent> FACTORY = new ChirpeEventQuery<>(AutoValue_ChirpeEvent::new, CALENDAR_ADAPTER);
	public static final Function<Cursor, ChirpeEvent> CURSOR_MAPPER = FACTORY
			.createCursorMapper()::map;
	public static final RowMapper<ChirpeEvent> ADAPTER = FACTORY.createAdapter();

	/**
	 * The result is the start-date difference in seconds, with both dates parsed as yyyy-MM-dd,
	 * plus the case-insensitive name comparison, cast to int; any argument that is not a
	 * ChirpeEvent gives -1. The same date with names "a" and "b" gives 0 + -1 = -1, while a
	 * one-day gap adds 86400 and outweighs the name term.
	 */
	@Override
	public int compareTo(Object o)
	{
		//Sort secondarily alphabetically
		return o instanceof ChirpeEvent ? (int)
				((DateTimeUtils.parseTimeMillis(getStartDate(), "yyyy-MM-dd") / 1000L) -
				 (DateTimeUtils.parseTimeMillis(((ChirpeEvent) o).getStartDate(), "yyyy-MM-dd") / 1000L) +
				 getName().compareToIgnoreCase(((ChirpeEvent) o).getName())) : -1;

	}

	@Override
	public boolean equals(Object o)
	{
		// Equality uses only the event id, and hashCode below matches it.
		return o == this || (o instanceof ChirpeEvent && getEventId() == ((ChirpeEvent) o).getEventId());
	}

	@Override
	public int hashCode()
	{
		return getEventId();
	}

	public static TypeAdapter<ChirpeEvent> typeAdapter(Gson gson)
	{
		return new $AutoValue_ChirpeEvent.ChirpeEventTypeAdapter(gson);
	}

	/**
	 * Writes this event through a prepared insert. Start and end dates are read as M/d/yyyy and
	 * stored as yyyy-MM-dd, and text that does not parse becomes the current time. The last-view
	 * time is set to now and the downloaded flag to true; a stored row keeps its star.
	 */
	public void insert(BriteDatabase database)
	{
		boolean favorited = isFavorited();
		// The stored flag is read before the insert runs, so a star already on disk wins over this
		// object's value. With no row, moveToFirst() is false and the object's own flag is kept.
		// Try-with-resources closes the cursor.
		try (Cursor stored = database.query("SELECT Favorited FROM chirpeevents WHERE EventID = ?", String.valueOf(getEventId()))) {
			if (stored.moveToFirst()) favorited = stored.getInt(0) == 1;
		}
		ChirpeEventInserter inserter = new ChirpeEventInserter(database.getWritableDatabase(), FACTORY);
		inserter.bind(getEventId(),
					  getExternalEventId(),
					  getName(),
					  getAlias(),
					  getLocation(),
					  getDescription(),
					  getIndustry(),
					  getCity(),
					  getState(),
					  getCountry(),
					  DateTimeUtils.formatMillis(DateTimeUtils.parseTimeOrNow(getStartDate(),
																			  "M/d/yyyy"), "yyyy-MM-dd"),
					  DateTimeUtils.formatMillis(DateTimeUtils.parseTimeOrNow(getEndDate(),
																			  "M/d/yyyy"), "yyyy-MM-dd"),
					  getUrl(),
					  getIconUrl(),
					  favorited,
					  Calendar.getInstance(),
					  true,
					  getKeywords(),
					  isPremium(),
					  getShortName(),
					  getLaunchCount());
		inserter.program.executeInsert();
	}

	public final boolean isUnsaved()
	{
		// -1 is the id that empty() uses.
		return getEventId() == -1;
	}

	public static ChirpeEvent create(int eventId,
									 int extEventId,
									 String name,
									 String alias,
									 String location,
									 String description,
									 String industry,
									 String city,
									 String state,
									 String country,
									 String startDate,
									 String endDate,
									 String detailUrl,
									 String imageUrl,
									 boolean isFavorite,
									 Calendar lastViewDate,
									 boolean isDownloaded,
									 String keywords,
									 boolean isPremium,
									 String shortName,
									 long launchCount)
	{
		return new AutoValue_ChirpeEvent(eventId,
										 extEventId,
										 name,
										 alias,
										 location,
										 description,
										 industry,
										 city,
										 state,
										 country,
										 startDate,
										 endDate,
										 detailUrl,
										 imageUrl,
										 isFavorite,
										 lastViewDate,
										 isDownloaded,
										 keywords,
										 isPremium,
										 shortName,
										 launchCount);
	}

	public static ChirpeEvent empty()
	{
		// Id -1 makes isUnsaved() true, and the last-view calendar is the current time.
		return create(-1,
					  -1,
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
					  "",
					  "",
					  false,
					  new GregorianCalendar(),
					  false,
					  "",
					  false,
					  "",
					  -1L);
	}

	/**
	 * Launched at least once (a last launch after the 1970 marker that never-launched rows hold):
	 * the rows of the recent tab (selectRecent).
	 */
	public boolean isRecent()
	{
		return getLastLaunch().get(Calendar.YEAR) > 1970;
	}

	public long getStartMillis()
	{
		return DateTimeUtils.startOfWeek(getStartDate());
	}

	public String getDisplayDate(Context context)
	{
		return DateTimeUtils.formatWeekRange(context, getStartDate());
	}

	public String getDateRange(Context context)
	{
		// Rows written by insert() hold yyyy-MM-dd while others may still hold M/d/yyyy, so a
		// slash in the start date picks the older pattern for both start and end.
		return getStartDate().contains("/") ?
				DateTimeUtils.formatDateRange(context,
											  getStartDate(),
											  getEndDate(),
											  "M/d/yyyy") :
				DateTimeUtils.formatDateRange(context,
											  getStartDate(),
											  getEndDate(),
											  "yyyy-MM-dd");
	}

	public int getTextColor()
	{
		return Color.parseColor("#424242");
	}


	public String getAddressLine()
	{

		// Parts are added in the order location, city, state, country, each trimmed and joined by
		// ", ", and empty parts are skipped with no separator. For example, location "", city "
		// Austin ", state "TX" and country "" give "Austin, TX", and all empty gives "".
		String addyFull = "";
		if (!TextUtils.isEmpty(getLocation()))
		{
			addyFull = addyFull + getLocation().trim();
		}
		if (!TextUtils.isEmpty(getCity()))
		{
			addyFull = TextUtils.isEmpty(addyFull) ? getCity().trim() : String.format("%s, %s", addyFull, getCity().trim());
		}
		if (!TextUtils.isEmpty(getState()))
		{
			addyFull = TextUtils.isEmpty(addyFull) ? getState().trim() : String.format("%s, %s", addyFull, getState().trim());
		}
		if (!TextUtils.isEmpty(getCountry()))
		{
			addyFull = TextUtils.isEmpty(addyFull) ? getCountry().trim() : String.format("%s, %s", addyFull, getCountry().trim());
		}
		return addyFull;
	}
}
