// Stand-in for net.sqlcipher.database.SQLiteOpenHelper (SQLCipher for Android): its native library cannot
// load on the JVM, so this helper is the framework's SQLiteOpenHelper over the same file, handing the
// subclass hooks the stand-in SQLiteDatabase; the password is taken and not used. Being a framework
// helper, SqlBrite can wrap it. Only the members the app uses.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    /**
     * Each call wraps anew; SQLCipher hands back one cached database.
     */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return new SQLiteDatabase(getWritableDatabase());
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        return new SQLiteDatabase(getReadableDatabase());
    }

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase db) {
        onCreate(new SQLiteDatabase(db));
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public final void onOpen(android.database.sqlite.SQLiteDatabase db) {
        onOpen(new SQLiteDatabase(db));
    }
}
