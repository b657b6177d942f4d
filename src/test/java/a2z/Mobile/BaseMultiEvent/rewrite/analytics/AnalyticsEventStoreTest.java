/*
 * Checks the unuploaded-rows query against a real SQLite database. Three rows are marshalled
 * through the generated factory into the AnalyticsEvent table, then the query's statement is run
 * raw and each row is mapped back. The application is the plain Application class, so the app's
 * own application class is not created.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsEventStoreTest {

    /**
     * Builds one row that differs from the others only in its activity name, upload flag and try
     * count.
     */
    private static AnalyticsEvent event(String activity, boolean uploaded, int tryCount) {
        return AnalyticsEvent.newBuilder()
                .setActivity(activity)
                .setActivityValue("4706")
                .setActivityCategory("Exhibitor")
                .setIsUploaded(uploaded)
                .setTryCount(tryCount)
                .build();
    }

    /** Only rows not uploaded yet and tried fewer than twice are sent again. */
    @Test
    public void pendingEventsAreTheUnsentOnesTriedLessThanTwice() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert("AnalyticsEvent", null, AnalyticsEvent.FACTORY.marshal(event("Pending", false, 1)).toContentValues());
        db.insert("AnalyticsEvent", null, AnalyticsEvent.FACTORY.marshal(event("Sent", true, 1)).toContentValues());
        // Of the three rows, only the first is both unsent and tried once: Sent is excluded by its
        // flag and GaveUp by having reached two tries.
        db.insert("AnalyticsEvent", null, AnalyticsEvent.FACTORY.marshal(event("GaveUp", false, 2)).toContentValues());

        List<AnalyticsEvent> pending = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(AnalyticsEvent.FACTORY.createUnuploadedQuery().statement, null)) {
            while (cursor.moveToNext()) {
                pending.add(AnalyticsEvent.DB_ADAPTER.map(cursor));
            }
        }

        assertEquals(1, pending.size());
        assertEquals("Pending", pending.get(0).getActivity());
        // Pending was the first row inserted into a fresh table, so its stored id is expected to
        // be 1.
        assertEquals(Integer.valueOf(1), pending.get(0).getId());
        assertEquals(Integer.valueOf(1), pending.get(0).getTryCount());
    }
}
