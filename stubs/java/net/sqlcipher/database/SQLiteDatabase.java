// Stand-in for net.sqlcipher.database.SQLiteDatabase (SQLCipher for Android, net.zetetic:android-database-sqlcipher):
// its native library cannot load on the JVM, so this opens the same files with the framework's SQLite
// (android.database.sqlite) and takes the key without using it. Only the members the app calls.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {

    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Loads nothing; SQLCipher loads its native libraries here.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * Like SQLCipher, reads the schema on open, so a file that is not a database (or, there, has
     * another key) fails here rather than on first use.
     */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        try {
            android.database.sqlite.SQLiteDatabase database =
                    android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags);
            try {
                database.rawQuery("SELECT count(*) FROM sqlite_master", null).close();
            } catch (RuntimeException e) {
                database.close();
                throw e;
            }
            return new SQLiteDatabase(database);
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    public void close() {
        database.close();
    }
}
