/*
 * Fills an edit form from the appointment in the intent and keeps the chosen date and times in two
 * Calendar fields, which the date and time pickers change and showTimes renders onto the three
 * buttons. The presenter is built from the event database and its preferences. It gets the
 * appointment and an edited flag as arguments, takes save and cancel requests from the menu, and
 * answers through onBoothLoaded and onAppointmentSaved. Saving turns the calendars into the
 * table's text forms before handing them over, and a confirmed save closes the screen with a
 * result.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.PresenterActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.BaseMultiEvent.widget.TextInputEditTextFix;
import a2z.Mobile.Event4706.R;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.Calendar;

/**
 * Edits one appointment (extra "appointment"): title (personal appointments only), note, date and
 * times. Saving or cancelling goes through the presenter; the screen then closes with RESULT_OK and
 * "updated".
 */
public class AppointmentActivity extends PresenterActivity2<AppointmentPresenterImpl, AppointmentContract.AppointmentView>
        implements AppointmentContract.AppointmentView {

    // The Appointment table's forms: Date "2019/06/03", times "2019/06/03 9:05:00 AM".
    private static final String DATE_FORMAT = "yyyy/MM/dd";
    private static final String TIME_FORMAT = "yyyy/MM/dd h:mm:ss a";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.child_coordinator) CoordinatorLayout childCoordinator;
    @BindView(R.id.appointment_appbar) AppBarLayout appointmentAppbar;
    @BindView(R.id.meetingTitle) TextInputEditTextFix meetingTitle;
    @BindView(R.id.appt_note_input) EditText apptNoteInput;
    @BindView(R.id.chk_meeting_email) AppCompatCheckBox chkMeetingEmail;
    @BindView(R.id.chk_meeting_calendar) AppCompatCheckBox chkMeetingCalendar;
    @BindView(R.id.meetingTitleInputLayout) TextInputLayout meetingTitleInputLayout;
    @BindView(R.id.appointment_date) Button appointmentDate;
    @BindView(R.id.appointment_start_time) Button appointmentStartTime;
    @BindView(R.id.appointment_end_time) Button appointmentEndTime;

    private AppointmentContract.AppointmentPresenter presenter;
    private Appointment appointment;
    /**
     * Carries the appointment's date as well as its start time. The date picker keeps end on the
     * same day, and save takes the Date column from start alone.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * True once the activity is recreated or any picker button is tapped. getPresenterArguments
     * forwards it as "appt_edited".
     */
    private boolean edited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the appointment is already set if the base class asks for
        // presenter arguments during its own setup.
        appointment = getIntent().getParcelableExtra("appointment");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A non-null state bundle means the activity is being recreated rather than opened fresh.
        edited = savedInstanceState != null;
        // Recreated (e.g. rotated), the date and times picked so far are kept, and the exhibitor's
        // name as title (the presenter loads the booth only for an unedited appointment).
        if (edited) getSupportActionBar().setTitle(savedInstanceState.getCharSequence("title"));
        start.setTimeInMillis(edited ? savedInstanceState.getLong("start") : DateTimeUtils.parseTimeOrNow(appointment.getStartTime(), TIME_FORMAT));
        end.setTimeInMillis(edited ? savedInstanceState.getLong("end") : DateTimeUtils.parseTimeOrNow(appointment.getEndTime(), TIME_FORMAT));
        // The text fields are filled only on a fresh start. After recreation EditText restores
        // what was typed from its own saved view state, which setText here would overwrite.
        if (!edited) {
            meetingTitle.setText(appointment.getTitle());
            apptNoteInput.setText(appointment.getNotes());
        }
        // Only personal appointments keep their own title (see AppointmentPresenterImpl).
        meetingTitleInputLayout.setVisibility("MyAppointment".equals(appointment.getTableType()) ? View.VISIBLE : View.GONE);
        showTimes();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Milliseconds are saved rather than formatted text, so restoring needs no parsing and
        // keeps seconds exactly.
        outState.putLong("start", start.getTimeInMillis());
        outState.putLong("end", end.getTimeInMillis());
        outState.putCharSequence("title", getSupportActionBar().getTitle());
    }

    @Override
    protected PresenterFactory<AppointmentPresenterImpl> createPresenterFactory() {
        // The same event preferences object is given for both preference parameters of the
        // factory.
        SharedPreferences eventPrefs = SharedPrefs.getInstance(this).getPrefs(getCurrentEventId());
        try {
            return new AppointmentPresenterFactory(EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId()),
                    DataFactory.getInstance(), eventPrefs, eventPrefs);
        } catch (IOException e) {
            // Without the event database no presenter can be built, so the IOException is rethrown
            // unchecked and the screen fails to start.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void attachPresenter(AppointmentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Bundle getPresenterArguments() {
        Bundle args = new Bundle();
        args.putParcelable("appointment", appointment);
        if (edited) {
            // Left out when not edited, and Bundle.getBoolean then reads false.
            args.putBoolean("appt_edited", true);
        }
        return args;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_appointment, menu);
        // A new appointment has nothing to cancel.
        menu.findItem(R.id.action_cancel_appointment).setVisible(getIntent().getBooleanExtra("open_for_update", false));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_save_appointment:
                // Start fills both the Date column, as "yyyy/MM/dd", and the start time, while end
                // gives only the end time. For a start at 14:30, the start time text ends in
                // "2:30:00 PM".
                presenter.saveAppointment(appointment, meetingTitle.getText().toString(), apptNoteInput.getText().toString(),
                        DateTimeUtils.formatMillis(start.getTimeInMillis(), DATE_FORMAT),
                        DateTimeUtils.formatMillis(start.getTimeInMillis(), TIME_FORMAT),
                        DateTimeUtils.formatMillis(end.getTimeInMillis(), TIME_FORMAT));
                return true;
            case R.id.action_cancel_appointment:
                presenter.cancelAppointment(appointment);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.appointment_date, R.id.appointment_start_time, R.id.appointment_end_time})
    void onClick(View view) {
        // Set on the tap itself, before any dialog is confirmed, so a cancelled picker still marks
        // the screen as edited.
        edited = true;
        switch (view.getId()) {
            case R.id.appointment_date:
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    // Calendar.set(year, month, day) leaves the hour and minute alone, so both
                    // times move to the new day unchanged. The picker's month is zero-based like
                    // Calendar's, so no offset is needed.
                    start.set(year, month, day);
                    end.set(year, month, day);
                    showTimes();
                }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.appointment_start_time:
                pickTime(start);
                break;
            case R.id.appointment_end_time:
                pickTime(end);
                break;
        }
    }

    /**
     * Changes only the hour and minute of the calendar passed in, which is the start or end field
     * itself, so the lambda writes straight into it. Seconds and milliseconds keep their earlier
     * values.
     */
    private void pickTime(Calendar time) {
        new TimePickerDialog(this, (picker, hour, minute) -> {
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, minute);
            showTimes();
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false).show();
    }

    private void showTimes() {
        // EEEE and MMMM give the full day and month names. Only start supplies the date label,
        // since end shares its day once the date picker has run.
        appointmentDate.setText(DateTimeUtils.formatMillis(start.getTimeInMillis(), "EEEE, MMMM d, yyyy"));
        appointmentStartTime.setText(DateTimeUtils.formatMillis(start.getTimeInMillis(), "h:mm a"));
        appointmentEndTime.setText(DateTimeUtils.formatMillis(end.getTimeInMillis(), "h:mm a"));
    }

    @Override
    public void onAppointmentSaved(Appointment appointment) {
        // The presenter calls back on the main thread, so runOnUiThread runs this at once.
        runOnUiThread(() -> {
            // The result carries only the "updated" flag, set to true, with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("updated", true));
            finish();
        });
    }

    @Override
    public void onBoothLoaded(Appointment appointment, Booth booth) {
        // This title is what onSaveInstanceState stores under "title" and what onCreate puts back
        // after recreation.
        getSupportActionBar().setTitle(booth.getExhibitorName());
    }
}
