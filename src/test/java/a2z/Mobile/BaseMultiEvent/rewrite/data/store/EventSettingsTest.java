/*
 * Checks how EventSettings reads settings from the AppSettings table and takes colours from a
 * masthead palette. appSettings builds an in-memory SQLite database from the schema's statements
 * and inserts each key and value as a string setting. It then reads every row back through the
 * AppSettings mapper, so load receives the same rows a real event database would give.
 * EventSettings is obtained with getInstance, and the second test clears it before loading.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import java.nio.file.Paths;

import standin.server.EventDatabase;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventSettingsTest {

    /** The AppSettings table of an event database made from the shipped schema. */
    static List<AppSettings> appSettings(String... keysAndValues) throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (String statement : EventDatabase.statements(Paths.get(EventDatabase.SCHEMA))) {
            db.execSQL(statement);
        }
        // Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException when
        // it reaches the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            db.execSQL("INSERT INTO AppSettings (SettingKey, SettingValue, SettingType) VALUES (?, ?, 'string')",
                    new Object[]{keysAndValues[i], keysAndValues[i + 1]});
        }
        List<AppSettings> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(AppSettings.BUILDER.selectAll().statement, null)) {
            while (cursor.moveToNext()) {
                result.add(AppSettings.CURSOR_MAPPER.apply(cursor));
            }
        }
        return result;
    }

    @Test
    public void readsTheEventsSettingsFromTheAppSettingsTable() throws Exception {
        EventSettings settings = EventSettings.getInstance();
        settings.load(appSettings("ThemeColor", "#C7C7CC", "SplashScreenDuration", "2.5", "EnableAds", "true", "AccentColor", "#00897B"));

        // the neutral silver theme shows as dark grey
        assertEquals(Color.parseColor("#424242"), settings.getColor("ThemeColor"));
        assertEquals(Color.parseColor("#00897B"), settings.getColor("AccentColor"));
        // SplashScreenDuration is stored in seconds and returned in milliseconds: 2.5 gives 2500.
        assertEquals(2500, settings.getSplashDuration());
        assertTrue(settings.getBoolean("EnableAds"));
        // A key absent from the table reads as false, and as the empty string.
        assertFalse(settings.getBoolean("PrivateEvent"));
        assertEquals("", settings.getString("PrivateEvent"));
    }

    /** A masthead whose palette has only a dark muted swatch gives the accents that colour. */
    @Test
    public void aDarkMutedMastheadGivesTheAccentColour() throws Exception {
        EventSettings settings = EventSettings.getInstance();
        settings.clear();
        settings.load(appSettings("ThemeColor", "#1565C0"));
        Bitmap masthead = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Every pixel is rgb(60, 70, 60), so the palette is generated from one dull, dark colour.
        masthead.eraseColor(Color.rgb(60, 70, 60));
        Palette palette = Palette.from(masthead).generate();
        settings.setPalette(palette);

        // Colour state list 3 must default to the dark muted swatch's RGB value.
        assertEquals(palette.getDarkMutedSwatch().getRgb(), settings.getColorStateList(3).getDefaultColor());
    }
}
