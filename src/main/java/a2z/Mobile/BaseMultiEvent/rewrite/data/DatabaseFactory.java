package a2z.Mobile.BaseMultiEvent.rewrite.data;

import android.content.Context;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.Scheduler;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Wraps SQLCipher open helpers for SqlBrite: loads the SQLCipher libraries once, opens the helper
 * with the password so its database is keyed, then hands it to SqlBrite.
 */
public final class DatabaseFactory {

    private final SqlBrite sqlBrite = new SqlBrite.Builder().build();
    private boolean librariesLoaded;

    /**
     * Synchronized so that concurrent first callers load the native libraries only once.
     */
    public synchronized BriteDatabase wrapDatabaseHelper(Context context, SQLiteOpenHelper helper, String password, Scheduler scheduler) {
        if (!librariesLoaded) {
            // SQLCipher's native code must be loaded before any database is opened.
            SQLiteDatabase.loadLibs(context);
            librariesLoaded = true;
        }
        // Opening here with the password keys the database before SqlBrite wraps the helper.
        helper.getWritableDatabase(password);
        return sqlBrite.wrapDatabaseHelper(helper, scheduler);
    }
}
