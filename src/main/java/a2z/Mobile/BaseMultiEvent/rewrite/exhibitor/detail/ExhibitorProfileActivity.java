/*
 * Shows one exhibitor booth: a header that collapses into a compact action bar, an HTML
 * description, a logo and contact rows, plus actions to open the map, a note or a meeting and to
 * toggle visited and favorite. onCreate binds the views, themes them with the event's ThemeColor
 * and builds a presenter from singleton stores, handing it the booth or booth id from the
 * launching intent or from saved state. showExhibitor receives the booth to display and stores it
 * for every click handler and for saved state. A toggle made here, or an "updated" result from the
 * note or appointment screens, sets dataUpdated, and finish then returns the booth with RESULT_OK
 * so the caller can refresh.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.planner.appointment.AppointmentActivity;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.iconics.view.IconicsTextView;
import com.squareup.picasso.Picasso;

public class ExhibitorProfileActivity extends AppBarActivity
        implements ExhibitorProfileContract.ExhibitorProfileView {
    /**
     * Set when visited or favorite is toggled here, or when a child screen reports an update;
     * finishWithResult reads it to decide whether any result is returned.
     */
    private boolean dataUpdated;
    /**
     * Tracks whether the compact action bar is showing, so onOffsetChanged animates only when the
     * state changes and not on every scroll step.
     */
    private boolean actionToolbarVisible;
    /**
     * Booth last passed to showExhibitor; null until then and saved across recreation. The click
     * handlers read it without null checks, so they depend on showExhibitor having run first.
     */
    private Booth booth;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * Distance the compact action bar slides down when it appears.
     */
    @BindDimen(R.dimen.action_toolbar_height)
    int actionToolbarHeight;

    @BindView(R.id.exhibitor_name)
    TextView title;

    @BindView(R.id.exhibitor_subtitle)
    TextView subtitle;

    @BindView(R.id.exhibitor_detail_body)
    DetailWebView2 detailBody;

    @BindView(R.id.exhibitor_actions_toolbar)
    FrameLayout exhibitorActionsToolbar;

    @BindView(R.id.fab_exhibitor_fav)
    FloatingActionButton fab;

    @BindView(R.id.mapit_icon)
    ImageView mapItIcon;

    @BindView(R.id.notes_icon)
    ImageView notesIcon;

    /**
     * Takes an icon-font token as text rather than a drawable, mirroring visitedIcon inside the
     * compact bar.
     */
    @BindView(R.id.visited_icon_tb)
    IconicsTextView visitedIconToolbar;

    @BindView(R.id.visited_icon)
    ImageView visitedIcon;

    @BindView(R.id.calendar_icon)
    ImageView calendarIcon;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    @BindView(R.id.exhibitor_logo_card)
    CardView exhibitorLogoCard;

    @BindView(R.id.exhibitor_logo)
    ImageView exhibitorLogo;

    @BindView(R.id.exhibitor_contact_card)
    CardView exhibitorContactCard;

    @BindView(R.id.company_website)
    TextView companyWebsite;

    @BindView(R.id.company_email)
    TextView companyEmail;

    @BindView(R.id.company_phone)
    TextView companyPhone;

    @BindView(R.id.exhibitor_actions)
    LinearLayout exhibitorActions;

    @BindView(R.id.expanded_titlebar)
    LinearLayout expandedTitlebar;

    @BindView(R.id.map_it_sv_label)
    TextView mapItSvLabel;

    @BindView(R.id.calendar_sv_label)
    TextView calendarSvLabel;

    @BindView(R.id.notes_sv_label)
    TextView notesSvLabel;

    @BindView(R.id.visited_sv_label)
    TextView visitedSvLabel;

    /**
     * Created in onCreate and detached in onDestroy; loads the booth and carries out the favorite,
     * visited, meeting and refresh requests.
     */
    private ExhibitorProfileContract.ExhibitorProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitor_profile);
        // Binding has to follow setContentView and come before setupToolbar, initCompanyIcons and
        // handleTargetEventIntent, since all three use bound fields.
        ButterKnife.bind(this);

        setupToolbar();

        initCompanyIcons();
        handleTargetEventIntent();

        // The same per-event preferences object fills two of the constructor's parameters.
        presenter = new ExhibitorProfilePresenterImpl(getCurrentEventId(),
                SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()),
                EventSettings.getInstance(),
                SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()),
                DataFactory.getInstance(),
                BoothRepository.getInstance());

        // A fresh copy holding only the intent's booth and boothid, so changes below leave the
        // intent's extras untouched.
        Bundle arguments = getPresenterArguments();

        if (savedInstanceState != null) {

            // A booth saved by onSaveInstanceState replaces the intent's booth, so a recreated
            // screen starts from the booth as this screen last held it rather than the original
            // extra.
            if (savedInstanceState.containsKey("booth"))
                arguments.putParcelable("booth", savedInstanceState.getParcelable("booth"));

            if (savedInstanceState.containsKey("updated"))
                dataUpdated = savedInstanceState.getBoolean("updated");
        }

        // Attached only after the saved booth has been merged into the arguments.
        presenter.attachView(this, arguments);

        if (savedInstanceState != null && savedInstanceState.containsKey("updated"))
            dataUpdated = savedInstanceState.getBoolean("updated");
    }

    /**
     * Puts a leading icon on each contact row; AppCompatResources is used so vector drawables also
     * load on older API levels.
     */
    private void initCompanyIcons() {
        Drawable web = AppCompatResources.getDrawable(this, R.drawable.ic_public_black_24dp);
        Drawable mail = AppCompatResources.getDrawable(this, R.drawable.ic_mail_outline_black_24dp);
        Drawable phone = AppCompatResources.getDrawable(this, R.drawable.ic_call_black_24dp);
        companyWebsite.setCompoundDrawablesWithIntrinsicBounds(web, null, null, null);
        companyEmail.setCompoundDrawablesWithIntrinsicBounds(mail, null, null, null);
        companyPhone.setCompoundDrawablesWithIntrinsicBounds(phone, null, null, null);
    }

    @Override
    protected void onRestart() {
        // Coming back from another screen, the presenter is asked to refresh the current booth,
        // which is still null if showExhibitor has not run.
        super.onRestart();

        if (presenter != null) {
            presenter.refreshBooth(booth);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pause and resume are forwarded to the description view together with the activity's own.
        detailBody.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailBody.onPause();
    }

    @Override
    public void onBaseStart() {
        mapItSvLabel.setText(getLocalizedString(6011));
        calendarSvLabel.setText(getLocalizedString(6008));
        notesSvLabel.setText(getLocalizedString(6009));
        visitedSvLabel.setText(getLocalizedString(6010));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The activity is its own offset listener, so onOffsetChanged runs on every header scroll
        // step.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled child screens leave dataUpdated as it was.
        if (resultCode != RESULT_OK) return;

        // Request code 22 is used both for the note editor and for the appointment editor; the
        // result must also carry "updated" set to true before the change is recorded.
        if (requestCode == 22 || requestCode == 845)
            if (data.getBooleanExtra("updated", false))
                dataUpdated = true;
    }

    // Shows the compact action bar once the header has almost collapsed.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when expanded and negative while collapsing, so -verticalOffset is
        // the collapsed distance. With a scroll range of 300 and toolbarOffset of 56, the bar
        // appears once collapsed by 244 or more and hides again below 244.
        if (-verticalOffset >= appBarLayout.getTotalScrollRange() - toolbarOffset && !actionToolbarVisible) {
            exhibitorActionsToolbar.setVisibility(View.VISIBLE);
            exhibitorActionsToolbar.animate().translationY(actionToolbarHeight);
            actionToolbarVisible = true;
        } else if (-verticalOffset < appBarLayout.getTotalScrollRange() - toolbarOffset && actionToolbarVisible) {
            exhibitorActionsToolbar.animate().translationY(0);
            exhibitorActionsToolbar.setVisibility(View.GONE);
            actionToolbarVisible = false;
        }

        // Only the fully collapsed state (offset exactly -300 in the example) gets a shadow;
        // setElevation exists only on API 21 and later, so older devices skip both branches.
        if (-verticalOffset == appBarLayout.getTotalScrollRange()) {
            if (Build.VERSION.SDK_INT >= 21)
                this.exhibitorActionsToolbar.setElevation(10);
        } else {
            if (Build.VERSION.SDK_INT >= 21)
                this.exhibitorActionsToolbar.setElevation(0);
        }
    }
    
    @Override
    protected void handleTargetEventIntent() {
        int color = EventSettings.getInstance().getColor("ThemeColor");
        setStatusBarColor(darkenColor(color));
        toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
        toolbar.setBackgroundColor(color);
        appBarLayout.setBackgroundColor(color);
        mapItIcon.setColorFilter(color);
        notesIcon.setColorFilter(color);
        calendarIcon.setColorFilter(color);
        visitedIcon.setColorFilter(color);

        exhibitorActionsToolbar.setBackgroundColor(color);
        expandedTitlebar.setBackgroundColor(color);
        fab.setBackgroundTintList(EventSettings.getInstance().getColorStateList(3));
    }

    @OnClick({R.id.mapit, R.id.mapit_icon})
    void onMapItClick() {
        Intent intent = new Intent(this, MapActivity.class);
        // A map id that is not an integer string (null, empty or other text) opens no map.
        try {
            intent.putExtra("mapid", Integer.parseInt(booth.getMapId()));
        } catch (NumberFormatException e) {
            return;
        }
        // The booth goes to the map along with the parsed map id.
        intent.putExtra("booth", booth);
        intent.putExtra("animate_exit", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        // Two analytics paths are fed: the tracker gets a page URL built from the booth id and the
        // launch referrer, empty when the intent has none, while the logger records the map id.
        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity("MapIt")
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("BoothProfile", "BoothID", booth.getBoothId()))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .build());

        AnalyticsLogger.getInstance().logUiAction("MapId=" + booth.getMapId(), "FLOORPLAN", "ExhibitorDetail", booth.getBoothId(), booth.getCoId(), 0, "ExhibitorDetail");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("updated", dataUpdated);
        outState.putParcelable("booth", booth);
    }

    @OnClick({R.id.notes, R.id.notes_icon})
    void onNotesClick() {
        // Opens the note editor for a note tied to this booth with request code 22, so an
        // "updated" result from it sets dataUpdated through onActivityResult.
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra("note_item", NoteItem.create(null, booth, null));
        intent.putExtra("animate_exit", true);
        startActivityForResult(intent, 22);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity("Notes")
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("BoothProfile", "BoothID", booth.getBoothId()))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .build());

        AnalyticsLogger.getInstance().logUiAction("Booth=" + booth.getBoothLabel(), "EXHIBITORNOTES", "ExhibitorProfile", booth.getBoothId(), booth.getCoId(), 0, "ExhibitorProfile");
    }

    @OnClick({R.id.add_appointment, R.id.calendar_icon})
    void onMeetingClick() {
        // What follows is left to the presenter; this handler only logs the tap, with a fixed page
        // name instead of a booth URL and no referrer.
        presenter.scheduleMeeting(booth);

        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("BoothProfile")
                        .setCurrentPage("ScheduleMeeting")
                        .setValue(String.valueOf(booth.getBoothId()))
                        .build());
    }

    @OnClick({R.id.visited, R.id.visited_icon})
    void onVisitedClick() {
        // Asks for the opposite of the current visited state and sets dataUpdated at once, before
        // the event name is read from the booth.
        presenter.setVisited(booth, !(booth.isVisitedOnDevice()));
        dataUpdated = true;
        String visitedEvent = booth.isVisitedOnDevice() ? "BoothUnVisited" : "BoothVisited";

        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity(visitedEvent)
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("BoothProfile", "BoothID", booth.getBoothId()))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .build());

        // The booth and company ids go into the formatted page string here, with zeros in the id
        // arguments, unlike the other handlers' logger calls.
        AnalyticsLogger.getInstance().logUiAction(String.format("ExhibitorProfile?BoothId=%d&CoId=%d", booth.getBoothId(), booth.getCoId()), "BOOTHVISITED", "ExhibitorProfile", 0, 0, 0, "ExhibitorProfile");
    }

    @OnClick(R.id.fab_exhibitor_fav)
    void onExhibitorFabClick() {
        // Asks for the opposite of the current expo-plan favorite state and marks the screen's
        // data as changed for the caller.
        presenter.setFavorite(booth, !(booth.isFavoriteOnDevice()));
        dataUpdated = true;
        // Read after setFavorite, which updates this.booth only when its query returns: a booth
        // that still reads favorite is being removed, as the event name and the branch below say.
        String favoriteEvent = booth.isFavoriteOnDevice() ? "RemoveFromExpoPlan" : "AddToExpoPlan";

        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity(favoriteEvent)
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("BoothProfile", "BoothID", booth.getBoothId()))
                        .setValue(String.valueOf(booth.getBoothId()))
                        .build());

        // Follows the same reading of the current state as the event name: a booth not marked
        // favorite logs an add, otherwise a remove.
        if (!booth.isFavoriteOnDevice()) {
            AnalyticsLogger.getInstance().addToExpoPlan("ExhibitorProfile", booth.getBoothId(), booth.getCoId(), "ExhibitorProfile");
        } else {
            AnalyticsLogger.getInstance().logUiAction("(null)", "REMOVEFROMEXPOPLAN", "ExhibitorProfile", booth.getBoothId(), booth.getCoId(), 0, "ExhibitorProfile");
        }
    }

    private void finishWithResult() {
        // With no change, no result is set here and the caller receives whatever result was set
        // before; with a change, the caller gets the booth and, when the launching intent carried
        // one, the list position it came from.
        if (dataUpdated) {
            Intent data = new Intent();
            data.putExtra("updated", true);
            data.putExtra("booth", booth);
            if (getIntent().getExtras().containsKey("position"))
                data.putExtra(
                        "position",
                        getIntent().getExtras().getInt("position"));
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void showActionFeedback(int message) {
        // message is a localized string id, shown as a short snackbar on the main coordinator
        // layout.
        Snackbar.make(mainContent, getLocalizedString(message), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        // The result must be set before super.finish, because a result set after finishing is not
        // delivered to the caller.
        finishWithResult();
        super.finish();
    }

    @Override
    public void showExhibitor(Booth booth) {
        // A booth id of -1 marks a failed lookup; the screen closes at once, and finish still
        // returns a result if dataUpdated is already set.
        if (booth.getBoothId() == -1) {
            Toast.makeText(this, "Booth not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Stored before any view update, so the click handlers and onSaveInstanceState see this
        // booth.
        this.booth = booth;

        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle(booth.getExhibitorName());

        title.setText(booth.getExhibitorName());
        // The asset folder is the base URL, so relative links and images in the description
        // resolve to files bundled with the app.
        detailBody.loadDataWithBaseURL("file:///android_asset/", booth.getDetailHtml(), "text/html", "utf-8", null);

        // compareToIgnoreCase with "" is greater than zero for any non-empty label, so the
        // prefixed subtitle appears only when the booth has a label.
        if (booth.getBoothLabel().compareToIgnoreCase("") > 0) {

            String subtitleText = String.format("%s %s", MessageFormatter.getInstance(this).getFormatted(6013), booth.getBoothLabel());
            subtitle.setText(subtitleText);
            getSupportActionBar().setSubtitle(subtitleText);
        }

        // Filled star for a booth in the expo plan, outlined star otherwise.
        if(booth.isFavoriteOnDevice()) {
            fab.setImageResource(R.drawable.ic_star);
        } else {
            fab.setImageResource(R.drawable.ic_star_border);
        }

        if (booth.isVisitedOnDevice()) {
            visitedIcon.setImageResource(R.drawable.fa_check_square_o);
            visitedIconToolbar.setText("{faw-check-square-o}");
        } else {
            visitedIcon.setImageResource(R.drawable.fa_square_o);
            visitedIconToolbar.setText("{faw-square-o}");
        }

        // An empty or null image name hides the logo card; otherwise Picasso loads the image and
        // scales it to fit inside the logo dimensions.
        if (TextUtils.isEmpty(booth.getImageName())) {
            exhibitorLogoCard.setVisibility(View.GONE);
        } else {
            Picasso.with(this)
                    .load(booth.getImageName())
                    .centerInside()
                    .resizeDimen(R.dimen.logo_width, R.dimen.logo_height)
                    .into(exhibitorLogo);
        }

        // Event settings decide which contact kinds may be shown at all, whatever the booth holds.
        boolean bExhibitorEmail = EventSettings.getInstance().getBoolean("UseExhibEmail");
        boolean bExhibitorURL = EventSettings.getInstance().getBoolean("UseExhibURL");
        boolean bExhibitorPhone = EventSettings.getInstance().getBoolean("UseExhibPhone");

        // The whole card is hidden when the booth has no email, phone or URL, or when the event
        // allows none of them; otherwise each row needs both a value and its setting. Example:
        // email present with UseExhibEmail off and phone present with UseExhibPhone on shows the
        // card with only the phone row.
        if ((TextUtils.isEmpty(booth.getEmail()) && TextUtils.isEmpty(booth.getPhone()) && TextUtils.isEmpty(booth.getUrl())) ||
                (!bExhibitorEmail && !bExhibitorURL && !bExhibitorPhone)) {
            exhibitorContactCard.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(booth.getEmail()) && bExhibitorEmail) {
                companyEmail.setVisibility(View.VISIBLE);
                companyEmail.setText(booth.getEmail());
            } else {
                companyEmail.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(booth.getUrl()) && bExhibitorURL) {
                companyWebsite.setVisibility(View.VISIBLE);
                companyWebsite.setText(booth.getUrl());
            } else {
                companyWebsite.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(booth.getPhone()) && bExhibitorPhone) {
                companyPhone.setVisibility(View.VISIBLE);
                companyPhone.setText(booth.getPhone());
            } else {
                companyPhone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onInitialize() {
        // Reads the intent's arguments, not saved state: the id comes from the booth extra if
        // present, else from boothid, which reads as 0 when that extra is absent too.
        Bundle arguments = getPresenterArguments();

        int id;

        if (arguments.containsKey("booth"))
            id = ((Booth) arguments.getParcelable("booth")).getBoothId();
        else
            id = arguments.getInt("boothid");

        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("BoothProfile")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("BoothProfile", "BoothID", id))
                        .setValue(String.valueOf(id))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .build());
    }

    @Override
    public void showAppointment(Appointment appointment) {
        // Uses request code 22 like the note editor, so an "updated" result from the appointment
        // screen sets dataUpdated as well.
        Intent intent = new Intent(this, AppointmentActivity.class);
        intent.putExtra("animate_exit", true);
        intent.putExtra("appointment", appointment);
        startActivityForResult(intent, 22);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    public Bundle getPresenterArguments() {
        // With no extras at all an empty bundle is returned, and any other extras are left out of
        // the copy.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Bundle arguments = new Bundle();

        if (extras.containsKey("booth"))
            arguments.putParcelable("booth", extras.getParcelable("booth"));

        if (extras.containsKey("boothid"))
            arguments.putInt("boothid", extras.getInt("boothid"));

        return arguments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    public void handleBeaconIntent() {
        // Shows a localized message and closes the screen.
        Toast.makeText(this, getLocalizedString(6058), Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick({R.id.company_website, R.id.company_email, R.id.company_phone})
    public void onClick(View view) {
        String action = null;
        Intent intent = null;

        // Picks one intent by the tapped row: a view intent for the URL exactly as stored, a
        // mailto: SENDTO intent for email, and a tel: DIAL intent that opens the dialer without
        // placing the call.
        switch (view.getId()) {
            case R.id.company_website: action = "WebsiteUrlClickThrough"; intent = new Intent(Intent.ACTION_VIEW, Uri.parse(booth.getUrl())); break;
            case R.id.company_email: action = "SendEmail"; intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + booth.getEmail())); break;
            case R.id.company_phone: action = "Call"; intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + booth.getPhone())); break;
        }

        // The click-through is logged before the target app is started.
        AnalyticsTracker.getInstance(this)
                .trackEvent(AnalyticsEvent2.builder()
                .setActivity(action)
                .setCategory("BoothProfile")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("BoothProfile", "BoothID", booth.getBoothId()))
                .build());
        startActivity(intent);
    }
}
