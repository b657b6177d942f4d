/*
 * A debug settings screen for one event, whose preferences live in a shared-preferences file named
 * after the event id passed in its arguments. Each resume sets click and change listeners on four
 * preferences, shows the installed version name, and loads the analytics user and session ids off
 * the main thread into a summary. Clicks either count down to a deliberate crash, prompt a reload,
 * or share values as plain text. A change to the message display mode is handed to
 * MessageFormatter. onStop disposes both subscriptions.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.utils.RxUtils;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DebugPreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  /**
   * Five-second timer that resets the crash countdown, started by the first tap on the version
   * row.
   */
  Disposable disposable;
  Disposable idsDisposable;
  /**
   * Taps left before the deliberate crash. Set to 7 in onCreatePreferences and set back to 7 by
   * the reset timer.
   */
  int crashCountdown;

  /**
   * Use this factory: onCreate reads the event id from the "chirpeevent" argument, and without it
   * no preferences file can be named.
   */
  public static DebugPreferenceFragment newInstance(String eventId) {
    DebugPreferenceFragment dpf = new DebugPreferenceFragment();
    Bundle args = new Bundle();
    args.putString("chirpeevent", eventId);
    dpf.setArguments(args);
    return dpf;
  }

  public DebugPreferenceFragment() {
    this.crashCountdown = 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before addPreferencesFromResource so that the preferences read and write the
    // event's own file rather than the default one.
    getPreferenceManager().setSharedPreferencesName(getArguments().getString("chirpeevent"));
    addPreferencesFromResource(R.xml.preferences);
  }

  @Override
  public void onResume() {
    super.onResume();
    // findPreference returns null for a key missing from R.xml.preferences, which would throw
    // here.
    getPreferenceScreen().findPreference("app_version").setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
    getPreferenceScreen().findPreference("message_display").setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
    getPreferenceScreen().findPreference("message_display").setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
    getPreferenceScreen().findPreference("analytics_values").setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
    getPreferenceScreen().findPreference("gcm_token").setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
    try {
      getPreferenceScreen().findPreference("app_version").setSummary(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      Timber.e(e);
    }
    // The tracker may fetch its ids from the server, so they are read off the main thread.
    AnalyticsTracker tracker = AnalyticsTracker.getInstance(getContext());
    // The summary has the form "userId::sessionId". The "::" separator is what the analytics click
    // handler checks for and splits on.
    idsDisposable = Observable.fromCallable(() -> tracker.getUserId() + "::" + tracker.getSessionId(System.currentTimeMillis()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getPreferenceScreen().findPreference("analytics_values")::setSummary, Timber::e);
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // Seven taps are needed. The first tap brings the count to 6 and starts the reset timer, taps
    // bringing it to 3, 2 and 1 show toasts, and the seventh reaches 0 and throws.
    crashCountdown = 7;
  }

  @Override
  public boolean onPreferenceClick(final Preference preference) {
    switch (preference.getKey()) {
      case "app_version":
        // Repeated taps count down to a deliberate crash; the count resets five seconds after the first tap
        crashCountdown--;
        switch (crashCountdown) {
          case 6:
            // Emits once after five seconds and restores the count to 7. Unless all seven taps
            // land in that window, the crash does not happen.
            disposable = Observable.interval(5L, TimeUnit.SECONDS)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> crashCountdown = 7);
            break;
          case 3:
            Toast.makeText(getActivity(), "Crashing in 3 " + new String(Character.toChars(0x1F4A3)) + new String(Character.toChars(0x1F4A5)), Toast.LENGTH_SHORT).show();
            break;
          case 2:
            Toast.makeText(getActivity(), "Crashing in 2 " + new String(Character.toChars(0x1F4A3)) + new String(Character.toChars(0x1F4A5)), Toast.LENGTH_SHORT).show();
            break;
          case 1:
            Toast.makeText(getActivity(), "Crashing in 1 " + new String(Character.toChars(0x1F4A3)) + new String(Character.toChars(0x1F4A5)), Toast.LENGTH_SHORT).show();
            break;
          default:
        }
        if(crashCountdown == 0) {
          throw new RuntimeException("This is a crash. You asked for it.");
        }
        break;
      case "message_display":
        View view = getView();
        if(view != null) {
          Snackbar.make(view, "You have to reload activity to see changes", Snackbar.LENGTH_LONG).show();
        }
        break;
      case "analytics_values":
        CharSequence summary = preference.getSummary();
        // The summary stays unset until the background id load finishes, and it stays unset if
        // that load fails. In that case nothing is shared.
        if(summary == null || !summary.toString().contains("::")) {
          break;
        }
        // A limit of -1 keeps trailing empty strings, so vals[1] exists even for an empty session
        // id: "abc::" splits into ["abc", ""].
        String[] vals = summary.toString().split("::", -1);
        String text = String.format("UserID : %s \n\nSessionID : %s", vals[0], vals[1]);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(intent);
        break;
      case "gcm_token":
        Intent intent2 = new Intent();
        intent2.setAction(Intent.ACTION_SEND);
        intent2.putExtra(Intent.EXTRA_TEXT, preference.getSummary());
        intent2.setType("text/plain");
        startActivity(intent2);
        break;
    }
    // Returning false reports the click as unhandled, so the preference's default click handling
    // still runs.
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    // The ids subscription is recreated by every onResume, so it is disposed on every stop. This
    // keeps a late result from updating a stopped screen.
    RxUtils.disposeIfNotNull(disposable);
    RxUtils.disposeIfNotNull(idsDisposable);
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object o) {
    if(preference.getKey().equals("message_display")) {
      MessageFormatter.getInstance(getContext()).setMode((String) o);
    }
    // Returning true lets the new value be saved to the event's preferences file.
    return true;
  }
}
