package a2z.Mobile.BaseMultiEvent.rewrite.content;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DatabaseSync;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.AuthRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.DataFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.Event4706.R;

import android.app.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Event 4706 loaded the way the app loads it (DatabaseSync against the stand-in server), with
 * helpers to log a contact in, to change an event setting and to open the event's screens the
 * way the app opens them: its splash, then the screen the splash starts.
 */
public class EventFixture extends ExternalResource {
    /**
     * The event id also names its database and its preferences file.
     */
    public static final String EVENT = "4706";
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // The app's singletons outlive a test in the same process: drop those holding the last
        // test's application (its data directory) or the last stand-in server's address.
        for (Class<?> type : new Class<?>[]{EventDatabaseManager.class, SharedPrefs.class, DatabaseSync.class,
                SessionRepository.class, BoothRepository.class, AuthRepository.class, DataFactory.class,
                SessionSyncManager.class, MessageFormatter.class, AnalyticsTracker.class}) {
            // Clears each static "instance" so the next getInstance builds against this test's
            // application. A new singleton that keeps a context or the server address must be
            // added to this list.
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        A2zApplication app = A2zApplication.getInstance();
        // These repositories were reset with the rest, so they are initialised again before any
        // sync uses them.
        BoothRepository.initialize(app.getExpoService(), EventSettings.getInstance(), app);
        SessionRepository.init(app.getExpoService(), EventSettings.getInstance(), app);
        SessionSyncManager.init(app.getExpoService(), EventSettings.getInstance());
        // Must run before sync(): the server root property and device id are read by the requests
        // it makes.
        server = startServer("contenttest");
        // the preferences outlive each test's application; a new server knows no earlier session,
        // and a new install has no contact logged in
        eventPrefs().edit().remove("session_id").remove("contact_id").remove("contact_name").remove("contact_email").commit();
        // Blocks until the sync's last emission, so every test starts with event 4706 fully
        // loaded; a failed sync throws here.
        sync();
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife re-arming its clicks (a static flag
        // that would otherwise stay off for the next test in this JVM).
        shadowOf(Looper.getMainLooper()).idle();
        // The server stops before the root is cleared, so no later request reaches a stopped
        // server through a stale address.
        server.stop();
        System.clearProperty(A2zApplication.SERVER_ROOT);
    }

    /** Starts the stand-in server on loopback and points the app, with that device id, at it. */
    public static StandInServer startServer(String androidId) throws Exception {
        StandInServer server = StandInServer.start();
        // A system property, so every later request in this JVM goes to this server until after()
        // clears it.
        System.setProperty(A2zApplication.SERVER_ROOT, server.rootUrl());
        // The device id the app reports with its requests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return server;
    }

    public void sync() {
        sync(EVENT);
    }

    public void sync(String eventId) {
        DatabaseSync.getInstance(RuntimeEnvironment.getApplication()).syncWithEvent(eventId, true, null).blockingLast();
    }

    public SharedPreferences eventPrefs() {
        return SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getPrefs(EVENT);
    }

    public void logIn(int contactId) {
        // Writes only the contact id: no session, name or email is set.
        eventPrefs().edit().putString("contact_id", String.valueOf(contactId)).commit();
    }

    /** Writes the setting into the event database and has the app read its settings again. */
    public void setSetting(String key, String value) throws Exception {
        ContentValues values = new ContentValues();
        values.put("SettingValue", value);
        // The row must be written before the sync so the app reads the new value. A key with no
        // row updates nothing.
        EventDatabaseManager.getInstance().openDatabase(EVENT).update("AppSettings", values, "SettingKey = ?", key);
        sync();
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife re-enables clicks by a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the event home, as the splash builds it on a tap. */
    public static Intent homeIntent(String eventId) {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class,
                DeepLinkIntents.launchChirpeEvent(RuntimeEnvironment.getApplication(), eventId)).setup().get();
        // The splash's own timer may have opened the home already while the splash was set up.
        if (!splash.isFinishing()) {
            click(splash.findViewById(R.id.event_splash_background));
        }
        // Returns the home intent whichever started it, the splash's timer or the click.
        return shadowOf(splash).getNextStartedActivity();
    }

    public static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it took; getNextStartedActivity
        // removes it from the queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A page read with the app's client (which sends it to the server), after posting the form's name/value pairs there if given; it must answer 200. */
    public static String read(String url, String... form) throws IOException {
        OkHttpClient client = A2zApplication.getInstance().getOkHttpClient();
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            // The form is read as name, value pairs; an odd count throws on the last name.
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            // The POST's answer is closed unread; only the GET that follows is checked.
            client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute().close();
        }
        Response page = client.newCall(new Request.Builder().url(url).build()).execute();
        assertEquals(url, 200, page.code());
        return page.body().string();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10000);
    }

    /** Runs the main looper, its clock going on with the wall clock's, until the condition holds or the time is up. */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time. On timeout this returns without failing, so callers
        // assert afterwards.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The looper clock moves 20 ms and the thread sleeps 20 ms, so posted delays and
            // background threads both advance at about real speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
