/*
 * Describes a track and reads a per-track summary of the Tracks table. mapper(factory) returns a
 * TrackMapper built from the caller's TrackFactory, not from the stored TrackMarker, and it
 * produces TrackSummary objects from the six columns of selectAll.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface Track2 {

    int getTrackId();

    int getSessionId();

    String getTitle();

    String getDescription();

    Integer getSessionCount();

    Integer getRowId();

    final class TrackQueries<T extends Track2> {

        public final TrackMarker<T> creator;

        public TrackQueries(TrackMarker<T> creator) {
            this.creator = creator;
        }

        public SqlDelightStatement selectAll() {
            // Groups by TrackID, Title and TrackDescription, with SessionCount as the number of
            // rows in each group and constants -1 for SessionID and 0 for _id. For example, a
            // TrackID listed in three rows with the same title and description gives one row with
            // SessionCount 3.
            return new SqlDelightStatement("SELECT DISTINCT TrackID, -1 AS SessionID, Title, TrackDescription, Count(1) AS SessionCount, 0 AS _id FROM Tracks GROUP BY TrackID, Title, TrackDescription ORDER BY Title",
                    new String[0], Collections.singleton("Tracks"));
        }

        public <R extends TrackSummary> TrackMapper<R> mapper(TrackFactory<R> factory) {
            return new TrackMapper<>(factory);
        }
    }

    /**
     * Empty marker type with no methods; TrackQueries only stores it.
     */
    interface TrackMarker<T extends Track2> {
    }

    final class TrackMapper<T extends TrackSummary> implements RowMapper<T> {

        private final TrackFactory<T> factory;

        public TrackMapper(TrackFactory<T> factory) {
            this.factory = factory;
        }

        @Override
        public T map(Cursor cursor) {
            // Only the description is null-checked, and with selectAll the SessionID and _id
            // values come back as -1 and 0.
            return factory.create(
                    cursor.getInt(0),
                    cursor.getLong(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.getLong(4),
                    cursor.getLong(5)
            );
        }
    }

    interface TrackFactory<T extends TrackSummary> {
        T create(
                int trackId,
                long sessionId,
                String title,
                String description,
                long sessionCount,
                long rowId
        );
    }

    interface TrackSummary {
        int getTrackId();
        long getSessionId();
        String getTitle();
        String getDescription();
        long getSessionCount();
        long getRowId();
    }
}
