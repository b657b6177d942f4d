/*
 * Connects the exhibitor profile screen's layout to its activity. The constructor looks up each
 * view by id in the given root, casts it and stores it in a field of the target activity. It also
 * installs click listeners that pass taps to the activity's handler methods, and reads one
 * dimension into the activity. Views that get listeners are also kept in this object's own fields,
 * so that unbind can detach those listeners and clear every field it set on the activity; unbind
 * may run only once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsTextView;

public class ExhibitorProfileActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound views. unbind sets it to null, and that null also marks
     * that the bindings were already cleared.
     */
    private ExhibitorProfileActivity target;

    /**
     * This and the View fields that follow hold only the views given click listeners, so unbind
     * can reach them again to remove those listeners; views bound without a listener need no such
     * reference.
     */
    private View fabView;

    private View companyEmailView;

    private View companyWebsiteView;

    private View companyPhoneView;

    private View mapItSvView;

    private View mapItTbView;

    private View notesTbView;

    private View notesSvView;

    private View calendarTbView;

    private View calendarSvView;

    private View visitedSvView;

    private View visitedTbView;

    /**
     * Every lookup here is required: Utils throws an IllegalStateException naming the quoted field
     * or method if the id is absent from source or the view has the wrong type. So a layout change
     * that drops or retypes any of these ids fails here, not later as a null field.
     */
    public ExhibitorProfileActivity_ViewBinding(final ExhibitorProfileActivity target, View source) {
        this.target = target;

        View view;
        target.expandedTitlebar = Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'", LinearLayout.class);
        // The fab is both a field and a click source, so it is found once as a plain View, then
        // cast for the field and kept in fabView for unbind.
        view = Utils.findRequiredView(source, R.id.fab_exhibitor_fav, "field 'fab' and method 'onExhibitorFabClick'");
        target.fab = Utils.castView(view, R.id.fab_exhibitor_fav, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        // DebouncingOnClickListener drops further debounced clicks until the main thread
        // re-enables them after the current one, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExhibitorFabClick();
            }
        });
        target.exhibitorActions = Utils.findRequiredViewAsType(source, R.id.exhibitor_actions, "field 'exhibitorActions'", LinearLayout.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        target.exhibitorActionsToolbar = Utils.findRequiredViewAsType(source, R.id.exhibitor_actions_toolbar, "field 'exhibitorActionsToolbar'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.exhibitor_subtitle, "field 'subtitle'", TextView.class);
        target.exhibitorLogo = Utils.findRequiredViewAsType(source, R.id.exhibitor_logo, "field 'exhibitorLogo'", ImageView.class);
        target.mapItIcon = Utils.findRequiredViewAsType(source, R.id.mapit_icon, "field 'mapItIcon'", ImageView.class);
        target.calendarIcon = Utils.findRequiredViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
        target.visitedIcon = Utils.findRequiredViewAsType(source, R.id.visited_icon, "field 'visitedIcon'", ImageView.class);
        target.notesIcon = Utils.findRequiredViewAsType(source, R.id.notes_icon, "field 'notesIcon'", ImageView.class);
        target.visitedIconToolbar = Utils.findRequiredViewAsType(source, R.id.visited_icon_tb, "field 'visitedIconToolbar'", IconicsTextView.class);
        target.detailBody = Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_body, "field 'detailBody'", DetailWebView2.class);
        target.exhibitorLogoCard = Utils.findRequiredViewAsType(source, R.id.exhibitor_logo_card, "field 'exhibitorLogoCard'", CardView.class);
        target.exhibitorContactCard = Utils.findRequiredViewAsType(source, R.id.exhibitor_contact_card, "field 'exhibitorContactCard'", CardView.class);
        // The email, website and phone views share one handler, onClick, which receives the tapped
        // view so it can tell the three apart; every other listener here calls a handler that
        // takes no argument.
        view = Utils.findRequiredView(source, R.id.company_email, "field 'companyEmail' and method 'onClick'");
        target.companyEmail = Utils.castView(view, R.id.company_email, "field 'companyEmail'", TextView.class);
        companyEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_website, "field 'companyWebsite' and method 'onClick'");
        target.companyWebsite = Utils.castView(view, R.id.company_website, "field 'companyWebsite'", TextView.class);
        companyWebsiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_phone, "field 'companyPhone' and method 'onClick'");
        target.companyPhone = Utils.castView(view, R.id.company_phone, "field 'companyPhone'", TextView.class);
        companyPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mapItSvLabel = Utils.findRequiredViewAsType(source, R.id.map_it_sv_label, "field 'mapItSvLabel'", TextView.class);
        target.calendarSvLabel = Utils.findRequiredViewAsType(source, R.id.calendar_sv_label, "field 'calendarSvLabel'", TextView.class);
        target.notesSvLabel = Utils.findRequiredViewAsType(source, R.id.notes_sv_label, "field 'notesSvLabel'", TextView.class);
        target.visitedSvLabel = Utils.findRequiredViewAsType(source, R.id.visited_sv_label, "field 'visitedSvLabel'", TextView.class);
        // These eight views are bound only as click sources, with no field on the activity. Each
        // of the four handlers is reached from two of them: the id ending in _sv and the one
        // ending in _tb.
        view = Utils.findRequiredView(source, R.id.map_it_sv, "method 'onMapItClick'");
        mapItSvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapItClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_it_tb, "method 'onMapItClick'");
        mapItTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapItClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_tb, "method 'onNotesClick'");
        notesTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_sv, "method 'onNotesClick'");
        notesSvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_tb, "method 'onMeetingClick'");
        calendarTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeetingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_sv, "method 'onMeetingClick'");
        calendarSvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeetingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.visited_sv, "method 'onVisitedClick'");
        visitedSvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVisitedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.visited_tb, "method 'onVisitedClick'");
        visitedTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVisitedClick();
            }
        });
        // getDimensionPixelSize converts the dimension resource to whole pixels for the current
        // screen density; for example, a 48dp value at density 2.0 gives 96.
        Context context = source.getContext();
        target.actionToolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.action_toolbar_height);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing anything makes a second
        // unbind call hit the null check and throw, instead of running twice.
        ExhibitorProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field set in the constructor stops the activity from keeping references
        // to views of a layout it no longer shows.
        target.expandedTitlebar = null;
        target.fab = null;
        target.exhibitorActions = null;
        target.mainContent = null;
        target.nestedScrollView = null;
        target.exhibitorActionsToolbar = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.title = null;
        target.subtitle = null;
        target.exhibitorLogo = null;
        target.mapItIcon = null;
        target.calendarIcon = null;
        target.visitedIcon = null;
        target.notesIcon = null;
        target.visitedIconToolbar = null;
        target.detailBody = null;
        target.exhibitorLogoCard = null;
        target.exhibitorContactCard = null;
        target.companyEmail = null;
        target.companyWebsite = null;
        target.companyPhone = null;
        target.mapItSvLabel = null;
        target.calendarSvLabel = null;
        target.notesSvLabel = null;
        target.visitedSvLabel = null;

        // Each anonymous listener captured the activity, so removing it from its view releases
        // that reference even if the view itself stays alive; the view field is then nulled as
        // well.
        fabView.setOnClickListener(null);
        fabView = null;
        companyEmailView.setOnClickListener(null);
        companyEmailView = null;
        companyWebsiteView.setOnClickListener(null);
        companyWebsiteView = null;
        companyPhoneView.setOnClickListener(null);
        companyPhoneView = null;
        mapItSvView.setOnClickListener(null);
        mapItSvView = null;
        mapItTbView.setOnClickListener(null);
        mapItTbView = null;
        notesTbView.setOnClickListener(null);
        notesTbView = null;
        notesSvView.setOnClickListener(null);
        notesSvView = null;
        calendarTbView.setOnClickListener(null);
        calendarTbView = null;
        calendarSvView.setOnClickListener(null);
        calendarSvView = null;
        visitedSvView.setOnClickListener(null);
        visitedSvView = null;
        visitedTbView.setOnClickListener(null);
        visitedTbView = null;
    }
}
