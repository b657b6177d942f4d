package a2z.Mobile.BaseMultiEvent.rewrite.content;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Event 4706 loaded the way the app loads it (DatabaseSync against the stand-in server), with
 * helpers to log a contact in and to change an event setting.
 */
public class EventFixture extends ExternalResource {
    public static final String EVENT = "4706";
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start();
        System.setProperty(A2zApplication.SERVER_ROOT, server.rootUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "contenttest");
        // the preferences outlive each test's application; a new server knows no earlier session
        eventPrefs().edit().remove("session_id").commit();
        sync();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(A2zApplication.SERVER_ROOT);
    }

    public void sync() {
        DatabaseSync.getInstance(RuntimeEnvironment.getApplication()).syncWithEvent(EVENT, true, null).blockingLast();
    }

    public SharedPreferences eventPrefs() {
        return SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getPrefs(EVENT);
    }

    public void logIn(int contactId) {
        eventPrefs().edit().putString("contact_id", String.valueOf(contactId)).commit();
    }

    /** Writes the setting into the event database and has the app read its settings again. */
    public void setSetting(String key, String value) throws Exception {
        ContentValues values = new ContentValues();
        values.put("SettingValue", value);
        EventDatabaseManager.getInstance().openDatabase(EVENT).update("AppSettings", values, "SettingKey = ?", key);
        sync();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
