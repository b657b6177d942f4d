package a2z.Mobile.BaseMultiEvent.rewrite.planner.itinerary;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c.a.b_2;

import java.util.HashMap;

/**
 * Lists itinerary items under date headers. An item with no session is shown as an appointment,
 * and any other item as a session.
 */
public class ItineraryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ItineraryItem> implements b_2<RecyclerView.ViewHolder> {

	private static final int SESSION_VIEW_TYPE = 1;
	private static final int APPT_VIEW_TYPE = 2;
	ItemListener listener;
	HashMap<Integer, String> formattedTimes;
	String contactId;

	//
// Header methods..
//
	@Override
	public long a(int i) {
		// Items with the same date value share one header. The same value is formatted as the
		// header text below.
		return getItem(i).getDate();
	}

	@Override
	public RecyclerView.ViewHolder a(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header, parent, false);
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void a(RecyclerView.ViewHolder holder, int position) {
		TextView textView = (TextView) holder.itemView.findViewById(R.id.header_text);
		// Headers show only the weekday and the date, with no time.
		textView.setText(DateUtils.formatDateTime(holder.itemView.getContext(), a(position), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		switch (viewType) {
			case SESSION_VIEW_TYPE:
				View sessionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_list_item2, parent, false);
				holder = new SessionViewHolder(sessionView);
				break;
			case APPT_VIEW_TYPE:
				View appointmentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_list_item, parent, false);
				holder = new AppointmentViewHolder(appointmentView);
				break;
			// An unknown view type falls back to the session layout.
			default:
				View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_list_item2, parent, false);
				holder = new SessionViewHolder(defaultView);
				break;

		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ItineraryItem item = items.get(position);
		Context context = viewHolder.itemView.getContext();

		switch (viewHolder.getItemViewType()) {
			case SESSION_VIEW_TYPE: {
				SessionViewHolder holder1 = (SessionViewHolder) viewHolder;

				Session session = item.getSession().a();
				// The room line is the MessageFormatter text for key 6351, then a space, then the
				// room.
				final String formattedRoom = String.format("%s %s", MessageFormatter.getInstance(context).getFormatted(6351), session.room());

				holder1.sessionTitle.setText(session.title());
				holder1.sessionRoom.setText(formattedRoom);
				holder1.registeredLogo.setVisibility(session.registered() ? View.VISIBLE : View.GONE);

				// Formatted session times are cached by session id
				if (formattedTimes.containsKey(session.id())) {
					holder1.sessionTime.setText(formattedTimes.get(session.id()));
				} else {
					// Date and time are joined with "-" because the parse pattern expects that
					// separator between them.
					final String sessionStartDateTime = String.format("%s-%s", session.date(), session.startTime());
					final String sessionEndDateTime = String.format("%s-%s", session.date(), session.endTime());

					long startTime = DateTimeUtils.parseTimeOrNow(sessionStartDateTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
					long endTime = DateTimeUtils.parseTimeOrNow(sessionEndDateTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");

					String formattedTime = DateUtils.formatDateRange(viewHolder.itemView.getContext(), startTime, endTime, DateUtils.FORMAT_SHOW_TIME);
					// Keyed by session id, so later binds of the same session reuse this text
					// instead of parsing again.
					formattedTimes.put(session.id(), formattedTime);
					holder1.sessionTime.setText(formattedTime);
				}

				holder1.sessionStar.setChecked(session.starred());
				break;
			}
			case APPT_VIEW_TYPE: {
				AppointmentViewHolder holder = (AppointmentViewHolder) viewHolder;
				Appointment appt = item.getAppointment();
				String myContactId = SharedPrefs.getInstance(context).getString2(contactId, "contact_id");
				String contactId = Long.toString(item.getAppointment().contactId().intValue());

				String title = "";
				// Types other than "Appointment" and "MobileAppointment" show their own title, or
				// a placeholder when it is empty. Those two types show the other party instead:
				// the attendee name when the stored contact id matches, otherwise the contact
				// name.
				if (!appt.type().equals("Appointment") && !appt.type().equals("MobileAppointment")) {
					if (TextUtils.isEmpty(appt.title()))
						title = context.getString(R.string.personal_appointment_placeholder);
					else
						title = appt.title();
				} else
					title = myContactId.equals(contactId) ? appt.attendeeName() : appt.contactName();

				holder.meetingTitle.setText(title);
				// The message falls back to the note when it is empty.
				holder.meetingMessage.setText(TextUtils.isEmpty(appt.message()) ? appt.note() : appt.message());

				// Appointment times use a different pattern from session times, with the date and
				// time in one string.
				long startTime = DateTimeUtils.parseTimeOrNow(appt.startTime(), "yyyy/MM/dd h:mm:ss a");
				long endTime = DateTimeUtils.parseTimeOrNow(appt.endTime(), "yyyy/MM/dd h:mm:ss a");

				String time = DateUtils.formatDateRange(viewHolder.itemView.getContext(), startTime, endTime, DateUtils.FORMAT_SHOW_TIME);
				holder.meetingTime.setText(time);

				// The event site badge is for "Appointment" and "MyAppointment" not made on
				// mobile, and a null fromMobile counts as not mobile. The mobile badge is for
				// "MobileAppointment" or fromMobile true.
				if ((appt.type().equals("Appointment") || appt.type().equals("MyAppointment")) && (appt.fromMobile() == null || !appt.fromMobile())) {
					holder.meetingBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.event_site_badge));
					holder.meetingBadge.setText(MessageFormatter.getInstance(context).getFormatted(6525));
				} else if (appt.type().equals("MobileAppointment") || appt.fromMobile()) {
					holder.meetingBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.mobile_app_badge));
					holder.meetingBadge.setText(MessageFormatter.getInstance(context).getFormatted(6526));
				}
				break;
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The view type depends only on whether the session is null.
		return items.get(position).getSession().a() == null ? APPT_VIEW_TYPE : SESSION_VIEW_TYPE;
	}

