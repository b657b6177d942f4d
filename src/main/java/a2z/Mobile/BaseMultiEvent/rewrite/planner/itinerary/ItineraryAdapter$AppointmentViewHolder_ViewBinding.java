/*
 * Attaches an itinerary appointment row's icon, title, time, message and badge views to an
 * AppointmentViewHolder by id, and unbind clears them again; unbinding twice throws
 * IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.Event4706.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItineraryAdapter$AppointmentViewHolder_ViewBinding implements Unbinder {
	private ItineraryAdapter.AppointmentViewHolder target;

	public ItineraryAdapter$AppointmentViewHolder_ViewBinding(ItineraryAdapter.AppointmentViewHolder target, View source) {
		this.target = target;

		// Every lookup is required, so the row layout must contain all five ids with these view
		// types or binding throws.
		target.meetingIcon = Utils.findRequiredViewAsType(source, R.id.meeting_icon, "field 'meetingIcon'", ImageView.class);
		target.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meeting_title, "field 'meetingTitle'", TextView.class);
		target.meetingTime = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meetingTime'", TextView.class);
		target.meetingMessage = Utils.findRequiredViewAsType(source, R.id.meeting_message, "field 'meetingMessage'", TextView.class);
		target.meetingBadge = Utils.findRequiredViewAsType(source, R.id.meeting_badge, "field 'meetingBadge'", TextView.class);
	}

	@Override
	public void unbind() {
		ItineraryAdapter.AppointmentViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before clearing the fields marks the binding as used, so a repeat unbind
		// hits the check above.
		this.target = null;

		target.meetingIcon = null;
		target.meetingTitle = null;
		target.meetingTime = null;
		target.meetingMessage = null;
		target.meetingBadge = null;
	}
}
