package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor;

import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

/**
 * Event 4706 as the current event, its database built from the shipped schema with a few rows of
 * the area's tables: two exhibitors (Acme in category Tools / sub-category Drills, Globex in
 * Food), a product of Acme's with its type, a show special, a press release and one map.
 * Rx work runs at once so the screens show their data when created.
 */
public final class EventFixture {
    private EventFixture() {
    }

    public static SQLiteDatabase create() throws Exception {
        for (Class<?> type : new Class<?>[]{EventDatabaseManager.class, SharedPrefs.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs.getInstance(context).putString2("chirpe", "current_event_id", "4706").commit();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("4706.sqlite"), null);
        String sql = new String(Files.readAllBytes(Paths.get("src/main/assets/event_schema.sql")), StandardCharsets.UTF_8);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";")) {
            if (!statement.trim().isEmpty()) db.execSQL(statement);
        }
        db.execSQL("INSERT INTO Booth (BoothID, CoID, ExhibitorName, BoothLabel, BoothLabels, MapItBoothID, EventID, EventName, MapID, MapName, Email, IsFavoriteonDevice, IsVisitedOnDevice, DetailHTML)"
                + " VALUES (7, 70, 'Acme', 'A1', 'A1', 1, 4706, 'Expo', '3', 'Hall', 'sales@acme.example', 0, 0, '<b>Tools</b>'),"
                + " (8, 80, 'Globex', 'B2', 'B2', 2, 4706, 'Expo', '3', 'Hall', NULL, 0, 0, '')");
        db.execSQL("INSERT INTO ExhibitorCategory VALUES (7, 'Acme', 'A1', 2, 'Tools', 0, NULL), (7, 'Acme', 'A1', 2, 'Tools', 21, 'Drills'),"
                + " (8, 'Globex', 'B2', 5, 'Food', 0, NULL)");
        db.execSQL("INSERT INTO Product VALUES (11, 'Hammer', 7, 'Acme', 'A1', 'Strong hammer', '<p>Steel</p>', 'https://img.example/h.png', '')");
        db.execSQL("INSERT INTO ProductType VALUES (4, 'Hand tools', 11, NULL)");
        db.execSQL("INSERT INTO ShowSpecials VALUES (31, 7, 'A1', 'Acme', 'Half price hammers', '<p>Today only</p>', '2026-05-01T10:00:00', 1)");
        db.execSQL("INSERT INTO PressRelease VALUES (41, 70, 'Acme', 'Acme opens', 'New hall', '<p>Body</p>', '2026-05-01T10:00:00', 1)");
        db.execSQL("INSERT INTO map (mapid, mapw, maph, displayonps, isdefault, mapname, imagename) VALUES (3, 100, 100, 0, 1, 'Hall', '')");
        return db;
    }

    /** The first column of the rows the query selects, as text. */
    public static List<String> column(SQLiteDatabase db, String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    /** The texts a list shows in its rows under the given view id. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
