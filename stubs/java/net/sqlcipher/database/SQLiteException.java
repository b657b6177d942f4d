// Stand-in for net.sqlcipher.database.SQLiteException (SQLCipher for Android): thrown by the stand-in
// SQLiteDatabase when the framework's SQLite cannot open a file.
package net.sqlcipher.database;

public class SQLiteException extends RuntimeException {

    public SQLiteException(String error) {
        super(error);
    }
}
