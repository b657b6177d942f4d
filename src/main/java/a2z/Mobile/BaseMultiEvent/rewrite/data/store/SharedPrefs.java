/*
 * Wraps Android SharedPreferences in a singleton where every read and write names the preference
 * file as well as the key, so callers can keep one file per event id. Readers return fixed
 * defaults for missing keys. Writers return an uncommitted Editor, so nothing is saved until the
 * caller calls apply or commit, as DatabaseSync does.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SharedPrefs {

    private static SharedPrefs instance = null;

    private final Context context;

    public static SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    private SharedPrefs(Context application) {
        this.context = application.getApplicationContext();
    }

    public SharedPreferences getPrefs(String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Each call opens a new Editor, so edits made through separate put calls must each be applied
     * or committed.
     */
    private SharedPreferences.Editor getEditor(String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    }

    public boolean getBoolean2(String prefsName, String key) {
        return getPrefs(prefsName).getBoolean(key, false);
    }

    public String getString2(String prefsName, String key) {
        return getPrefs(prefsName).getString(key, "");
    }

    public Set<String> getStringSet2(String prefsName, String key) {
        return getPrefs(prefsName).getStringSet(key, new HashSet<String>());
    }

    /**
     * A missing key gives -1, unlike getLong2, which gives 0.
     */
    public int getInt2(String prefsName, String key) {
        return getPrefs(prefsName).getInt(key, -1);
    }

    /**
     * A missing key gives 0; for lastSync this becomes the 1970 epoch time that DatabaseSync sends
     * to the server.
     */
    public long getLong2(String prefsName, String key) {
        return getPrefs(prefsName).getLong(key, 0);
    }

    public SharedPreferences.Editor putString2(String prefsName, String key, String value) {
        return getEditor(prefsName).putString(key, value);
    }

    public SharedPreferences.Editor putInt2(String prefsName, String key, int value) {
        return getEditor(prefsName).putInt(key, value);
    }

    public SharedPreferences.Editor putBoolean2(String prefsName, String key, boolean value) {
        return getEditor(prefsName).putBoolean(key, value);
    }

    public SharedPreferences.Editor putLong2(String prefsName, String key, long value) {
        return getEditor(prefsName).putLong(key, value);
    }

    public SharedPreferences.Editor putStringSet2(String prefsName, String key, Set<String> values) {
        return getEditor(prefsName).putStringSet(key, values);
    }

    public SharedPreferences.Editor remove2(String prefsName, String key) {
        return getEditor(prefsName).remove(key);
    }

    /**
     * The stored set is copied into a new HashSet before adding, because SharedPreferences does
     * not allow changing the set it returns. The copy keeps no order, and adding a value already
     * present leaves the set unchanged.
     */
    public SharedPreferences.Editor addToStringSet(
            String prefsName, String key, String value) {
        Set<String> set = new LinkedHashSet<>();
        set = new HashSet<>(getPrefs(prefsName).getStringSet(key, set));
        set.add(value);

        return getEditor(prefsName).putStringSet(key, set);
    }

}
