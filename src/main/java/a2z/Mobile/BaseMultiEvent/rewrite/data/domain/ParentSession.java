/*
 * A lead session is grouped with a list of child sessions for an expandable list. Device favorites
 * decide whether the group opens expanded and whether any session in it counts as selected.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;
import com.bignerdranch.expandablerecyclerview.model.Parent;

@AutoValue
public abstract class ParentSession implements Parcelable, Parent<Session>
{
	public static ParentSessionBuilder builder()
	{
		// With favorite and the list already defaulted, only the lead session must be set before
		// building.
		return new $AutoValue_ParentSession.Builder().setFavorite(false)
													 .setSessions(new ArrayList<>());
	}

	public abstract Session getSession();

	abstract List<Session> getSessions();

	abstract boolean isFavorite();

	@Override
	public final List<Session> getChildList()
	{
		return getSessions();
	}

	@Override
	public final boolean isInitiallyExpanded()
	{
		return getSessions().size() > 0 && isFavorite();
	}

	@AutoValue.Builder
	public abstract static class ParentSessionBuilder
	{
		public abstract ParentSessionBuilder setSessions(List<Session> sessions);

		public abstract ParentSessionBuilder setFavorite(boolean fav);

		public abstract ParentSessionBuilder setSession(Session session);

		abstract List<Session> getSessions();

		public ParentSession buildCopy()
		{
			// The sessions are copied into a new list before build, so later changes to the list
			// given to setSessions do not reach the built value. The Session objects themselves
			// are shared.
			return setSessions(new ArrayList<>(getSessions())).build();
		}

		abstract ParentSession build();
	}

	public final boolean hasSelectedSession()
	{
		// Returns true when the lead session or any child is a device favorite; an unstarred lead
		// with no children gives false.
		if(!getSession().getIsFavoriteOnDevice())
		{
			for (Session session : getSessions())
			{
				if (session.getIsFavoriteOnDevice())
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return true;
		}
	}
}
