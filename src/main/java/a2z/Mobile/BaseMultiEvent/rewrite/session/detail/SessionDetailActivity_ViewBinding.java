/*
 * Wires the session detail screen's views to fields of a SessionDetailActivity, routes clicks to
 * the activity's handler methods, and later undoes all of it. The constructor looks up each
 * required view by id in the source view and stores it on the activity. It attaches debounced
 * click listeners that call showMap, showNotes, showCalendar, onFabSessionClick, sessionQnAClick
 * or rateButtonClick, and it reads one dimension resource. Every view that gets a listener is also
 * kept in a field of this class so unbind can detach the listener. The target reference is the
 * shared state that marks whether the bindings are live, and unbind may run at most once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SessionDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SessionDetailActivity target;

    /**
     * Each of these nine fields holds a view that received a click listener, so unbind can clear
     * that listener without looking the view up again.
     */
    private View viewMapItSv;
    private View viewMapItTb;
    private View viewNotesSv;
    private View viewNotesTb;
    private View viewCalendarSv;
    private View viewCalendarTb;
    private View viewFabSessionFav;
    private View viewSessionQna;
    private View viewRateThisSession;

    /**
     * Construction performs the whole binding, so every id below must exist in the source view's
     * hierarchy. A missing view, or one of the wrong type, makes the ButterKnife lookup throw, and
     * the quoted field and method names go into the error message.
     */
    public SessionDetailActivity_ViewBinding(final SessionDetailActivity target, View source) {
        this.target = target;

        target.mapItSvLabel = Utils.findRequiredViewAsType(source, R.id.map_it_sv_label, "field 'mapItSvLabel'", TextView.class);
        target.calendarSvLabel = Utils.findRequiredViewAsType(source, R.id.calendar_sv_label, "field 'calendarSvLabel'", TextView.class);
        target.notesSvLabel = Utils.findRequiredViewAsType(source, R.id.notes_sv_label, "field 'notesSvLabel'", TextView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'", LinearLayout.class);
        target.sessionActionsToolbar = Utils.findRequiredViewAsType(source, R.id.session_actions_toolbar, "field 'sessionActionsToolbar'", FrameLayout.class);
        target.sessionTitle = Utils.findRequiredViewAsType(source, R.id.session_title, "field 'sessionTitle'", TextView.class);
        target.sessionSubTitle = Utils.findRequiredViewAsType(source, R.id.session_subtitle, "field 'sessionSubTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        // Views that also carry a click handler are found once as plain Views, cast separately to
        // the field type, and kept in a field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.map_it_sv, "field 'mapItScrollView' and method 'showMap'");
        target.mapItScrollView = Utils.castView(view, R.id.map_it_sv, "field 'mapItScrollView'", LinearLayout.class);
        viewMapItSv = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still being handled, so a quick double tap runs showMap once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMap();
            }
        });
        // The map, notes and calendar actions each exist twice, as the _sv view and the _tb view.
        // Both views of a pair call the same activity method, so either entry point behaves the
        // same.
        view = Utils.findRequiredView(source, R.id.map_it_tb, "field 'mapItToolbar' and method 'showMap'");
        target.mapItToolbar = Utils.castView(view, R.id.map_it_tb, "field 'mapItToolbar'", LinearLayout.class);
        viewMapItTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_sv, "field 'notesScrollView' and method 'showNotes'");
        target.notesScrollView = Utils.castView(view, R.id.notes_sv, "field 'notesScrollView'", LinearLayout.class);
        viewNotesSv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNotes();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_tb, "field 'notesToolbar' and method 'showNotes'");
        target.notesToolbar = Utils.castView(view, R.id.notes_tb, "field 'notesToolbar'", LinearLayout.class);
        viewNotesTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNotes();
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_sv, "field 'calendarScrollView' and method 'showCalendar'");
        target.calendarScrollView = Utils.castView(view, R.id.calendar_sv, "field 'calendarScrollView'", LinearLayout.class);
        viewCalendarSv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCalendar();
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_tb, "field 'calendarToolbar' and method 'showCalendar'");
        target.calendarToolbar = Utils.castView(view, R.id.calendar_tb, "field 'calendarToolbar'", LinearLayout.class);
        viewCalendarTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCalendar();
            }
        });
        // The favorite button is bound as a FloatingActionButton, so a layout that gives this id a
        // different view type fails the cast here rather than later in the activity.
        view = Utils.findRequiredView(source, R.id.fab_session_fav, "field 'fabSession' and method 'onFabSessionClick'");
        target.fabSession = Utils.castView(view, R.id.fab_session_fav, "field 'fabSession'", FloatingActionButton.class);
        viewFabSessionFav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabSessionClick();
            }
        });
        // The sessionQnA and rateThisSession buttons are both AppCompatButtons, and each calls its
        // own handler on the activity.
        view = Utils.findRequiredView(source, R.id.session_qna, "field 'sessionQnA' and method 'sessionQnAClick'");
        target.sessionQnA = Utils.castView(view, R.id.session_qna, "field 'sessionQnA'", AppCompatButton.class);
        viewSessionQna = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sessionQnAClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_this_session, "field 'rateThisSession' and method 'rateButtonClick'");
        target.rateThisSession = Utils.castView(view, R.id.rate_this_session, "field 'rateThisSession'", AppCompatButton.class);
        viewRateThisSession = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rateButtonClick();
            }
        });
        // These icons and the web view have no click handlers, so they need no saved View field
        // for unbind.
        target.mapItIcon = Utils.findRequiredViewAsType(source, R.id.mapit_icon, "field 'mapItIcon'", ImageView.class);
        target.calendarIcon = Utils.findRequiredViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
        target.notesIcon = Utils.findRequiredViewAsType(source, R.id.notes_icon, "field 'notesIcon'", ImageView.class);
        target.detailBody = Utils.findRequiredViewAsType(source, R.id.session_detail_body, "field 'detailBody'", DetailWebView2.class);
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density, so actionToolbarHeight holds a pixel count, not dp.
        Resources res = source.getContext().getResources();
        target.actionToolbarHeight = res.getDimensionPixelSize(R.dimen.action_toolbar_height);
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field before anything else makes a repeated
        // unbind fail with IllegalStateException instead of clearing fields on an activity that is
        // already unbound.
        SessionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the activity's references to the view hierarchy, so code
        // that reads these fields after unbind sees null.
        target.mapItSvLabel = null;
        target.calendarSvLabel = null;
        target.notesSvLabel = null;
        target.mainContent = null;
        target.expandedTitlebar = null;
        target.sessionActionsToolbar = null;
        target.sessionTitle = null;
        target.sessionSubTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.mapItScrollView = null;
        target.mapItToolbar = null;
        target.notesScrollView = null;
        target.notesToolbar = null;
        target.calendarScrollView = null;
        target.calendarToolbar = null;
        target.fabSession = null;
        target.sessionQnA = null;
        target.rateThisSession = null;
        target.mapItIcon = null;
        target.calendarIcon = null;
        target.notesIcon = null;
        target.detailBody = null;

        // Each listener reaches the activity through target, so removing the listener releases the
        // activity even if the view outlives it.
        viewMapItSv.setOnClickListener(null);
        viewMapItSv = null;
        viewMapItTb.setOnClickListener(null);
        viewMapItTb = null;
        viewNotesSv.setOnClickListener(null);
        viewNotesSv = null;
        viewNotesTb.setOnClickListener(null);
        viewNotesTb = null;
        viewCalendarSv.setOnClickListener(null);
        viewCalendarSv = null;
        viewCalendarTb.setOnClickListener(null);
        viewCalendarTb = null;
        viewFabSessionFav.setOnClickListener(null);
        viewFabSessionFav = null;
        viewSessionQna.setOnClickListener(null);
        viewSessionQna = null;
        viewRateThisSession.setOnClickListener(null);
        viewRateThisSession = null;
    }
}
