/*
 * Opens SettingsActivity through EventFixture.start and checks the preference fragment is backed
 * by the current event's preferences file, named by the event id. It also checks the analytics
 * entry's ids and the text it shares, and that choosing a message mode changes what
 * MessageFormatter returns.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;

import android.content.Intent;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.nextStarted;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The debug settings screen, as the drawer header's settings button opens it, over the current
 * event's own preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {
    @Rule public EventFixture event = new EventFixture();

    @Test
    public void showsVersionMessageModeAndIdsAndSetsTheMessageMode() throws Exception {
        SettingsActivity settings = (SettingsActivity) start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertEquals("4706", settings.parentToolbar.getSubtitle());
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        // The fragment's SharedPreferences name must be the event id, the same value as the
        // toolbar subtitle.
        assertEquals("4706", fragment.getPreferenceManager().getSharedPreferencesName());
        assertEquals("1.0", fragment.findPreference("app_version").getSummary());
        Preference analytics = fragment.findPreference("analytics_values");
        // The summary is filled in later, so the test waits before splitting it at :: into a user
        // id and a session id, each a letter followed by digits.
        waitFor(() -> analytics.getSummary() != null);
        String[] ids = analytics.getSummary().toString().split("::");
        assertTrue(ids[0] + "::" + ids[1], ids[0].matches("U\\d+") && ids[1].matches("S\\d+"));
        // The click must start an intent whose EXTRA_TEXT lays out both ids in this fixed form;
        // nextStarted returns that intent.
        analytics.performClick();
        assertEquals("UserID : " + ids[0] + " \n\nSessionID : " + ids[1], nextStarted(settings).getStringExtra(Intent.EXTRA_TEXT));

        ListPreference mode = (ListPreference) fragment.findPreference("message_display");
        // callChangeListener only runs the change listener; in mode 2 the formatter returns the
        // message id itself, so message 6058 formats as "6058".
        mode.callChangeListener("2");
        assertEquals("6058", MessageFormatter.getInstance(settings).getFormatted(6058));
    }
}
