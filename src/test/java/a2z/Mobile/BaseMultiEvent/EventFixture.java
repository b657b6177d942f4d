package a2z.Mobile.BaseMultiEvent;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.Event4706.R;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * An event synced from the stand-in server, opened the way the app opens it: its splash, then
 * the screen the splash starts.
 */
public final class EventFixture {
    public final StandInServer server;

    public EventFixture() throws Exception {
        server = StandInServer.start();
        System.setProperty(A2zApplication.SERVER_ROOT, server.rootUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "hometest");
    }

    public void stop() {
        // Runs what the test left queued, such as ButterKnife re-arming its clicks (a static flag
        // that would otherwise stay off for the next test in this JVM).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(A2zApplication.SERVER_ROOT);
    }

    public void sync(String eventId) {
        DatabaseSync.getInstance(RuntimeEnvironment.getApplication()).sync(eventId, true).blockingFirst();
    }

    /** A setting changed in this copy of the event's database, then the event read again. */
    public void setting(String eventId, String key, String value) throws Exception {
        ContentValues values = new ContentValues();
        values.put("SettingValue", value);
        EventDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).openDatabase(eventId)
                .update("AppSettings", values, "SettingKey = ?", key);
        DatabaseSync.getInstance(RuntimeEnvironment.getApplication()).loadEvent(eventId).blockingFirst();
    }

    /** The intent of the event home, as the splash builds it on a tap. */
    public static Intent homeIntent(String eventId) {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class,
                DeepLinkIntents.launchChirpeEvent(RuntimeEnvironment.getApplication(), eventId)).setup().get();
        // The splash's own timer may have opened the home already while the splash was set up.
        if (!splash.isFinishing()) {
            splash.findViewById(R.id.event_splash_background).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    public static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
