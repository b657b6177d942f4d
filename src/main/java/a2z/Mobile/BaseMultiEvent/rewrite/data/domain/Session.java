/*
 * Sessions are immutable values mapped from cursors. A helper reduces the session's text date and
 * start time to the start of its day, and empty() gives a placeholder with id -1.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Session implements SessionModel, Parcelable
{
	public static final SessionQueries<Session> FACTORY = new SessionQueries<>(AutoValue_Session::new);
	public static final RowMapper<Session> BUILDER_ADAPTER = FACTORY.createRowMapper();
	public static final Function<Cursor, Session> CURSOR_MAPPER = FACTORY.createMapper()::map;

	public long getStartMillis()
	{
		// Date and time are joined as "<date>-<time>" to fit the pattern: weekday name, day, month
		// name and year, then hour, minute and AM/PM. Text that fails to parse falls back to
		// whatever time parseTimeOrNow supplies.
		return DateTimeUtils.startOfDay(DateTimeUtils.parseTimeOrNow(String.format("%s-%s",
																				   getSessionDate(), getStartTime()),
																	 "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a"));
	}

	public static Session empty()
	{
		return new AutoValue_Session(-1,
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
									 -1,
									 -1,
									 -1,
									 false,
									 -1,
									 -1,
									 -1,
									 -1,
									 "",
									 false,
									 false,
									 "",
									 -1);
	}
}
