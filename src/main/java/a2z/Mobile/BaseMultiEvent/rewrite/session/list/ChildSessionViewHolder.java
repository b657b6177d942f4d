/*
 * Displays one child session row in the expandable session list and reports taps on the row and on
 * its star to a SessionListener, passing both parent and child adapter positions. The constructor
 * binds the views, tints the star with the event's ThemeColor, and picks the left indent once from
 * the SessionListDisplay setting. bindSession then fills the row each time it is recycled, caching
 * formatted times in a map the caller passes in.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list;

import a2z.Mobile.BaseMultiEvent.rewrite.ui.adapter.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

import java.util.HashMap;

public class ChildSessionViewHolder extends ChildViewHolder {
    @BindView(R.id.session_star)
    AppCompatCheckBox sessionStar;
    @BindView(R.id.session_title)
    TextView sessionTitle;
    @BindView(R.id.session_time)
    TextView sessionTime;
    @BindView(R.id.session_room)
    TextView sessionRoom;
    @BindView(R.id.registered_logo)
    TextView registeredLogo;
    @BindView(R.id.session_item)
    RelativeLayout sessionItem;

    /**
     * Pixel sizes filled in at bind time. keyline1 serves as right padding, and also as the indent
     * in the parentChildIndividually mode; keyline2 is the indent in every other mode.
     */
    @BindDimen(R.dimen.keyline_1)
    int keyline1;
    @BindDimen(R.dimen.keyline_2)
    int keyline2;
    @BindDimen(R.dimen.session_bottom_padding)
    int bottomPadding;

    private final SessionListContract.SessionListener listener;
    /**
     * Chosen once in the constructor, so a later change to SessionListDisplay does not reach an
     * existing holder.
     */
    private int indentPadding;

    public ChildSessionViewHolder(View itemView, SessionListContract.SessionListener listener, EventSettings settings) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        BaseRecyclerAdapter.tintCheckBox(sessionStar, settings.getColor("ThemeColor"), settings.getColor("ThemeColor"));
        applyDisplayMode(settings);
    }

    private void applyDisplayMode(EventSettings settings) {
        indentPadding = "parentChildIndividually".equals(settings.getString("SessionListDisplay")) ? keyline1 : keyline2;
    }

    public void bindSession(Session session, Context context, HashMap<Integer, String> itemTimes) {
        // Padding is reset on every bind because the row view is recycled.
        sessionItem.setPadding(indentPadding, 0, keyline1, bottomPadding);

        // The label from MessageFormatter entry 6351 is joined to the room number with a space.
        // When the room number is empty the view is hidden below, so the joined text is not shown.
        String sessionRoomText = String.format("%s %s",
                MessageFormatter.getInstance(context).getFormatted(6351),
                session.getRoomNumber());
        sessionTitle.setText(session.getTitle());
        sessionRoom.setVisibility(TextUtils.isEmpty(session.getRoomNumber()) ? View.GONE : View.VISIBLE);
        sessionRoom.setText(sessionRoomText);
        registeredLogo.setVisibility(session.getIsRegistered() ? View.VISIBLE : View.GONE);

        // Formatted times are cached per session id.
        if (itemTimes.containsKey(session.getId())) {
            sessionTime.setText(itemTimes.get(session.getId()));
        } else {
            // Date and time are joined with a hyphen to match the parse pattern: day name, comma,
            // day, month name, year, a hyphen, then hour:minute and an AM/PM marker.
            String blowPopStartTime = String.format("%s-%s", session.getSessionDate(), session.getStartTime());
            String blowPopEndTime = String.format("%s-%s", session.getSessionDate(), session.getEndTime());
            long startTime = DateTimeUtils.parseTimeOrNow(blowPopStartTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            long endTime = DateTimeUtils.parseTimeOrNow(blowPopEndTime, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            String formattedTime = DateUtils.formatDateRange(itemView.getContext(), startTime, endTime, DateUtils.FORMAT_SHOW_TIME);
            // Storing the result means a later bind of the same session id, by this holder or any
            // other sharing the map, skips both parses.
            itemTimes.put(session.getId(), formattedTime);
            sessionTime.setText(formattedTime);
        }

        // Set on every bind so a recycled row never keeps the previous session's star state.
        sessionStar.setChecked(session.getIsFavoriteOnDevice());
    }

    @OnClick(R.id.session_item)
    void onSessionClick(View view) {
        listener.onChildSessionClicked(getParentAdapterPosition(), getChildAdapterPosition());
    }

    @OnClick(R.id.session_star)
    void onSessionStarred() {
        // CompoundButton toggles its checked state before calling the click listener, so isChecked
        // already reports the new favorite state the user chose.
        listener.onChildSessionStarred(getParentAdapterPosition(), getChildAdapterPosition(), sessionStar.isChecked());
    }
}
