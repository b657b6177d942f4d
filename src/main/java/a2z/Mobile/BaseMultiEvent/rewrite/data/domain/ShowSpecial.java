/*
 * Describes a show special row and reads it from the ShowSpecials table. ShowSpecialQueries holds
 * a Creator and builds two read statements. Its mapper passes the eight columns of each Cursor
 * row, by position, to that Creator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface ShowSpecial {

    long getSsid();

    int getExhibitorId();

    String getExhibitorName();

    String getTitle();

    String getDescription();

    String getLocation();

    String getLink();

    Long getSequence();

    final class ShowSpecialQueries<T extends ShowSpecial> {

        public final Creator<T> creator;

        public ShowSpecialQueries(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Rows are returned sorted by ExhibitorName.
         */
        public SqlDelightStatement selectAll() {
            return new SqlDelightStatement("SELECT * FROM ShowSpecials ORDER BY ExhibitorName", new String[0],
                    Collections.singleton("ShowSpecials"));
        }

        /**
         * The id is concatenated into the SQL text, so 15 gives WHERE SSID = 15 and the args array
         * is always empty.
         */
        public SqlDelightStatement selectById(long ssid) {
            List<String> args = new ArrayList<>();
            return new SqlDelightStatement("SELECT * FROM ShowSpecials WHERE SSID = " + ssid,
                    args.toArray(new String[args.size()]), Collections.singleton("ShowSpecials"));
        }

        public ShowSpecialMapper<T> mapper() {
            return new ShowSpecialMapper<>(this);
        }
    }

    final class ShowSpecialMapper<T extends ShowSpecial> implements RowMapper<T> {

        private final ShowSpecialQueries<T> queries;

        public ShowSpecialMapper(ShowSpecialQueries<T> queries) {
            this.queries = queries;
        }

        /**
         * Columns 0 (ssid) and 1 (exhibitorId) are read into primitives with no null check.
         * Columns 2 to 7 turn NULL into null, and sequence is kept as a boxed Long.
         */
        @Override
        public T map(Cursor cursor) {
            return queries.creator.create(
                    cursor.getLong(0),
                    cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getLong(7)
            );
        }
    }

    /**
     * The parameter order matches the column order the mapper reads.
     */
    interface Creator<T extends ShowSpecial> {
        T create(long ssid, int exhibitorId, String exhibitorName, String title, String description,
                String location, String link, Long sequence);
    }
}
