/*
 * Wires the appointment screen's views into an AppointmentActivity. The constructor looks up each
 * view by id in the given root, stores it in the activity's fields, and routes clicks on the date,
 * start-time and end-time buttons to the activity's onClick(View). unbind reverses this by nulling
 * the activity's fields and removing those three click listeners. It may be called only once per
 * binding, since a second call throws IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment;

import a2z.Mobile.BaseMultiEvent.widget.TextInputEditTextFix;
import a2z.Mobile.Event4706.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentActivity_ViewBinding implements Unbinder {
	private AppointmentActivity target;

	/**
	 * The three clickable views are also kept here, apart from the activity's fields, so unbind
	 * can still detach their listeners after those fields are nulled.
	 */
	private View appointmentDateView;

	private View appointmentStartTimeView;

	private View appointmentEndTimeView;

	public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, naming the field, if the id is missing from source or the
		// view is not of the requested class, so the layout must contain every id used below.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.childCoordinator = Utils.findRequiredViewAsType(source, R.id.child_coordinator, "field 'childCoordinator'", CoordinatorLayout.class);
		target.appointmentAppbar = Utils.findRequiredViewAsType(source, R.id.appointment_appbar, "field 'appointmentAppbar'", AppBarLayout.class);
		target.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meetingTitle, "field 'meetingTitle'", TextInputEditTextFix.class);
		target.apptNoteInput = Utils.findRequiredViewAsType(source, R.id.appt_note_input, "field 'apptNoteInput'", EditText.class);
		target.chkMeetingEmail = Utils.findRequiredViewAsType(source, R.id.chk_meeting_email, "field 'chkMeetingEmail'", AppCompatCheckBox.class);
		target.chkMeetingCalendar = Utils.findRequiredViewAsType(source, R.id.chk_meeting_calendar, "field 'chkMeetingCalendar'", AppCompatCheckBox.class);
		target.meetingTitleInputLayout = Utils.findRequiredViewAsType(source, R.id.meetingTitleInputLayout, "field 'meetingTitleInputLayout'", TextInputLayout.class);
		// The date button is found once and used both as a field and as a click source; the
		// description names both uses so a failed lookup reports each.
		view = Utils.findRequiredView(source, R.id.appointment_date, "field 'appointmentDate' and method 'onClick'");
		target.appointmentDate = Utils.castView(view, R.id.appointment_date, "field 'appointmentDate'", Button.class);
		appointmentDateView = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled,
		// so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All three buttons share one handler, which receives the clicked view so it can
				// tell them apart.
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.appointment_start_time, "field 'appointmentStartTime' and method 'onClick'");
		target.appointmentStartTime = Utils.castView(view, R.id.appointment_start_time, "field 'appointmentStartTime'", Button.class);
		appointmentStartTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.appointment_end_time, "field 'appointmentEndTime' and method 'onClick'");
		target.appointmentEndTime = Utils.castView(view, R.id.appointment_end_time, "field 'appointmentEndTime'", Button.class);
		appointmentEndTimeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		// Reading target into a local and nulling the field first makes a second unbind fail at
		// the check below instead of touching the activity again.
		AppointmentActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.childCoordinator = null;
		target.appointmentAppbar = null;
		target.meetingTitle = null;
		target.apptNoteInput = null;
		target.chkMeetingEmail = null;
		target.chkMeetingCalendar = null;
		target.meetingTitleInputLayout = null;
		target.appointmentDate = null;
		target.appointmentStartTime = null;
		target.appointmentEndTime = null;

		// Clearing the listeners drops their references to the activity, which the views would
		// otherwise keep holding.
		appointmentDateView.setOnClickListener(null);
		appointmentDateView = null;
		appointmentStartTimeView.setOnClickListener(null);
		appointmentStartTimeView = null;
		appointmentEndTimeView.setOnClickListener(null);
		appointmentEndTimeView = null;
	}
}
