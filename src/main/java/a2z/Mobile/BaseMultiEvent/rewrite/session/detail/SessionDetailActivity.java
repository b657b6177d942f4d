/*
 * Shows one session's details and actions, with a presenter that loads the session and calls
 * bindSession to fill the views. onCreate binds views, applies theme colors and the toolbar,
 * builds the presenter, and passes it a session parcel or session id taken from the intent,
 * preferring a session saved in instance state. Clicks on map, notes, calendar, favorite, rating
 * and Q&A either start another activity or delegate to the presenter, and each click is logged to
 * analytics. Once the session changes here, or a screen opened with request code 22 returns an
 * updated flag, finish replies to the caller with the session and its optional list position.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;
import a2z.Mobile.Event4706.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class SessionDetailActivity extends AppBarActivity
        implements SessionDetailContract.SessionDetailView {

    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.session_title) TextView sessionTitle;
    @BindView(R.id.session_subtitle) TextView sessionSubTitle;
    @BindView(R.id.expanded_titlebar) LinearLayout expandedTitlebar;
    @BindView(R.id.session_detail_body) DetailWebView2 detailBody;
    @BindView(R.id.fab_session_fav) FloatingActionButton fabSession;
    @BindView(R.id.rate_this_session) AppCompatButton rateThisSession;
    @BindView(R.id.session_qna) AppCompatButton sessionQnA;
    /**
     * Distance the actions toolbar is translated by when it is revealed on scroll.
     */
    @BindDimen(R.dimen.action_toolbar_height) int actionToolbarHeight;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.session_actions_toolbar) FrameLayout sessionActionsToolbar;
    @BindView(R.id.notes_icon) ImageView notesIcon;
    @BindView(R.id.notes_sv_label) TextView notesSvLabel;
    @BindView(R.id.notes_tb) LinearLayout notesToolbar;
    @BindView(R.id.notes_sv) LinearLayout notesScrollView;
    @BindView(R.id.calendar_icon) ImageView calendarIcon;
    @BindView(R.id.calendar_sv_label) TextView calendarSvLabel;
    @BindView(R.id.calendar_tb) LinearLayout calendarToolbar;
    @BindView(R.id.calendar_sv) LinearLayout calendarScrollView;
    @BindView(R.id.mapit_icon) ImageView mapItIcon;
    @BindView(R.id.map_it_sv_label) TextView mapItSvLabel;
    @BindView(R.id.map_it_tb) LinearLayout mapItToolbar;
    @BindView(R.id.map_it_sv) LinearLayout mapItScrollView;
    @BindView(R.id.main_content) CoordinatorLayout mainContent;

    /**
     * Holds the session last passed to bindSession, or one restored from instance state. It stays
     * null until a session is bound, and the click handlers dereference it, so they rely on a
     * prior bind.
     */
    private Session session;
    /**
     * Remembers whether the actions toolbar is shown, so onOffsetChanged animates only when the
     * state flips and not on every offset callback.
     */
    private boolean isToolbarVisible;

    private SessionDetailContract.SessionDetailPresenter presenter;

    /**
     * Set whenever the favorite state or session content changes on this screen. It survives
     * recreation through instance state, and sendResultIfUpdated turns it into a RESULT_OK reply.
     */
    private boolean sessionUpdated;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.session_detail);
        ButterKnife.bind(this);


        // Must run after ButterKnife.bind because it tints the bound views. Here it applies the
        // theme colors and toolbar text styles.
        handleTargetEventIntent();
        setupToolbar();

        // The same per-event SharedPreferences object is passed for both preference parameters.
        presenter =
                new SessionDetailPresenterImpl(getCurrentEventId(),
                        SharedPrefs.getInstance(this)
                                .getPrefs(getCurrentEventId()),
                        SharedPrefs.getInstance(this)
                                .getPrefs(getCurrentEventId()),
                        SessionRepository.getInstance());

        // Arguments start from the intent. A saved session replaces the intent's one, so a
        // recreated screen starts from the session that was last bound, including changes made
        // here.
        Bundle args = getPresenterArguments();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("session")) {
                args.putParcelable("session", savedInstanceState.getParcelable("session"));
            }
            if (savedInstanceState.containsKey("updated")) {
                sessionUpdated = savedInstanceState.getBoolean("updated");
            }
        }

        presenter.attachView(this, args);
    }

    @Override public void onBaseStart() {

        // Action labels are set from localized strings each time the base start hook runs.
        mapItSvLabel.setText(getLocalizedString(6028));
        notesSvLabel.setText(getLocalizedString(6027));
        calendarSvLabel.setText(getLocalizedString(6451));
        rateThisSession.setText(getLocalizedString(6030));
        sessionQnA.setText(getLocalizedString(6031));
    }

    private void setupToolbar() {

        // Registers this activity for app-bar offset changes, which drive onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);

        // The toolbar has to be installed as the action bar before getSupportActionBar() can return a non-null bar,
        // which then gets the up arrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override protected void handleTargetEventIntent() {

        // Themes the screen from the event's ThemeColor: a darker status bar, plus the title bar,
        // app bar, both toolbars and the action icons. The FAB and the two buttons get color-state
        // lists from EventSettings by index.
        final int themeColor = EventSettings.getInstance().getColor("ThemeColor");
        setStatusBarColor(darkenColor(themeColor));
        expandedTitlebar.setBackgroundColor(themeColor);
        appBarLayout.setBackgroundColor(themeColor);
        toolbar.setBackgroundColor(themeColor);
        sessionActionsToolbar.setBackgroundColor(themeColor);
        notesIcon.setColorFilter(themeColor);
        mapItIcon.setColorFilter(themeColor);
        calendarIcon.setColorFilter(themeColor);
        fabSession.setBackgroundTintList(EventSettings.getInstance().getColorStateList(3));
        ViewCompat.setBackgroundTintList(rateThisSession,
                EventSettings.getInstance().getColorStateList(1));

        ViewCompat.setBackgroundTintList(sessionQnA,
                EventSettings.getInstance().getColorStateList(1));

        toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
        toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 with RESULT_OK is handled. An updated extra of true marks the
        // session as changed and asks the presenter to reload the currently bound session.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22:
                    if (data.getBooleanExtra("updated", false)) {
                        sessionUpdated = true;
                        presenter.reloadSession(session);
                    }
                    break;
            }
        }
    }

    @Override protected void onInitialize() {
        Bundle args = getPresenterArguments();
        int sessionId;

        // The id comes from the parceled session when present. Otherwise it comes from the int
        // extra, which Bundle.getInt returns as 0 when that key is also absent. The id is then
        // logged to both analytics channels.
        if (args.containsKey("session")) {
            sessionId = ((Session) args.getParcelable("session")).getSessionId();
        } else {
            sessionId = args.getInt("sessionid");
        }

        AnalyticsTracker.getInstance(this).trackEvent(
                AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("SessionDetail")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("SessionDetail",
                                "SessionID", sessionId))
                        .setReferrer(getIntent().hasExtra("referrer") ?
                                getIntent().getStringExtra("referrer") : "")
                        .setValue(String.valueOf(sessionId))
                        .build());

        AnalyticsLogger.getInstance()
                .logUiAction(String.format("SessionId=%d", sessionId), "SESSION_DETAIL",
                        "SESSION_DETAIL", 0, 0, 0, "");
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the updated flag and the bound session so onCreate can restore them after
        // recreation.
        outState.putBoolean("updated", sessionUpdated);
        outState.putParcelable("session", session);
    }

    @OnClick({R.id.map_it_tb, R.id.map_it_sv}) void showMap() {
        Intent intent = new Intent(this, MapActivity.class);
        // Passes the map id and the room coordinates, converted to strings with toString.
        // bindSession hides this action when the map id or either coordinate is below 1.
        intent.putExtra("mapid", session.getMapId());
        intent.putExtra("session_x", session.getSessionRoomX().toString());
        intent.putExtra("session_y", session.getSessionRoomY().toString());
        intent.putExtra("animate_exit", true);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
                .setActivity("MapIt")
                .setCategory("SessionDetail")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("SessionDetail",
                        "SessionID", session.getSessionId()))
                .setValue(String.valueOf(session.getSessionId()))
                .setReferrer(getIntent().hasExtra("referrer") ?
                        getIntent().getStringExtra("referrer") : "")
                .build());
    }

    @OnClick({R.id.notes_tb, R.id.notes_sv}) void showNotes() {

        Intent notesIntent = new Intent(this, NoteActivity.class);
        // The note editor is opened with request code 22. If it comes back with an updated extra,
        // onActivityResult reloads the session.
        notesIntent.putExtra("note_item", NoteItem.fromSession(session, null, null));
        notesIntent.putExtra("animate_exit", true);
        startActivityForResult(notesIntent, 22);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

        AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
                .setActivity("Notes")
                .setCategory("SessionDetail")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("SessionDetail",
                        "SessionID", session.getSessionId()))
                .setValue(String.valueOf(session.getSessionId()))
                .setReferrer(getIntent().hasExtra("referrer") ?
                        getIntent().getStringExtra("referrer") : "")
                .build());
    }

    @OnClick({R.id.calendar_sv, R.id.calendar_tb}) void showCalendar() {

        // Date and time are joined with a dash, then parsed with a pattern of full weekday name,
        // comma, day, month name, year, dash, hour, colon, minute, space, AM/PM. The resulting
        // millis become the calendar event's begin and end.
        final String startDateString = String.format("%s-%s", session.getSessionDate(),
                session.getStartTime());
        final String endDateString = String.format("%s-%s", session.getSessionDate(),
                session.getEndTime());

        final long start =
                DateTimeUtils.parseTimeOrNow(startDateString, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");

        final long end =
                DateTimeUtils.parseTimeOrNow(endDateString, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");

        final Intent calIntent = new Intent(Intent.ACTION_INSERT);
        calIntent.setData(CalendarContract.Events.CONTENT_URI);
        calIntent.putExtra(CalendarContract.Events.TITLE, session.getTitle());
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);

        // A location is added only when a room number exists, as a localized label followed by the
        // room.
        if (!TextUtils.isEmpty(session.getRoomNumber())) {
            calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION,
                    String.format("%s %s", getLocalizedString(6351), session.getRoomNumber()));
        }

        // Adding the session to the calendar also favorites it if it isn't already, and marks it
        // updated so the caller is told.
        if (!session.getIsFavoriteOnDevice()) {
            presenter.setFavorite(session, true);
            sessionUpdated = true;
        }

        calIntent.putExtra(CalendarContract.Events.DESCRIPTION, session.getDescription());
        // The insert is started for result with code 22. If no app can handle it, a snackbar is
        // shown instead of throwing.
        try {
            startActivityForResult(calIntent, 22);
        } catch (ActivityNotFoundException e) {
            showSnackbar(6482);
        }

        AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
                .setActivity("AddMeeting")
                .setCategory("SessionDetail")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("SessionDetail",
                        "SessionID", session.getSessionId()))
                .setValue(String.valueOf(session.getSessionId()))
                .build());
    }

    @OnClick(R.id.fab_session_fav) void onFabSessionClick() {
        // Toggles the favorite through the presenter and marks the session updated in every case.
        presenter.setFavorite(session, !session.getIsFavoriteOnDevice());
        sessionUpdated = true;

        // The analytics action is chosen from the favorite flag as read after the presenter call.
        final String eventAction = session.getIsFavoriteOnDevice() ?
                "RemoveFromItinerary" :
                "AddToItinerary";
        AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
                .setActivity(eventAction)
                .setCategory("SessionDetail")
                .setCurrentPage(AnalyticsEvent2.buildQueryUrl("SessionDetail",
                        "SessionID", session.getSessionId()))
                .setValue(String.valueOf(session.getSessionId()))
                .build());

        final String data = "(null)";
        AnalyticsLogger.getInstance()
                .logUiAction(data,
                        session.getIsFavoriteOnDevice() ? "REMOVEFROMITINERARY" : "ADDTOITINERARY",
                        "SessionDetails", 0, 0, session.getSessionId(), "SessionDetails");
    }

    @OnClick(R.id.rate_this_session) void rateButtonClick() {
        // Hands the bound session and event settings to the presenter to open the rating page,
        // then logs a survey action with the session id.
        presenter.openSessionRating(session, EventSettings.getInstance());
        final String data = "SessionId=" + session.getSessionId();
        AnalyticsLogger.getInstance().logUiAction(data, "SESSIONSURVEY", "ContentPage", 0, 0, 0,
                "SessionDetails");
    }

    @OnClick(R.id.session_qna) void sessionQnAClick() {
        // Same flow as the rating button, for the session's Q&A page.
        presenter.openSessionQnA(session, EventSettings.getInstance());
        final String data = "SessionId=" + session.getSessionId();
        AnalyticsLogger.getInstance().logUiAction(data, "SESSIONQA", "ContentPage", 0, 0, 0,
                "SessionDetails");
    }

    @Override protected void onResume() {
        super.onResume();
        // The detail web view is resumed and paused together with the activity.
        detailBody.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        detailBody.onPause();
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when expanded and grows negative while collapsing, so
        // -verticalOffset is the collapsed distance. With a scroll range of 300 and toolbarOffset
        // 100, the actions toolbar appears once 200 px are collapsed and hides again below 200.
        if ((-verticalOffset >= appBarLayout.getTotalScrollRange() - toolbarOffset)
                && !isToolbarVisible) {

            sessionActionsToolbar.setVisibility(View.VISIBLE);
            sessionActionsToolbar.animate().translationY(actionToolbarHeight);
            isToolbarVisible = true;
        } else if ((-verticalOffset < appBarLayout.getTotalScrollRange() - toolbarOffset)
                && isToolbarVisible) {

            sessionActionsToolbar.animate().translationY(0);
            sessionActionsToolbar.setVisibility(View.GONE);
            isToolbarVisible = false;
        }

        // A 10 px elevation applies only when fully collapsed, and only on API 21 and above, where
        // setElevation exists.
        if (-verticalOffset == appBarLayout.getTotalScrollRange()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sessionActionsToolbar.setElevation(10);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sessionActionsToolbar.setElevation(0);
            }
        }
    }

    /**
     * Called from finish, so every exit through finish, the beacon handler included, reports
     * changes. The caller gets back the session and, if it passed a position extra, the same
     * position.
     */
    private void sendResultIfUpdated() {

        if (sessionUpdated) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("updated", true);
            returnIntent.putExtra("session", session);

            if (getIntent().getExtras().containsKey("position")) {
                returnIntent.putExtra("position", getIntent().getExtras().getInt("position"));
            }

            setResult(RESULT_OK, returnIntent);
        }
    }

    @Override public void showSnackbar(int msgStringId) {
        Snackbar.make(mainContent, getLocalizedString(msgStringId), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override public void finish() {
        // setResult has to happen before super.finish for the result to reach the caller.
        sendResultIfUpdated();
        super.finish();
    }

    @Override public void bindSession(Session session) {
        // Stores the session and fills the views. Map is hidden without a valid map id and room
        // coordinates, rating is hidden when the SessionRatingURL setting is empty, Q&A is hidden
        // when disabled, and calendar is hidden for sessions that have already started.
        SessionDetailActivity.this.session = session;

        sessionTitle.setText(session.getTitle());
        final String startDateString = String.format("%s-%s", session.getSessionDate(),
                session.getStartTime());
        final String endDateString = String.format("%s-%s", session.getSessionDate(),
                session.getEndTime());

        final long start =
                DateTimeUtils.parseTimeOrNow(startDateString, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
        final long end =
                DateTimeUtils.parseTimeOrNow(endDateString, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");

        // Formats start to end with the date, time, and abbreviated weekday and month. When a room
        // number exists, the line becomes the localized label, the room, a bullet, then the range.
        String timeRange = DateUtils.formatDateRange(getApplicationContext(), start, end,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);

        if (!TextUtils.isEmpty(session.getRoomNumber())) {
            timeRange = String.format("%s %s • %s", getLocalizedString(6351),
                    session.getRoomNumber(), timeRange);
        }

        sessionSubTitle.setText(timeRange);
        toolbar.setTitle(session.getTitle());
        toolbar.setSubtitle(timeRange);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(session.getTitle());
        }

        // The HTML is loaded with the asset folder as base URL, so relative references resolve
        // against bundled assets.
        detailBody.loadDataWithBaseURL("file:///android_asset/", session.getDetailHtml(),
                "text/html", "utf-8", null);

        // A map id below 1, or either room coordinate below 1, counts as having no location.
        if (session.getMapId() < 1 ||
                (session.getSessionRoomX() < 1 || session.getSessionRoomY() < 1)) {
            mapItScrollView.setVisibility(View.GONE);
            mapItToolbar.setVisibility(View.GONE);
        }

        if (session.getIsFavoriteOnDevice()) {
            fabSession.setImageResource(R.drawable.ic_star);
        } else {
            fabSession.setImageResource(R.drawable.ic_star_border);
        }

        if (TextUtils.isEmpty(EventSettings.getInstance().getString("SessionRatingURL"))) {
            rateThisSession.setVisibility(View.GONE);
        }

        if (!session.getIsQaEnabled()) {
            sessionQnA.setVisibility(View.GONE);
        }

        // The start string is parsed again with SimpleDateFormat in the default locale to decide
        // whether the session has begun. On ParseException the calendar actions stay visible.
        final SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("EEE, dd MMMM yyyy-hh:mm a", Locale.getDefault());
        Date starTime;
        try {
            starTime = simpleDateFormat.parse(startDateString);
            Timber.d("starTime: " + starTime.toString());
            if (starTime.before(new Date())) {
                calendarScrollView.setVisibility(View.GONE);
                calendarToolbar.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            Timber.e(e);
        }
    }

    @Override public void openContentPage(String linkType, String url) {
        Intent intent = new Intent(this, ContentPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("animate_exit", true);

        // The title is chosen by link type; any other type starts the page with no title extra.
        switch (linkType) {
            case "rate_session":
                intent.putExtra("title", getLocalizedString(6030));
                break;
            case "session_qa":
                intent.putExtra("title", getLocalizedString(6031));
                break;
        }

        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override public void handleBeaconIntent() {
        // Shows a toast and closes the screen; finish still sends the update result if there is
        // one.
        Toast.makeText(this, getLocalizedString(6058), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override public Bundle getPresenterArguments() {
        Bundle bundle;
        // Copies only the session parcel and the sessionid int from the intent extras. Position,
        // referrer and other extras never reach the presenter, and a missing extras bundle gives
        // empty arguments.
        if (getIntent().getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = getIntent().getExtras();
        }

        Bundle args = new Bundle();

        if (bundle.containsKey("session")) {
            args.putParcelable("session", bundle.getParcelable("session"));
        }

        if (bundle.containsKey("sessionid")) {
            args.putInt("sessionid", bundle.getInt("sessionid"));
        }

        return args;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter as the activity is destroyed.
        presenter.detachView();
    }
}
