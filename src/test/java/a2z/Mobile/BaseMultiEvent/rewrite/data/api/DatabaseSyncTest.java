/*
 * Checks that DatabaseSync downloads and loads a missing event database, then leaves it alone once
 * it is current. Each test gets a freshly started server. stopServer also clears the
 * A2zApplication.SERVER_ROOT system property, so the setting does not carry into later tests.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSyncTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started through EventFixture's static helper for device1; no rule is used
        // here.
        server = EventFixture.startServer("device1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(A2zApplication.SERVER_ROOT);
    }

    /** A missing event database is downloaded and loaded; once valid and current it is left alone. */
    @Test
    public void missingDatabaseIsDownloadedAndLoadedThenNotFetchedAgain() {
        Application app = RuntimeEnvironment.getApplication();

        // The first sync must emit the event id. By then the database file, a positive lastSync
        // time, the DBGUID setting and a non-empty session_id must all be in place.
        assertEquals("4706", DatabaseSync.getInstance(app).sync("4706", false).blockingFirst());
        assertTrue(app.getDatabasePath("4706.sqlite").exists());
        assertTrue(SharedPrefs.getInstance(app).getLong2("4706", "lastSync") > 0);
        assertEquals("A2Z-4706-DB", EventSettings.getInstance().getString("DBGUID"));
        assertFalse(SharedPrefs.getInstance(app).getString2("4706", "session_id").isEmpty());

        // With the database current, a second sync emits nothing, so the collected list is empty.
        assertTrue(DatabaseSync.getInstance(app).sync("4706", false).toList().blockingGet().isEmpty());
    }
}
