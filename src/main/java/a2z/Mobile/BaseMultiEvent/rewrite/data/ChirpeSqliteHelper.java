/*
 * Opens SQLCipher databases, which take a password. It logs when it closes. It creates no schema
 * and does nothing on a version change.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class ChirpeSqliteHelper extends SQLiteOpenHelper {

    public ChirpeSqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    /**
     * No tables are created here, so a newly created database file has no schema from this helper.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public synchronized void close() {
        timber.log.Timber.d("close ChirpeSQLiteOPenHelper");
        super.close();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return super.getWritableDatabase(password);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        return super.getReadableDatabase(password);
    }
}
