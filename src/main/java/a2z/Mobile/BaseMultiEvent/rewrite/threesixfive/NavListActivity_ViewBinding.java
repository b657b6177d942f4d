/*
 * Connects NavListActivity's view fields and two dimensions to its layout and resources, and wires
 * the search card's click to onViewClicked. Every view is required. The card is looked up once,
 * cast to CardView, and kept in cardSearchView so that unbind can remove its listener. unbind
 * clears every view field and throws IllegalStateException if it is called a second time.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.Event4706.R;

import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NavListActivity_ViewBinding implements Unbinder {
    private NavListActivity target;

    private View cardSearchView;

    public NavListActivity_ViewBinding(final NavListActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.tbBanner = Utils.findRequiredViewAsType(source, R.id.tb_banner, "field 'tbBanner'", ImageView.class);
        target.list365 = Utils.findRequiredViewAsType(source, R.id.list_365, "field 'list365'", RecyclerView.class);
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.nestScroll365 = Utils.findRequiredViewAsType(source, R.id.nest_scroll_365, "field 'nestScroll365'", NestedScrollView.class);
        target.coordinator365 = Utils.findRequiredViewAsType(source, R.id.coordinator_365, "field 'coordinator365'", CoordinatorLayout.class);
        target.navSearch = Utils.findRequiredViewAsType(source, R.id.nav_search, "field 'navSearch'", SearchView.class);
        View view;
        // The description names both the field and the click method, so a missing card reports
        // both uses.
        view = Utils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'onViewClicked'");
        target.cardSearch = Utils.castView(view, R.id.card_search, "field 'cardSearch'", CardView.class);
        cardSearchView = view;
        // The debouncing listener drops clicks that arrive before the previous one is handled, so
        // a fast double tap toggles the search view once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        Resources res = source.getContext().getResources();
        // toolbarHeight is rounded to whole pixels, while translationPadding keeps fractional
        // pixels, to match the int and float field types.
        target.toolbarHeight = res.getDimensionPixelSize(R.dimen.banner_image_height);
        target.translationPadding = res.getDimension(R.dimen.keyline_1_by_4);
    }

    @Override
    public void unbind() {
        NavListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.tbBanner = null;
        target.list365 = null;
        target.tbToolbar = null;
        target.nestScroll365 = null;
        target.coordinator365 = null;
        target.navSearch = null;
        target.cardSearch = null;

        // The listener captures the activity, so it is detached together with the fields.
        cardSearchView.setOnClickListener(null);
        cardSearchView = null;
    }
}
