/*
 * Shared base for event-list screens. It builds the presenter factory and receives click,
 * long-click and favorite callbacks from both ChirpeEventAdapter and MEPEventAdapter, passing them
 * to the presenter or to the launch flow. Launching takes two steps: showEventLaunch sets the
 * app's launched flag to false, shows a bottom-sheet progress dialog and asks the presenter to
 * open the event. setEventFlag then dismisses that dialog, starts the event through a deep-link
 * intent and sets the flag to true, while showEventDetails dismisses it and reports failure. Most
 * presenter callbacks here are empty hooks, and each subclass supplies showMessage.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.PresenterActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.RoundedTransformation;
import a2z.Mobile.BaseMultiEvent.utils.ShortcutHelper;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.io.File;
import java.util.List;

public abstract class BaseEventActivity extends PresenterActivity2<EventListPresenter, EventListContract.Presenter>
    implements ChirpeEventAdapter.Listener, MEPEventAdapter.EventClickListener, EventListContract.Presenter, ShortcutHelper.ShortcutCallback {

  EventListContract.View2 presenter;
  /**
   * Created anew for each launch in showEventLaunch; setEventFlag and showEventDetails dismiss
   * whichever dialog was created last.
   */
  BottomSheetDialog progressDialog;
  ChirpeEventAdapter chirpeAdapter;
  MEPEventAdapter mepAdapter;
  AlphaInAnimationAdapter animationAdapter;
  ScaleInAnimationAdapter headerAdapter;
  /**
   * Created in onCreate; setEventFlag posts through it, so it must not be called before onCreate.
   */
  Handler handler;

  @Override protected PresenterFactory<EventListPresenter> createPresenterFactory() {
    // Only the parent of this path is used, giving the directory that holds the app's databases;
    // the named file itself is not touched here.
    File f = getDatabasePath("dummy");
    File chirpeFolder = f.getParentFile();
    return new EventListPresenterProvider(A2zApplication.getInstance().getExpoService(),
        A2zApplication.getInstance().getFavoritesRepository(), A2zApplication.getInstance().getSettingsRepository(),
        AnalyticsTracker.getInstance(this), DatabaseSync.getInstance(this), chirpeFolder);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new Handler();
    setStatusBarColor(darkenColor(ContextCompat.getColor(this, R.color.charcoal)));
  }

  protected void setupToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
  }

  @Override protected void attachPresenter(EventListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onEventClicked(ChirpeEvent event, int position) {
    // A launch with ACTION_CREATE_SHORTCUT means the user is picking an event for a home-screen
    // shortcut, so a tap adds the shortcut instead of opening the event; any other action, or
    // none, opens it with source "List".
    if(!TextUtils.isEmpty(getIntent().getAction()) &&
        getIntent().getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
      Toast.makeText(this, event.getName(), Toast.LENGTH_SHORT).show();
      ShortcutHelper.addHomeScreenShortcut(event, this, this, false);
    } else {
      showEventLaunch(event, "List");
    }
  }

  /**
   * ChirpeEventAdapter and MEPEventAdapter name their callbacks differently; each such pair here
   * leads to the same behaviour.
   */
  @Override public void onEventClick(ChirpeEvent event, int position) {
    onEventClicked(event, position);
  }

  @Override
  public boolean onEventLongClicked(ChirpeEvent event, int position) {
    // A long press only shows the event's numeric id, and returning true consumes the gesture.
    showMessage(Integer.toString(event.getEventId()));
    return true;
  }

  @Override public boolean onEventLongClick(ChirpeEvent event, int position) {
    showMessage(Integer.toString(event.getEventId()));
    return true;
  }

  @Override
  public void onFavoriteToggled(ChirpeEvent event, boolean favorite) {
    presenter.setFavoriteState(event, favorite);
  }

  @Override
  public void onFavoriteChanged(ChirpeEvent event, boolean favorite) {
    presenter.setFavoriteState(event, favorite);
  }

  @Override
  public void showEventLaunch(ChirpeEvent event, String source) {
    // Cleared here and set again in setEventFlag once the event activity has been started.
    A2zApplication.getInstance().setEventLaunched(false);
    progressDialog = new BottomSheetDialog(this);
    progressDialog.setContentView(R.layout.bottom_progress);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();

    ImageView eventIcon = (ImageView) progressDialog.findViewById(R.id.progress_icon);
    TextView textView = (TextView) progressDialog.findViewById(R.id.progress_text);
    Button cancel = (Button) progressDialog.findViewById(R.id.progress_cancel);

    Picasso.with(this).load(event.getIconUrl()).transform(new RoundedTransformation(20, 2)).into(eventIcon);
    if(textView != null) {
      String message = String.format("Launching %s", event.getName());
      textView.setText(message);
    }
    // presenter stays null until attachPresenter has run; in that case the dialog shows but no
    // event is opened.
    if(presenter != null) {
      presenter.openEvent(event, source);
    }
    if(cancel != null) {
      // Cancel only takes effect when a presenter is attached: it clears the search and dismisses
      // the dialog.
      cancel.setOnClickListener(v -> {
        if(presenter != null) {
          presenter.clearSearch();
          progressDialog.dismiss();
        }
      });
    }
  }

  @Override
  public Bundle getPresenterArguments() {
    Bundle launchBundle = new Bundle();
    // Same shortcut test as onEventClicked, handed to the presenter under "shortcut_intent".
    launchBundle.putBoolean("shortcut_intent", !TextUtils.isEmpty(getIntent().getAction()) &&
        getIntent().getAction().equals(Intent.ACTION_CREATE_SHORTCUT));
    return launchBundle;
  }

  @Override public void showEvents(List<ChirpeEvent> events) {

  }

  @Override
  public void setLoading(boolean isLoading) {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void showCount(Integer count) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void setRefreshing(boolean refreshing) {

  }

  @Override
  public void showEventDetails(ChirpeEvent event) {
    if(progressDialog != null) {
      progressDialog.dismiss();
    }
    // Failure path of a launch; names longer than 50 characters are shortened by
    // TextHelpers.truncateWithEllipsis.
    showMessage(String.format("Unable to launch %s. Please retry.",
        TextHelpers.truncateWithEllipsis(event.getName(), 50)));
  }

  @Override protected void onResume() {
    super.onResume();
    // Written on every resume, so the stored app state under "chirpe" reads "mep" whenever this
    // screen comes to the front.
    SharedPrefs.getInstance(this).putString2("chirpe", "current_app_state", "mep").apply();
  }

  @Override
  public void setEventFlag(ChirpeEvent event, boolean withIcon) {
    // Relies on showEventLaunch having created progressDialog for this launch. The intent carries
    // the event itself and whether it has an icon.
    Runnable runnable = () -> {
      progressDialog.dismiss();
      Intent i = DeepLinkIntents.launchChirpeEvent(this, String.valueOf(event.getEventId()));
      i.putExtra("chirpe_event", event);
      i.putExtra("chirpe_icon_present", withIcon);
      startActivity(i);
      A2zApplication.getInstance().setEventLaunched(true);
    };
    // The handler was created in onCreate on the main thread, so the dismiss and startActivity run
    // there even when this is called from another thread.
    handler.post(runnable);
  }

  /**
   * Each subclass chooses how messages appear; EventSearchActivity uses a Snackbar.
   */
  protected abstract void showMessage(String message);
}
