/*
 * Connects ViewHolder365's optional views to whichever row layout was inflated, and sends clicks
 * on either row container to onNavItemClick. Each lookup may return null, because event rows and
 * item rows contain different views. Click listeners go only on containers that exist. unbind
 * removes those listeners and clears all fields; a second unbind throws IllegalStateException.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.Event4706.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewHolder365_ViewBinding implements Unbinder {
    private ViewHolder365 target;

    private View eventLayout;
    private View itemLayout;

    public ViewHolder365_ViewBinding(final ViewHolder365 target, View source) {
        this.target = target;

        // An optional lookup returns null instead of throwing when this layout lacks the id.
        target.list365EventIcon = Utils.findOptionalViewAsType(source, R.id.list_365_event_icon, "field 'list365EventIcon'", ImageView.class);
        target.event365Name = Utils.findOptionalViewAsType(source, R.id.event_365_name, "field 'event365Name'", TextView.class);
        target.event365Location = Utils.findOptionalViewAsType(source, R.id.event_365_location, "field 'event365Location'", TextView.class);
        target.event365Date = Utils.findOptionalViewAsType(source, R.id.event_365_date, "field 'event365Date'", TextView.class);
        target.list365Icon = Utils.findOptionalViewAsType(source, R.id.list_365_icon, "field 'list365Icon'", ImageView.class);
        target.list365Text = Utils.findOptionalViewAsType(source, R.id.list_365_text, "field 'list365Text'", TextView.class);
        View view;
        // Plain findViewById, so a missing container is skipped instead of failing.
        view = source.findViewById(R.id.list_365_event_layout);
        if (view != null) {
            eventLayout = view;
            // Debouncing drops a second click on the row until the first is handled, so one tap
            // opens one target.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onNavItemClick(p0);
                }
            });
        }
        view = source.findViewById(R.id.list_365_item_layout);
        if (view != null) {
            itemLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onNavItemClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        ViewHolder365 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list365EventIcon = null;
        target.event365Name = null;
        target.event365Location = null;
        target.event365Date = null;
        target.list365Icon = null;
        target.list365Text = null;

        // Null when the layout had no event container, so only listeners that were actually set
        // are removed.
        if (eventLayout != null) {
            eventLayout.setOnClickListener(null);
            eventLayout = null;
        }
        if (itemLayout != null) {
            itemLayout.setOnClickListener(null);
            itemLayout = null;
        }
    }
}
