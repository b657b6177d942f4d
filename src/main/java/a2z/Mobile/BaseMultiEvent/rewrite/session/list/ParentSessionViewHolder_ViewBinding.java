/*
 * Looks up each of the row's views by id, casts it to the holder field's type and stores it there,
 * stopping with an error that names the field if an id is absent. Four of those views also get
 * debounced click listeners that call the holder's handlers, and two dimensions are read in
 * pixels. unbind undoes all of it exactly once: it nulls the holder's fields, then removes the
 * listeners through its own references to the clickable views.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list;

import a2z.Mobile.Event4706.R;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the parent session and meeting row's views, its four click handlers and two dimensions
 * onto a ParentSessionViewHolder. Both row layouts carry every id.
 */
public class ParentSessionViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already unbound.
     */
    private ParentSessionViewHolder target;

    /**
     * The clickable views are kept here because unbind nulls the holder's fields before it removes
     * the listeners.
     */
    private View viewAppointmentItem;
    private View viewSessionStar;
    private View viewSessionItem;
    private View viewExpanderLayout;

    public ParentSessionViewHolder_ViewBinding(final ParentSessionViewHolder target, View source) {
        this.target = target;

        // Clickable views are found as plain View first and cast afterwards, so the lookup error
        // can name both the field and the click method.
        View view;
        target.meetingBadge = Utils.findRequiredViewAsType(source, R.id.meeting_badge, "field 'meetingBadge'", TextView.class);
        target.meetingMessage = Utils.findRequiredViewAsType(source, R.id.meeting_message, "field 'meetingMessage'", TextView.class);
        target.meetingIcon = Utils.findRequiredViewAsType(source, R.id.meeting_icon, "field 'meetingIcon'", ImageView.class);
        target.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meeting_title, "field 'meetingTitle'", TextView.class);
        target.meetingTime = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meetingTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.appointment_item, "field 'appointmentItem' and method 'onAppointmentClick'");
        target.appointmentItem = Utils.castView(view, R.id.appointment_item, "field 'appointmentItem'", RelativeLayout.class);
        viewAppointmentItem = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the view. Taps on any debounced view within the same
        // main-thread pass therefore fire only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view itself is handed to onAppointmentClick.
                target.onAppointmentClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.session_star, "field 'sessionStar' and method 'onSessionStarred'");
        target.sessionStar = Utils.castView(view, R.id.session_star, "field 'sessionStar'", AppCompatCheckBox.class);
        viewSessionStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The checkbox has already toggled its checked state by the time its click
                // listener runs, so onSessionStarred sees the new value.
                target.onSessionStarred();
            }
        });
        target.sessionTitle = Utils.findRequiredViewAsType(source, R.id.session_title, "field 'sessionTitle'", TextView.class);
        target.sessionTime = Utils.findRequiredViewAsType(source, R.id.session_time, "field 'sessionTime'", TextView.class);
        target.sessionRoom = Utils.findRequiredViewAsType(source, R.id.session_room, "field 'sessionRoom'", TextView.class);
        target.childSessionCount = Utils.findRequiredViewAsType(source, R.id.child_session_count, "field 'childSessionCount'", TextView.class);
        target.registeredLogo = Utils.findRequiredViewAsType(source, R.id.registered_logo, "field 'registeredLogo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.session_item, "field 'sessionItem' and method 'onSessionClick'");
        target.sessionItem = Utils.castView(view, R.id.session_item, "field 'sessionItem'", RelativeLayout.class);
        viewSessionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSessionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expander_layout, "field 'expanderLayout' and method 'expandCollapseChildren'");
        target.expanderLayout = Utils.castView(view, R.id.expander_layout, "field 'expanderLayout'", LinearLayout.class);
        viewExpanderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expandCollapseChildren();
            }
        });
        target.sessionExpand = Utils.findRequiredViewAsType(source, R.id.session_expand, "field 'sessionExpand'", ImageView.class);

        // Dimensions come from the row view's own context, so they follow the current density.
        Resources res = source.getContext().getResources();
        // getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at least one
        // pixel.
        target.keyline1 = res.getDimensionPixelSize(R.dimen.keyline_1);
        target.bottomPadding = res.getDimensionPixelSize(R.dimen.session_bottom_padding);
    }

    @Override
    public void unbind() {
        ParentSessionViewHolder target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as unbound before any field is touched.
        this.target = null;

        target.meetingBadge = null;
        target.meetingMessage = null;
        target.meetingIcon = null;
        target.meetingTitle = null;
        target.meetingTime = null;
        target.appointmentItem = null;
        target.sessionStar = null;
        target.sessionTitle = null;
        target.sessionTime = null;
        target.sessionRoom = null;
        target.childSessionCount = null;
        target.registeredLogo = null;
        target.sessionItem = null;
        target.expanderLayout = null;
        target.sessionExpand = null;

        // Each anonymous listener holds the final target parameter, so removing it keeps the views
        // from referencing the holder after unbind.
        viewAppointmentItem.setOnClickListener(null);
        viewAppointmentItem = null;
        viewSessionStar.setOnClickListener(null);
        viewSessionStar = null;
        viewSessionItem.setOnClickListener(null);
        viewSessionItem = null;
        viewExpanderLayout.setOnClickListener(null);
        viewExpanderLayout = null;
    }
}