	@Override
	public long getItemId(int position) {
		// Sessions use their own id, while appointments use localId times 953, so localId 4 gives
		// 3812.
		long id = getItem(position).getSession().a() == null ? getItem(position).getAppointment().localId() * 953 : getItem(position).getSession().a().id();
		return id;
	}

	public interface ItemListener {
		void onItemClick(ItineraryItem item, int position);

		void onSessionStarChanged(Session session, boolean starred, int position);
	}

	public class SessionViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.session_star) AppCompatCheckBox sessionStar;
		@BindView(R.id.session_title) TextView sessionTitle;
		@BindView(R.id.session_time) TextView sessionTime;
		@BindView(R.id.session_room) TextView sessionRoom;
		@BindView(R.id.registered_logo) TextView registeredLogo;

		public SessionViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The star takes the event theme color for both arguments.
			tintCheckBox(sessionStar, EventSettings.getInstance().getColor("ThemeColor"), EventSettings.getInstance().getColor("ThemeColor"));
			// The position is read at click time, so the item matches the list as it is then.
			itemView.setOnClickListener(view -> listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition()));
		}

		@OnClick(R.id.session_star)
		public void onClick() {
			// Checks again that the bound item is a session before reporting a star change.
			Session session = items.get(getAdapterPosition()).getSession().a();
			if (session != null)
				listener.onSessionStarChanged(session, sessionStar.isChecked(), getAdapterPosition());
		}
	}

	public class AppointmentViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.meeting_icon) ImageView meetingIcon;
		@BindView(R.id.meeting_title) TextView meetingTitle;
		@BindView(R.id.meeting_time) TextView meetingTime;
		@BindView(R.id.meeting_message) TextView meetingMessage;
		@BindView(R.id.meeting_badge) TextView meetingBadge;

		public AppointmentViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			meetingIcon.setColorFilter(EventSettings.getInstance().getColor("ThemeColor"), PorterDuff.Mode.SRC_IN);
			itemView.setOnClickListener(view -> listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition()));
		}


	}
}
