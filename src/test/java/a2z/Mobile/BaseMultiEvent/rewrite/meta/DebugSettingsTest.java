package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;

import android.content.Intent;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceFragmentCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static a2z.Mobile.BaseMultiEvent.rewrite.content.EventFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        assertEquals("4706", fragment.getPreferenceManager().getSharedPreferencesName());
        assertNotNull(fragment.findPreference("app_version"));
        assertNotNull(fragment.findPreference("analytics_values"));

        ListPreference mode = (ListPreference) fragment.findPreference("message_display");
        mode.callChangeListener("2");
        assertEquals("6058", MessageFormatter.getInstance(settings).getFormatted(6058));
    }
}
