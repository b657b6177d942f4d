/*
 * An itinerary entry wraps either a parent session or an appointment and acts as a parent row in
 * an expandable list, with the parent session's child sessions as its children. Its day comes from
 * whichever of the two is present, the session first.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcelable;

import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import com.bignerdranch.expandablerecyclerview.model.Parent;

@AutoValue
public abstract class ItineraryItem implements Parcelable, Parent<Session>
{
	public static ItineraryItem create(ParentSession session, Appointment appointment)
	{
		return new AutoValue_ItineraryItem(session, appointment);
	}

	public abstract ParentSession getSession();

	public abstract Appointment getAppointment();

	// Day of the parent session, or of the appointment when there is no session
	public long getStartTime()
	{
		// Only the session is null-checked, so an item needs a session or an appointment. Session
		// date and time are joined with '-' to fit the pattern, the same way
		// Session.getStartMillis does it.
		return getSession() != null ?
				DateTimeUtils.startOfDay(DateTimeUtils
												 .parseTimeOrNow(String.format("%s-%s",
																			   getSession().getSession().getSessionDate(),
																			   getSession().getSession()
																						   .getStartTime()), "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a"))
				:
				DateTimeUtils.startOfDay(DateTimeUtils.parseTimeOrNow(getAppointment().getStartTime(), "yyyy/MM/dd h:mm:ss a"));
	}

	@Override
	public List<Session> getChildList()
	{
		return getSession() != null ? getSession().getSessions() : Collections.emptyList();
	}

	@Override
	public boolean isInitiallyExpanded()
	{
		return getSession() != null && getSession().getSessions().size() > 0 && getSession().isFavorite();
	}


}
