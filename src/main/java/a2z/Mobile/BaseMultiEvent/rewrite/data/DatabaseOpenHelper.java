/*
 * Creates the app-wide chirpe.db on first open by running ChirpeEventModel's table statement. The
 * Android open helper decides whether onCreate or onUpgrade runs by comparing the file's stored
 * version with DATABASE_VERSION.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEventModel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the multi-event database, which lists the events (table chirpeevents).
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "chirpe.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ChirpeEventModel.CREATE_TABLE);
    }

    /**
     * Android calls this only when the stored version is below DATABASE_VERSION, which at 1 cannot
     * occur for a file this helper created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
