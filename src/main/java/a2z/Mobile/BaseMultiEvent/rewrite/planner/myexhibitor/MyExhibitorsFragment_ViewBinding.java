/*
 * Binds MyExhibitorsFragment's view fields to its list layout. The constructor looks up six
 * required views by id and reads tile_height as a pixel size into navAdHeight. unbind nulls the
 * six view fields once and throws if called again; navAdHeight keeps the value it was given.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner.myexhibitor;

import a2z.Mobile.Event4706.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyExhibitorsFragment_ViewBinding implements Unbinder {

    private MyExhibitorsFragment target;

    public MyExhibitorsFragment_ViewBinding(MyExhibitorsFragment target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.generic_list, "field 'recyclerView'",
            RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.generic_swipe_refresh, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
        target.emptyImage = Utils.findRequiredViewAsType(view, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTextTop = Utils.findRequiredViewAsType(view, R.id.empty_text_top, "field 'emptyTextTop'", TextView.class);
        target.emptyTextBottom = Utils.findRequiredViewAsType(view, R.id.empty_text_bottom, "field 'emptyTextBottom'",
            TextView.class);
        target.emptyStateLayout = Utils.findRequiredViewAsType(view, R.id.empty_state_layout, "field 'emptyStateLayout'",
            RelativeLayout.class);
        // getDimensionPixelSize rounds the dimension to whole pixels.
        target.navAdHeight = view.getContext().getResources().getDimensionPixelSize(R.dimen.tile_height);
    }

    @Override
    public void unbind() {
        MyExhibitorsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyImage = null;
        target.emptyTextTop = null;
        target.emptyTextBottom = null;
        target.emptyStateLayout = null;
    }
}
