/*
 * Describes an Interface table row with id, parent id, name and value, plus the SQLDelight helpers
 * that query it and map it. InterfaceQuery supplies the statement and holds the creator;
 * InterfaceMapper reads each cursor row by column position and passes the values to that creator
 * to build the caller's own item type.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface InterfaceItem {
    Integer getId();
    Integer getParentId();
    String getName();
    String getValue();

    public static final class InterfaceQuery<T extends InterfaceItem> {
        public final InterfaceCreator<T> creator;

        public InterfaceQuery(final InterfaceCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Selects every row and column with no arguments, and the one-entry table set names
         * Interface as the table the statement depends on.
         */
        public SqlDelightStatement queryAll() {
            return new SqlDelightStatement("SELECT * FROM Interface", new String[0],
                    Collections.singleton("Interface"));
        }

        public InterfaceMapper<T> createMapper() {
            return new InterfaceMapper<>(this);
        }
    }

    public static final class InterfaceMapper<T extends InterfaceItem> implements RowMapper<T> {
        private final InterfaceQuery<T> query;

        public InterfaceMapper(final InterfaceQuery<T> query) {
            this.query = query;
        }

        @Override
        public T map(final Cursor cursor) {
            // Relies on SELECT * returning columns in table order: 0 id, 1 parent id, 2 name, 3
            // value. Each SQL NULL becomes a Java null rather than 0 or an empty string.
            return query.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3)
            );
        }
    }

    public interface InterfaceCreator<T extends InterfaceItem> {
        T create(final Integer id, final Integer parentId, final String name,
                 final String value);
    }
}
