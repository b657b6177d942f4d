/*
 * Displays a top-level row of the list. A row is either a parent session, with an optional
 * expander showing its child count, or an appointment. bindItineraryItem takes the session path or
 * the appointment path depending on whether the item has a session. Clicks on the row, the star
 * and the expander go to a SessionListener with the parent adapter position, while the expander
 * toggles the child rows through the expandable-list base class. Formatted session times are
 * cached in a caller-owned map keyed by session id, and whether a row can expand is fixed at
 * construction from SessionListDisplay.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list;

import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import java.util.HashMap;
import java.util.Locale;

public class ParentSessionViewHolder extends ParentViewHolder {

    /**
     * Appointment views; only bindAppointment writes them.
     */
    @BindView(R.id.meeting_badge)   TextView meetingBadge;
    @BindView(R.id.meeting_message) TextView meetingMessage;
    @BindView(R.id.meeting_icon)    ImageView meetingIcon;
    @BindView(R.id.meeting_title)   TextView meetingTitle;
    @BindView(R.id.meeting_time)    TextView meetingTime;
    @BindView(R.id.appointment_item)RelativeLayout appointmentItem;

    /**
     * Session views; only bindParentSession writes them.
     */
    @BindView(R.id.session_star)
    AppCompatCheckBox sessionStar;
    @BindView(R.id.session_title)
    TextView sessionTitle;
    @BindView(R.id.session_time)
    TextView sessionTime;
    @BindView(R.id.session_room)
    TextView sessionRoom;
    @BindView(R.id.child_session_count)
    TextView childSessionCount;
    @BindView(R.id.registered_logo)
    TextView registeredLogo;
    @BindView(R.id.session_item)
    RelativeLayout sessionItem;
    @BindView(R.id.expander_layout)
    LinearLayout expanderLayout;
    @BindView(R.id.session_expand)
    ImageView sessionExpand;

    @BindDimen(R.dimen.keyline_1)
    int keyline1;
    @BindDimen(R.dimen.session_bottom_padding)
    int bottomPadding;

    private final SessionListContract.SessionListener listener;
    /**
     * True only for the parentChildCollapsed and parentChildExpanded display modes;
     * bindParentSession reads it to decide whether the expander appears.
     */
    private final boolean expandable;
    /**
     * A format string taking one integer, the child count, applied with the default locale.
     */
    private final String childCountFormat;

    public ParentSessionViewHolder(View itemView, SessionListContract.SessionListener listener, EventSettings settings, String childCountFormat) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // When one of these fields is null, the constructor skips its tint instead of throwing.
        if (childSessionCount != null) {
            childSessionCount.setTextColor(settings.getColor("ThemeColor"));
        }
        if (sessionStar != null) {
            BaseRecyclerAdapter.tintCheckBox(sessionStar, settings.getColor("ThemeColor"), settings.getColor("ThemeColor"));
        }
        if (meetingIcon != null) {
            meetingIcon.setColorFilter(settings.getColor("ThemeColor"), PorterDuff.Mode.SRC_IN);
        }
        expandable = "parentChildCollapsed".equals(settings.getString("SessionListDisplay")) ||
                     "parentChildExpanded".equals(settings.getString("SessionListDisplay"));
        this.childCountFormat = childCountFormat;
    }

    @Optional
    @OnClick(R.id.expander_layout)
    void expandCollapseChildren() {
        // The icon is set to the state the row will have after the toggle. An expanded row is
        // about to collapse, so it gets the negated state_checked, which an Android state set
        // reads as unchecked; a collapsed row gets checked.
        int[] state = new int[] { isExpanded() ? -android.R.attr.state_checked : android.R.attr.state_checked };
        if (sessionExpand != null) {
            sessionExpand.setImageState(state, true);
        }
        // isExpanded has not changed since the state line above, so the icon and the action taken
        // agree.
        if (isExpanded()) {
            collapseView();
        } else {
            expandView();
        }
    }

    @Override
    public boolean shouldItemViewClickToggleExpansion() {
        // Returning false keeps a tap anywhere on the row from toggling expansion. Only the
        // expander layout toggles, and a row tap goes to onItemClicked.
        return false;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        super.setExpanded(isExpanded);
        // Checked when expanded, as in bindParentSession.
        int[] state = new int[] { isExpanded ? android.R.attr.state_checked : -android.R.attr.state_checked };
        if (sessionExpand != null) {
            sessionExpand.setImageState(state, true);
        }
    }

    public void bindItineraryItem(ItineraryItem item, Context context, HashMap<Integer, String> itemTimes, String contactId) {
        // The item is treated as an appointment whenever it has no session, so getAppointment must
        // return non-null in that case.
        if (item.getSession() != null) {
            bindParentSession(item.getSession(), context, itemTimes);
        } else {
            bindAppointment(item.getAppointment(), context, contactId);
        }
    }

    private void bindAppointment(Appointment appointment, Context context, String contactId) {
        // The logged-in contact id is compared as text with the sender's, so it must be non-null
        // and in the same decimal form.
        String senderId = String.valueOf(appointment.getSenderId());
        String title;
        // getTableType must be non-null because equals is called on it directly. Any type other
        // than the two meeting types shows the appointment's own title, or a placeholder string
        // when the title is empty.
        if (!appointment.getTableType().equals("Appointment") && !appointment.getTableType().equals("MobileAppointment")) {
            if (TextUtils.isEmpty(appointment.getTitle())) {
                title = context.getString(R.string.personal_appointment_placeholder);
            } else {
                title = appointment.getTitle();
            }

        } else {
            // For those two types, a meeting the user sent shows its recipient's name, and one
            // sent to the user its sender's.
            if (contactId.equals(senderId)) {
                title = appointment.getRecipient();
            } else {
                title = appointment.getSender();
            }
        }

        meetingTitle.setText(title);

        // Falls back to the notes when the message is null or empty.
        String messageText = TextUtils.isEmpty(appointment.getMessage()) ? appointment.getNotes() : appointment.getMessage();
        meetingMessage.setText(messageText);

        // Appointment times use a different pattern from sessions (year/month/day, then 12-hour
        // time with seconds and an AM/PM marker) and are not cached.
        long start = DateTimeUtils.parseTimeOrNow(appointment.getStartTime(), "yyyy/MM/dd h:mm:ss a");
        long end = DateTimeUtils.parseTimeOrNow(appointment.getEndTime(), "yyyy/MM/dd h:mm:ss a");

        String localeSpecificTime = DateUtils.formatDateRange(itemView.getContext(), start, end, DateUtils.FORMAT_SHOW_TIME);
        meetingTime.setText(localeSpecificTime);

        // A null getLocal counts as not mobile. A type with no badge rule, such as
        // "MobileAppointment"'s personal counterparts, shows an empty badge.
        if ((appointment.getTableType().equals("Appointment") || appointment.getTableType().equals("MyAppointment")) &&
                (appointment.getLocal() == null || !appointment.getLocal())) {
            // Traced by case: Appointment or MyAppointment that is not local gets the event-site
            // badge. MobileAppointment, or any type whose getLocal is true, gets the mobile badge.
            // Other types that are not local fall through to no badge.
            meetingBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.event_site_badge));
            meetingBadge.setText(MessageFormatter.getInstance(context).getFormatted(6525));
        } else if (appointment.getTableType().equals("MobileAppointment")
                || (appointment.getLocal() != null && appointment.getLocal())) {
            meetingBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.mobile_app_badge));
            meetingBadge.setText(MessageFormatter.getInstance(context).getFormatted(6526));
        } else {
            // Nulling both background and text clears whatever a recycled row showed before.
            meetingBadge.setBackground(null);
            meetingBadge.setText(null);
        }
    }

    void bindParentSession(ParentSession parent, Context context, HashMap<Integer, String> itemTimes) {
        // parent.getSession must be non-null. The display and time-cache steps below match
        // ChildSessionViewHolder.bindSession, apart from padding and the expander.
        Session session = parent.getSession();
        String sessionRoomText = String.format("%s %s",
                MessageFormatter.getInstance(context).getFormatted(6351),
                session.getRoomNumber());
        sessionTitle.setText(session.getTitle());
        sessionRoom.setVisibility(TextUtils.isEmpty(session.getRoomNumber()) ? View.GONE : View.VISIBLE);
        sessionRoom.setText(sessionRoomText);
        registeredLogo.setVisibility(session.getIsRegistered() ? View.VISIBLE : View.GONE);


        // On a cache hit, the range an earlier bind built for this session id is reused without
        // parsing.
        if (itemTimes.containsKey(session.getId())) {
            sessionTime.setText(itemTimes.get(session.getId()));

        } else {
            // Joining date and time with a hyphen matches the hyphen in the parse pattern.
            String blowPopStartTime = String.format("%s-%s", session.getSessionDate(), session.getStartTime());
            String blowPopEndTime = String.format("%s-%s", session.getSessionDate(), session.getEndTime());
            long startTime = DateTimeUtils.parseTimeOrNow(blowPopStartTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            long endTime = DateTimeUtils.parseTimeOrNow(blowPopEndTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            String formattedTime = DateUtils.formatDateRange(itemView.getContext(), startTime, endTime, DateUtils.FORMAT_SHOW_TIME);
            itemTimes.put(session.getId(), formattedTime);
            sessionTime.setText(formattedTime);
        }

        sessionStar.setChecked(session.getIsFavoriteOnDevice());


        // Handle session collapsed/expanded state.
        if (parent.getChildList().isEmpty() || !expandable) {
            // A row with no children, or in a mode that cannot expand, keeps full bottom padding
            // and hides the expander. Otherwise bottom padding is 0 and the expander, icon state
            // and count are shown; with a format such as "%d sessions" and three children, the
            // count reads "3 sessions".
            sessionItem.setPadding(keyline1, 0, keyline1, bottomPadding);
            expanderLayout.setVisibility(View.GONE);
        } else {
            sessionItem.setPadding(keyline1, 0, keyline1, 0);
            // The icon is synced to isExpanded on every bind because a recycled holder may carry
            // another row's icon state.
            int[] state = new int[] { isExpanded() ? android.R.attr.state_checked : -android.R.attr.state_checked };
            sessionExpand.setImageState(state, true);
            expanderLayout.setVisibility(View.VISIBLE);
            childSessionCount.setText(String.format(Locale.getDefault(), childCountFormat, parent.getChildList().size()));
        }
    }

    @Optional
    @OnClick(R.id.session_item)
    void onSessionClick(View view) {
        listener.onItemClicked(getParentAdapterPosition());
    }

    @Optional
    @OnClick(R.id.session_star)
    void onSessionStarred() {
        // The checkbox has already toggled when this runs, so isChecked is the new favorite state.
        listener.onItemStarred(getParentAdapterPosition(), sessionStar.isChecked());
    }

    @Optional
    @OnClick(R.id.appointment_item)
    void onAppointmentClick(View view) {
        // Appointment taps use the same onItemClicked callback as session taps, with only the
        // parent position to tell them apart.
        listener.onItemClicked(getParentAdapterPosition());
    }
}
