/*
 * Describes a press release row and the SQLDelight statements and mapper that load it.
 * PressReleaseQuery builds a select-all statement and a by-id statement and hands out a
 * PressReleaseMapper, which reads each row by column position into the caller's
 * PressReleaseCreator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface PressRelease2 {
    long getId();
    int getCoId();
    String getExhibitorName();
    String getTitle();
    String getSubtitle();
    String getBody();
    String getPublishedDate();
    Long getTimestamp();

    public static final class PressReleaseQuery<T extends PressRelease2> {
        public final PressReleaseCreator<T> creator;

        public PressReleaseQuery(final PressReleaseCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns every press release sorted by exhibitor name, with no arguments.
         */
        public SqlDelightStatement queryAll() {
            return new SqlDelightStatement("SELECT * FROM PressRelease ORDER BY ExhibitorName",
                    new String[0], Collections.singleton("PressRelease"));
        }

        /**
         * Writes the id into the SQL text itself, so the argument array is empty. For example,
         * prId 42 gives "SELECT * FROM PressRelease WHERE PRID = 42".
         */
        public SqlDelightStatement queryById(final long prId) {
            final List<String> args = new ArrayList<>();
            final StringBuilder builder =
                    new StringBuilder("SELECT * FROM PressRelease WHERE PRID = ").append(prId);
            return new SqlDelightStatement(builder.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton("PressRelease"));
        }

        public PressReleaseMapper<T> createMapper() {
            return new PressReleaseMapper<>(this);
        }
    }

    public static final class PressReleaseMapper<T extends PressRelease2> implements RowMapper<T> {
        private final PressReleaseQuery<T> query;

        public PressReleaseMapper(final PressReleaseQuery<T> query) {
            this.query = query;
        }

        @Override
        public T map(final Cursor cursor) {
            // Relies on SELECT * column order. Columns 0 (id, read as long) and 1 (company id,
            // read as int) have no null check, columns 2 to 6 become null on SQL NULL, and column
            // 7 becomes a nullable Long.
            return query.creator.create(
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
     * Receives the eight columns in table order and chooses the PressRelease2 implementation
     * returned.
     */
    public interface PressReleaseCreator<T extends PressRelease2> {
        T create(final long pressReleaseId, final int coId, final String exhibitorName,
                 final String title, final String subtitle, final String body,
                 final String publishedDate, final Long timestamp);
    }
}
