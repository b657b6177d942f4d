package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import android.database.Cursor;

import com.squareup.sqlbrite2.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents an event links from its navigation (PDF files), which are kept on the device so
 * they open without a connection.
 */
public final class FileUrlQuery {

    private static final FileUrlQuery instance = new FileUrlQuery();

    public static FileUrlQuery getInstance() {
        return instance;
    }

    private FileUrlQuery() {
    }

    public List<String> getFileUrls(BriteDatabase db) {
        List<String> urls = new ArrayList<>();
        // LIKE "%.pdf" matches targets ending in .pdf, ignoring ASCII case. DISTINCT lists a file
        // that is linked twice only once.
        try (Cursor cursor = db.query("SELECT DISTINCT Target FROM Navigation WHERE Target LIKE ?", "%.pdf")) {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        }
        return urls;
    }
}
