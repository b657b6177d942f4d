/*
 * Shows one speaker's profile. The title bar gets the speaker's full name, and a web view renders
 * the speaker's detail HTML. onCreate binds the views and themes the toolbar and status bar. It
 * then opens the current event's database, gives it to a presenter, and attaches this view with
 * arguments copied from the launching intent. showSpeaker is the view callback that fills the
 * screen. onInitialize records a load event to both analytics services, using the speaker id read
 * from those same arguments. The web view is paused and resumed along with the activity.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event4706.R;
import util.log.ErrorLogger;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

public class SpeakerProfileActivity extends AppBarActivity implements SpeakerContract.SpeakerView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.speaker_detail_body) DetailWebView2 detailBody;

    /**
     * Null when the event database could not be opened in onCreate.
     */
    SpeakerContract.SpeakerPresenter presenter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaker_profile);
        // Binding must come first, because setupToolbar and handleTargetEventIntent both use
        // toolbar and appBarLayout.
        ButterKnife.bind(this);

        setupToolbar();
        handleTargetEventIntent();

        try {
            // If opening the database throws, the error is logged, presenter stays null, and
            // attachView is skipped.
            presenter = new SpeakerPresenterImpl(EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId()));
            presenter.attachView(this, getPresenterArguments());
        } catch (IOException ioex) {
            ErrorLogger.logError(ioex);
        }
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was just installed as it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        detailBody.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailBody.onPause();
    }

    @Override
    protected void handleTargetEventIntent() {

        // The status bar gets a darkened shade of the event theme color, and the toolbar and app
        // bar use the color unchanged.
        int themeColor = EventSettings.getInstance().getColor("ThemeColor");
        setStatusBarColor(darkenColor(themeColor));
        toolbar.setBackgroundColor(themeColor);
        appBarLayout.setBackgroundColor(themeColor);
    }

    @Override
    protected void onNewIntent(final Intent intent) {

        super.onNewIntent(intent);
        // Stores the new intent so that getPresenterArguments and the referrer lookup read its extras
        // instead of the launching intent's.
        setIntent(intent);
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
    }

    @Override
    protected void onInitialize() {
        Bundle args = getPresenterArguments();
        int speakerId;
        // A parcelled speaker takes priority over a bare id. With neither extra, getInt returns 0
        // and that id is tracked.
        if (args.containsKey("speaker")) {
            speakerId = ((SessionSpeaker) args.getParcelable("speaker")).getSpeakerId();
        } else {
            speakerId = args.getInt("speakerid");
        }
        // Example: for speaker 42 the page URL is built from "SpeakerDetails", "SpeakerID" and 42,
        // the value is "42", and the UI-action log receives "SpeakerID=42". A missing referrer
        // extra is sent as an empty string.
        AnalyticsTracker.getInstance(this).trackEvent(
                AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("SpeakerDetails")
                        .setCurrentPage(AnalyticsEvent2.buildQueryUrl("SpeakerDetails", "SpeakerID", speakerId))
                        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                        .setValue(String.valueOf(speakerId))
                        .build());
        AnalyticsLogger.getInstance().logUiAction("SpeakerID=" + speakerId, "SPEAKER_PROFILE", "SpeakerProfile", 0, 0,
                0, "");
    }

    @Override
    public void showSpeaker(final SessionSpeaker speaker) {

        if (getSupportActionBar() != null) {
            // Names are joined with single spaces; a missing middle name is left out.
            getSupportActionBar().setTitle(speaker.getFirstName() + " " + (speaker.getMiddleName() == null ? "" : speaker.getMiddleName() + " ") + speaker.getLastName());
        }
        detailBody.loadDataWithBaseURL("file:///android_asset/", speaker.getDetailHtml(), "text/html", "utf-8", null);
    }

    @Override
    public Bundle getPresenterArguments() {
        // Copies only the "speaker" and "speakerid" keys into a fresh bundle, so other extras such
        // as "referrer" never reach the presenter. With no extras at all, the result is empty.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Bundle newBundle = new Bundle();
        if (bundle.containsKey("speaker")) {
            newBundle.putParcelable("speaker", (SessionSpeaker) bundle.getParcelable("speaker"));
        }
        if (bundle.containsKey("speakerid")) {
            newBundle.putInt("speakerid", bundle.getInt("speakerid"));
        }
        return newBundle;
    }
}
