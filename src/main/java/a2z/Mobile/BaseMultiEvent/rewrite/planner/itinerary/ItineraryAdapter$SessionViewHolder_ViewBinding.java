/*
 * Attaches a session row's star checkbox, title, time, room and registered-logo views to a
 * SessionViewHolder, and routes clicks on the star to the holder's no-argument onClick. unbind
 * clears those fields and detaches the star's listener, and it may run only once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.Event4706.R;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItineraryAdapter$SessionViewHolder_ViewBinding implements Unbinder {
	private ItineraryAdapter.SessionViewHolder target;

	/**
	 * Kept separately so unbind can still reach the star view to remove its listener after the
	 * holder's field is nulled.
	 */
	private View sessionStarView;

	public ItineraryAdapter$SessionViewHolder_ViewBinding(final ItineraryAdapter.SessionViewHolder target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.session_star, "field 'sessionStar' and method 'onClick'");
		target.sessionStar = Utils.castView(view, R.id.session_star, "field 'sessionStar'", AppCompatCheckBox.class);
		sessionStarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The click is passed on without the view, since the star is the only click source
				// bound in this row.
				target.onClick();
			}
		});
		target.sessionTitle = Utils.findRequiredViewAsType(source, R.id.session_title, "field 'sessionTitle'", TextView.class);
		target.sessionTime = Utils.findRequiredViewAsType(source, R.id.session_time, "field 'sessionTime'", TextView.class);
		target.sessionRoom = Utils.findRequiredViewAsType(source, R.id.session_room, "field 'sessionRoom'", TextView.class);
		target.registeredLogo = Utils.findRequiredViewAsType(source, R.id.registered_logo, "field 'registeredLogo'", TextView.class);
	}

	@Override
	public void unbind() {
		ItineraryAdapter.SessionViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sessionStar = null;
		target.sessionTitle = null;
		target.sessionTime = null;
		target.sessionRoom = null;
		target.registeredLogo = null;

		// Removing the listener drops its reference to the holder, which the view would otherwise
		// keep.
		sessionStarView.setOnClickListener(null);
		sessionStarView = null;
	}
}
