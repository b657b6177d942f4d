/*
 * Describes a message row with id, title, body and priority, and the SQLDelight helpers that load
 * it. MessageQuery provides the select-all statement and the mapper, and MessageMapper reads each
 * cursor row by position into the caller's MessageCreator.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface Message2 {

    Integer getId();
    String getTitle();
    String getBody();
    Integer getPriority();

    public static final class MessageQuery<T extends Message2> {
        public final MessageCreator<T> creator;

        public MessageQuery(final MessageCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns all Message rows in storage order, since there is no ORDER BY, and takes no
         * arguments.
         */
        public SqlDelightStatement queryAll() {
            return new SqlDelightStatement("SELECT * FROM Message", new String[0],
                    Collections.singleton("Message"));
        }

        public MessageMapper<T> createMapper() {
            return new MessageMapper<>(this);
        }
    }

    public interface MessageCreator<T extends Message2> {
        T create(final Integer id, final String title, final String body, final Integer priority);
    }

    /**
     * Holds its MessageQuery only to reach that query's creator.
     */
    public static final class MessageMapper<T extends Message2> implements RowMapper<T> {
        private final MessageQuery<T> query;

        public MessageMapper(final MessageQuery<T> query) {
            this.query = query;
        }

        @Override
        public T map(Cursor cursor) {
            // Relies on SELECT * column order: 0 id, 1 title, 2 body, 3 priority. Body is read
            // without a null check, while the other three turn NULL into null.
            return query.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getInt(3)
                    );
        }
    }
}
