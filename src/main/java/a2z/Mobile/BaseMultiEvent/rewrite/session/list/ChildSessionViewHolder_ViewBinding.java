/*
 * Binds ChildSessionViewHolder's six view fields and three dimension fields from the row view and
 * attaches debounced click listeners for the star and the whole row, which unbind later detaches.
 * Construction does all the lookups at once, so the row layout must contain every listed id with
 * the matching view type.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list;

import a2z.Mobile.Event4706.R;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChildSessionViewHolder_ViewBinding implements Unbinder {
    private ChildSessionViewHolder target;

    /**
     * The two views that received listeners, kept so unbind can clear them.
     */
    private View viewSessionStar;
    private View viewSessionItem;

    public ChildSessionViewHolder_ViewBinding(final ChildSessionViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.session_star, "field 'sessionStar' and method 'onSessionStarred'");
        target.sessionStar = Utils.castView(view, R.id.session_star, "field 'sessionStar'", AppCompatCheckBox.class);
        viewSessionStar = view;
        // Star clicks reach onSessionStarred, which reads the box's checked state. The debouncing
        // listener drops a click that arrives while another debounced click is still in progress.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSessionStarred();
            }
        });
        target.sessionTitle = Utils.findRequiredViewAsType(source, R.id.session_title, "field 'sessionTitle'", TextView.class);
        target.sessionTime = Utils.findRequiredViewAsType(source, R.id.session_time, "field 'sessionTime'", TextView.class);
        target.sessionRoom = Utils.findRequiredViewAsType(source, R.id.session_room, "field 'sessionRoom'", TextView.class);
        target.registeredLogo = Utils.findRequiredViewAsType(source, R.id.registered_logo, "field 'registeredLogo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.session_item, "field 'sessionItem' and method 'onSessionClick'");
        target.sessionItem = Utils.castView(view, R.id.session_item, "field 'sessionItem'", RelativeLayout.class);
        viewSessionItem = view;
        // The row click passes the clicked view through to onSessionClick, unlike the star
        // handler, which takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSessionClick(v);
            }
        });
        // The dimensions are read in pixels from the row's own context, so they match that
        // context's display density.
        Resources res = source.getContext().getResources();
        target.keyline1 = res.getDimensionPixelSize(R.dimen.keyline_1);
        target.keyline2 = res.getDimensionPixelSize(R.dimen.keyline_2);
        target.bottomPadding = res.getDimensionPixelSize(R.dimen.session_bottom_padding);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the fields makes a second unbind throw instead of
        // repeating the work.
        ChildSessionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sessionStar = null;
        target.sessionTitle = null;
        target.sessionTime = null;
        target.sessionRoom = null;
        target.registeredLogo = null;
        target.sessionItem = null;

        viewSessionStar.setOnClickListener(null);
        viewSessionStar = null;
        viewSessionItem.setOnClickListener(null);
        viewSessionItem = null;
    }
}
