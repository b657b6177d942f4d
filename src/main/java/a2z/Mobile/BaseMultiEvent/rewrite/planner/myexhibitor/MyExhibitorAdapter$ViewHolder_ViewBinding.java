/*
 * Wires a MyExhibitorAdapter.ViewHolder to its row layout. The constructor looks up six required
 * child views by id, casts each to its declared type and stores it in the holder's fields. It also
 * routes clicks on the two checkboxes to the holder's onClick through debouncing listeners, and
 * keeps both checkbox views so that unbind can detach those listeners later. unbind clears
 * everything once; a second call throws.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor;

import a2z.Mobile.Event4706.R;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsTextView;

public class MyExhibitorAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled. unbind sets this to null, which is how it detects a repeated unbind.
     */
    private MyExhibitorAdapter.ViewHolder target;

    /**
     * Both checkbox views are kept only so that unbind can remove the click listeners the
     * constructor set on them.
     */
    private View boothVisitedView;
    private View exhibitorStarView;

    public MyExhibitorAdapter$ViewHolder_ViewBinding(final MyExhibitorAdapter.ViewHolder target, View view) {
        this.target = target;

        View view2;
        // findRequiredView fails with this description if the id is missing from the row layout.
        // The text names the field and the method bound to that id.
        view2 = Utils.findRequiredView(view, R.id.exhibitor_list_booth_visited, "field 'boothVisited' and method 'onClick'");
        target.boothVisited = Utils.castView(view2, R.id.exhibitor_list_booth_visited, "field 'boothVisited'",
            AppCompatCheckBox.class);
        boothVisitedView = view2;
        // The debouncing listener ignores a click that arrives right after another one, so a rapid
        // double tap reaches the holder's onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The badges get no listener, so nothing about them is kept for unbind.
        target.enhancedBadge = Utils.findRequiredViewAsType(view, R.id.exhibitor_list_enhancedBadge, "field 'enhancedBadge'",
            IconicsTextView.class);
        target.videoBadge = Utils.findRequiredViewAsType(view, R.id.exhibitor_list_videoBadge, "field 'videoBadge'",
            IconicsTextView.class);
        view2 = Utils.findRequiredView(view, R.id.exhibitor_star, "field 'exhibitorStar' and method 'onClick'");
        target.exhibitorStar = Utils.castView(view2, R.id.exhibitor_star, "field 'exhibitorStar'", AppCompatCheckBox.class);
        exhibitorStarView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.exhibitorName = Utils.findRequiredViewAsType(view, R.id.exhibitor_name, "field 'exhibitorName'", TextView.class);
        target.exhibitorBooth = Utils.findRequiredViewAsType(view, R.id.exhibitor_booth, "field 'exhibitorBooth'",
            TextView.class);
    }

    @Override
    public void unbind() {
        MyExhibitorAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These fields are cleared after target is nulled, so the holder no longer refers to the
        // row's views.
        target.boothVisited = null;
        target.enhancedBadge = null;
        target.videoBadge = null;
        target.exhibitorStar = null;
        target.exhibitorName = null;
        target.exhibitorBooth = null;

        // Listeners are removed through the views kept here, because the holder's own fields are
        // already null at this point.
        boothVisitedView.setOnClickListener(null);
        boothVisitedView = null;
        exhibitorStarView.setOnClickListener(null);
        exhibitorStarView = null;
    }
}
