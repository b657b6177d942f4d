/*
 * Entry screen that starts an event. On creation it runs the rating dialog's startup hook and pins
 * the orientation. The presenter then calls initViews and either launches the event id found in
 * the intent extras or asks this activity to resolve a Branch link. Once the presenter has synced
 * the event it calls openEvent, which starts the event screen and finishes this stack; on failure
 * showError hides the progress views.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.PresenterActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.RatingDialog;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launches an event, either from a shortcut bundle carrying an event id or from a Branch link.
 */
public class LaunchActivity extends PresenterActivity2<LaunchPresenterImpl, LaunchContract.LaunchView> implements LaunchContract.LaunchView {
    ImageView           eventIcon;
    TextView            launchingText;
    RelativeLayout      eventInfoLayout;
    ProgressBar         loadingProgress;
    ProgressBar         progressBar;

    /**
     * Set by attachPresenter; the Branch callback in handleBranchLink uses it to start the launch
     * once the link is resolved.
     */
    LaunchContract.LaunchPresenter presenter4;


    Handler            handler;

    @Override
    protected PresenterFactory createPresenterFactory() {
        return createLaunchPresenterFactory();
    }

    @Override
    protected void attachPresenter(LaunchPresenterImpl presenter) {
        this.presenter4 = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStartup();
        handler = new Handler();
        lockOrientation();
    }

    private void lockOrientation() {
        // Keep the orientation the activity started in, still following the sensor within it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Gathers the presenter's dependencies from the application and from per-context singletons;
     * the favorites repository fills the factory's BriteDatabase parameter.
     */
    protected LaunchPresenterFactory createLaunchPresenterFactory() {
        return new LaunchPresenterFactory(
                DatabaseSync.getInstance(this),
                A2zApplication.getInstance().getPhotoBoothService(),
                A2zApplication.getInstance().getFavoritesRepository(),
                SharedPrefs.getInstance(this),
                A2zApplication.getInstance().getExpoService(),
                AnalyticsTracker.getInstance(this)
        );
    }

    private void initStartup() {
        new RatingDialog(getApplicationContext()).onStartup();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.launch_chirpe);
        loadingProgress = (ProgressBar) findViewById(R.id.event_loading);
        eventIcon = (ImageView) findViewById(R.id.mep_event_icon);
        launchingText = (TextView) findViewById(R.id.mep_launching_text);
        eventInfoLayout = (RelativeLayout) findViewById(R.id.mep_event_info);

        // SRC_IN keeps the spinner drawable's shape and alpha but replaces its colors; the tint is
        // skipped when the bar has no indeterminate drawable.
        if (loadingProgress.getIndeterminateDrawable() != null) {
            loadingProgress.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(
                            this,
                            R.color.splash_progress_color
                    ), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent calls, in getPresenterArguments,
        // openEvent and handleBranchLink, see the newest launch rather than the first.
        setIntent(intent);
    }

    @Override
    public Bundle getPresenterArguments() {
        // getExtras returns null when the intent carries no extras.
        return getIntent().getExtras();
    }

    /**
     * The flags updates and showChirpe are not used here; only the event id and a link the launch
     * came with (opened by the splash) reach the new screen.
     */
    @Override
    public void openEvent(String eventId, boolean updates, boolean showChirpe) {
        Intent eventMainIntent = DeepLinkIntents.launchChirpeEvent(this, eventId).putExtra("link", getIntent().getStringExtra("link"));

        startActivity(eventMainIntent);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back from the event screen does not return here.
        finishAffinity();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void handleBranchLink() {
        // Branch resolves the link in the intent's data and passes its parameters to the callback,
        // which ends in exactly one launchEvent call. That call uses the link's eventid with
        // source Branch, or a fixed fallback id with source Other when Branch reports an error,
        // the parameters lack eventid, or reading it fails.
        Branch.getInstance().initSession((JSONObject referringParams, BranchError error) -> {
            if (error == null && referringParams.has("eventid")) {
                try {
                    String eventId = referringParams.getString("eventid");

                    presenter4.launchEvent(eventId, "Branch", "", "");
                } catch (JSONException e) {
                    presenter4.launchEvent(String.valueOf(4706), "Other", "", "");
                }
            } else {
                presenter4.launchEvent(String.valueOf(4706), "Other", "", "");
            }
        }, getIntent().getData(), this);
    }

    @Override
    public void showError() {
        // Leaves the screen without a loading state; each view is hidden only if the field is set.
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        if (inputLayout != null) {
            inputLayout.setError("Invalid event or Network error ");
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadingProgress != null) {
            loadingProgress.setVisibility(ProgressBar.GONE);
        }

        if (eventInfoLayout != null) {
            eventInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        // The presenter turns tracking off during the event sync and back on once the event opens.
        A2zApplication.getInstance().setTrackingEnabled(enabled);
    }

    TextInputLayout inputLayout;
}
