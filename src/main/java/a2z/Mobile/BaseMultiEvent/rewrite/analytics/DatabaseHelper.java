/*
 * Defines the on-device SQLite file that keeps tracked analytics events, and creates its single
 * table the first time the file is opened. The constructor opens nothing; the file is made when a
 * caller first asks for a readable or writable database.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of tracked events until they are uploaded; columns in the order
 * AnalyticsEventRecord.Mapper reads them.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "a2z_analytics.db";
    private static final int DATABASE_VERSION = 1;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only Activity, ActivityValue and ActivityCategory reject null. AUTOINCREMENT keeps _id
        // values from being reused after rows are deleted. IsUploaded is an INTEGER because SQLite
        // has no boolean type.
        db.execSQL("CREATE TABLE AnalyticsEvent ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "Activity TEXT NOT NULL, "
                + "ActivityValue TEXT NOT NULL, "
                + "ActivityCategory TEXT NOT NULL, "
                + "CurrentPage TEXT, "
                + "Referrer TEXT, "
                + "UserId TEXT, "
                + "SessionId TEXT, "
                + "EventId TEXT, "
                + "ApplicationId TEXT, "
                + "TimeStamp TEXT, "
                + "IsUploaded INTEGER, "
                + "TryCount INTEGER, "
                + "StrActivityValue TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
