/*
 * Keeps a launch counter and the first launch time in a private preference file, and decides from
 * them whether to show the rating prompt. Callers set the thresholds and texts through the
 * setters, call onStartup on each start, and call showIfNeeded where a prompt may appear. Both
 * methods go through the same file, so the counter that onStartup raises is the one showIfNeeded
 * compares. The buttons then reset the counter or set DONE.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;

import java.util.concurrent.TimeUnit;

/**
 * Counts app starts and, once enough starts and days have passed, asks for a rating. The answer
 * is broadcast as "DisplayFeedbackSnackbar" (positive, market_url); "later" starts the count again
 * and any answer but "later" ends the prompting.
 */
public class RatingDialog {
    /**
     * These name the preference file and keys behind every read and write, so renaming one makes
     * the stored values under the old name unreadable.
     */
    private static final String PREFS = "rating_dialog";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String DONE = "done";

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Both thresholds start at zero, so without the setters the first showIfNeeded shows the
     * prompt unless DONE is already set.
     */
    private int minLaunchCount;
    private int minDayCount;
    private String title;
    private String message;
    private String yes;
    private String later;
    private String no;

    public RatingDialog(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setMinLaunchCount(int minLaunchCount) {
        this.minLaunchCount = minLaunchCount;
    }

    public void setMinDayCount(int minDayCount) {
        this.minDayCount = minDayCount;
    }

    public void setTexts(String title, String message, String yes, String later, String no) {
        this.title = title;
        this.message = message;
        this.yes = yes;
        this.later = later;
        this.no = no;
    }

    public void onStartup() {
        // The first launch time is written once: getLong returns the stored time after the first
        // call, so only that call stores the current time. For example, three starts give
        // launch_count 3 and the time of the first start.
        preferences.edit()
                .putInt(LAUNCH_COUNT, preferences.getInt(LAUNCH_COUNT, 0) + 1)
                .putLong(FIRST_LAUNCH, preferences.getLong(FIRST_LAUNCH, System.currentTimeMillis()))
                .apply();
    }

    public void showIfNeeded() {
        // Elapsed time is cut down to whole days, so 47 hours counts as 1 day. With no stored
        // first launch, the default makes the difference zero.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()
                - preferences.getLong(FIRST_LAUNCH, System.currentTimeMillis()));
        if (preferences.getBoolean(DONE, false) || preferences.getInt(LAUNCH_COUNT, 0) < minLaunchCount
                || days < minDayCount) {
            return;
        }
        // "Later" clears the counter and sets the first launch to now, so both thresholds must be
        // met again from that moment. "Yes" and "no" both go through answer.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, (dialog, which) -> answer(true))
                .setNeutralButton(later, (dialog, which) -> preferences.edit()
                        .putInt(LAUNCH_COUNT, 0)
                        .putLong(FIRST_LAUNCH, System.currentTimeMillis())
                        .apply())
                .setNegativeButton(no, (dialog, which) -> answer(false))
                .show();
    }

    private void answer(boolean positive) {
        // With DONE set, every later showIfNeeded returns early, whichever of the two answers was
        // given.
        preferences.edit().putBoolean(DONE, true).apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DisplayFeedbackSnackbar")
                .putExtra("positive", positive)
                .putExtra("market_url", "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
    }
}
