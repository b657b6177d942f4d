package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.app.Application;
import android.provider.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSyncTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty(A2zApplication.SERVER_ROOT, server.rootUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(A2zApplication.SERVER_ROOT);
    }

    /** A missing event database is downloaded and loaded; once valid and current it is left alone; changed on the server, it is downloaded again. */
    @Test
    public void missingDatabaseIsDownloadedAndLoadedThenNotFetchedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");

        assertEquals("4706", DatabaseSync.getInstance(app).sync("4706", false).blockingFirst());
        assertTrue(app.getDatabasePath("4706.sqlite").exists());
        assertTrue(SharedPrefs.getInstance(app).getLong2("4706", "lastSync") > 0);
        assertEquals("A2Z-4706-DB", EventSettings.getInstance().getString("DBGUID"));
        assertFalse(SharedPrefs.getInstance(app).getString2("4706", "session_id").isEmpty());

        assertTrue(DatabaseSync.getInstance(app).sync("4706", false).toList().blockingGet().isEmpty());

        server.state().event("4706").changeSetting("AppName", "Expo West 2026 Live");
        assertEquals("4706", DatabaseSync.getInstance(app).sync("4706", false).blockingFirst());
        assertEquals("Expo West 2026 Live", EventSettings.getInstance().getString("AppName"));
    }
}
