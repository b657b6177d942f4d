/*
 * Shows one buzz message on a screen with a collapsing app bar, and records that the user has seen
 * it. onCreate takes the Buzz from the "buzz" parcelable extra and adds its messageId to the
 * event's "read_buzz_notifications" set. onPostCreate then fills the views and drops the matching
 * entry from the "unread_notifs" set. Android calls onRestoreInstanceState before onPostCreate, so
 * populateViews sees either the intent's Buzz or the one saved in the bundle. onNewIntent swaps in
 * a new Buzz and redraws, and onInitialize sends a Load analytics event for the intent's Buzz.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AppBarActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class BuzzDetailActivity extends AppBarActivity {

  @BindView(R.id.toolbar) Toolbar                   toolbar;

  @BindView(R.id.main_content) CoordinatorLayout    mainContent;
  @BindView(R.id.nested_scroll) NestedScrollView    nestedScroll;

  @BindView(R.id.item_title) TextView               itemTitle;
  @BindView(R.id.item_subtitle) TextView            itemSubtitle;
  @BindView(R.id.expanded_titlebar) LinearLayout    expandedTitlebar;
  @BindView(R.id.appbar) AppBarLayout               appbar;

  @BindView(R.id.item_buzz_text) CardView           itemBuzzText;
  @BindView(R.id.buzz_message) TextView             buzzMessage;


  /**
   * The message on screen. It comes from the intent, a restored bundle or a new intent, and
   * populateViews, handleBeaconIntent and onSaveInstanceState all read it.
   */
  Buzz buzz;

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Saved under the same "buzz" key the intent uses, so onRestoreInstanceState brings back the
    // Buzz last shown, including one delivered through onNewIntent.
    outState.putParcelable("buzz", buzz);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    if (savedInstanceState.containsKey("buzz")) {
      buzz = savedInstanceState.getParcelable("buzz");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toolbarOffset = 0;

    setContentView(R.layout.buzz_detail);
    ButterKnife.bind(this);

    // Must run after ButterKnife.bind because handleTargetEventIntent writes to the bound appbar,
    // toolbar and title bar fields, which are null before binding.
    handleTargetEventIntent();

    setupToolbar();

    if (getIntent().hasExtra("buzz")) {
      buzz = getIntent().getParcelableExtra("buzz");
      if (buzz != null) {
        // Stored as a string so that BuzzListAdapter.isBuzzRead finds it and draws this row in
        // normal rather than bold type.
        addToStringSet("read_buzz_notifications", String.valueOf(buzz.messageId));
      }
    }
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    populateViews();
    handleBeaconIntent();
  }

  /**
   * Each "unread_notifs" entry is a JSON string. The first entry whose "i" field equals
   * buzz.messageId is removed, and the set is written back. The loop walks one HashSet copy while
   * removing from another, which avoids a ConcurrentModificationException and leaves the stored
   * set unchanged until putStringSet2. Example: entries with i=5 and i=9 and a messageId of 9
   * leave only the i=5 entry.
   */
  private void handleBeaconIntent() {
    Set<String> unreadNotifs = new HashSet<>(
        SharedPrefs.getInstance(this).getStringSet2(getCurrentEventId(), "unread_notifs"));
    Set<String> unreadCopy = new HashSet<>(unreadNotifs);
    for (String notif : unreadNotifs) {
      JsonObject json = ((A2zApplication) getApplicationContext()).getJsonConverter().fromJson(notif, JsonObject.class);
      if (buzz.messageId == json.get("i").getAsInt()) {
        unreadCopy.remove(notif);
        break;
      }
    }
    SharedPrefs.getInstance(this).putStringSet2(getCurrentEventId(), "unread_notifs", unreadCopy).apply();
  }

  private void populateViews() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(buzz.title);
    }

    // dateScheduled is turned into milliseconds by TextHelpers.parseEventId. Within a week of now
    // the text is relative with a time attached, at minute resolution. Older dates show an
    // abbreviated weekday, month, date and time.
    String theTime =
        (String) DateUtils.getRelativeDateTimeString(getApplicationContext(), TextHelpers.parseEventId(buzz.dateScheduled),
            DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS,
            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH).toString();
    // The same "sender • time" line goes on the toolbar subtitle and on the expanded title bar, so
    // both states of the app bar show it.
    final String toolbarSubtitle = String.format("%s • %s", buzz.sender, theTime);

    toolbar.setSubtitle(toolbarSubtitle);
    buzzMessage.setText(buzz.message);
    itemTitle.setText(buzz.title);
    itemSubtitle.setText(toolbarSubtitle);
  }

  private void setupToolbar() {
    // The activity is registered for offset changes, but its onOffsetChanged does nothing, so
    // scrolling only has the layout's own effect.
    appbar.addOnOffsetChangedListener(this);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override protected void handleTargetEventIntent() {
    final EventSettings settings = EventSettings.getInstance();

    final int themeColor = settings.getColor("ThemeColor");
    setStatusBarColor(darkenColor(themeColor));
    expandedTitlebar.setBackgroundColor(themeColor);
    appbar.setBackgroundColor(themeColor);
    toolbar.setBackgroundColor(themeColor);
    toolbar.setTitleTextAppearance(this, R.style.SessionDetailsTitle);
    toolbar.setSubtitleTextAppearance(this, R.style.SessionDetailsSubtitleToolbar);
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int
      verticalOffset) {
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Only a screen opened with the "from_notif" extra builds its own Up navigation. Every
        // other home press, and every other menu item, falls through to the superclass. The parent
        // intent carries the buzz navigation from NavigationManager under "navigation".
        if (getIntent().hasExtra("from_notif")) {
          Intent upIntent = NavUtils.getParentActivityIntent(this);
          upIntent.putExtra("navigation",
              NavigationManager.getInstance().getBuzzNavigation());

          // If this activity is not in the parent's task, a new back stack is built and started,
          // and its root intent at index 0 also gets the "navigation" extra. Otherwise the parent
          // is started directly and this screen finishes.
          if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent);
            stackBuilder.editIntentAt(0).putExtra("navigation",
                NavigationManager.getInstance().getBuzzNavigation());
            stackBuilder.startActivities();
          } else {
            startActivity(upIntent);
            finish();
          }
          return true;
        }
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * A running detail screen shows a newly delivered "buzz" at once. Unlike onCreate, this path
   * neither adds the id to the read set nor removes it from "unread_notifs". getIntent() still
   * returns the first intent.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    if (intent.hasExtra("buzz")) {
      buzz = intent.getParcelableExtra("buzz");
      populateViews();
    }
  }

  @Override protected void onInitialize() {
    // The Buzz is read again from the intent rather than from the field, and the page is built
    // from "BuzzDetail", "BuzzID" and the messageId. The referrer is an empty string when the
    // extra is absent.
    if (getIntent().hasExtra("buzz") && getIntent().getParcelableExtra("buzz") != null) {
      Buzz buzz = getIntent().getParcelableExtra("buzz");
      AnalyticsEvent2 event = AnalyticsEvent2.builder().setActivity("Load").setCategory("BuzzDetail").setValue(String.valueOf(buzz.messageId))
              .setCurrentPage(AnalyticsEvent2.buildQueryUrl("BuzzDetail", "BuzzID", buzz.messageId))
          .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : ""
          ).build();
      AnalyticsTracker.getInstance(this).trackEvent(event);
    }
  }
}
