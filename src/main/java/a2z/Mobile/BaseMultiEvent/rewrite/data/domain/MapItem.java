/*
 * Defines a map row and the SQLDelight pieces that read it. MapQuery builds the statements and
 * hands out a MapMapper, which decodes each cursor row by column position and passes the values to
 * the caller's MapCreator. The result is whatever MapItem implementation that creator returns.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface MapItem {
    int getId();
    Integer getParentId();
    Integer getSortOrder();
    Integer getVersion();
    Boolean isDisplayedOnPs();
    String getMapName();
    String getImagePath();
    Integer getZoneId();

    public static final class MapQuery<T extends MapItem> {
        public final MapCreator<T> creator;

        public MapQuery(final MapCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * The table set names only map, so only that table is tied to the statement.
         */
        public SqlDelightStatement queryDisplayed() {
            // Only rows with displayonps equal to 1 are returned, sorted by map name.
            return new SqlDelightStatement("SELECT * from map WHERE displayonps = 1 ORDER BY mapname",
                    new String[0], Collections.singleton("map"));
        }

        /**
         * Writes the id straight into the SQL text instead of binding it, so the argument array is
         * empty. For example, mapId 7 gives "SELECT * FROM map where mapid = 7" with zero
         * arguments.
         */
        public SqlDelightStatement queryById(final int mapId) {
            final List<String> args = new ArrayList<>();
            final StringBuilder builder =
                    new StringBuilder("SELECT * FROM map where mapid = ").append(mapId);
            return new SqlDelightStatement(builder.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton("map"));
        }

        public MapMapper<T> createMapper() {
            return new MapMapper<>(this);
        }
    }

    public static final class MapMapper<T extends MapItem> implements RowMapper<T> {
        private final MapQuery<T> query;

        public MapMapper(final MapQuery<T> query) {
            this.query = query;
        }

        @Override
        public T map(Cursor cursor) {
            // Columns 0 (id) and 5 (map name) are read without a null check, while the rest turn
            // SQL NULL into null. Column 4 becomes true only when the stored value is exactly 1,
            // so 0 or 2 give false and NULL gives null.
            return query.creator.create(
                    cursor.getInt(0),
                    cursor.isNull(1) ? null : cursor.getInt(1),
                    cursor.isNull(2) ? null : cursor.getInt(2),
                    cursor.isNull(3) ? null : cursor.getInt(3),
                    cursor.isNull(4) ? null : cursor.getInt(4) == 1,
                    cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getInt(7)
                    );
        }
    }

    /**
     * Receives the eight columns in table order and chooses the concrete MapItem built from them.
     */
    public interface MapCreator<T extends MapItem> {
        T create(final int id, final Integer parentId, final Integer sortOrder,
                 final Integer version, final Boolean displayedOnPs, final String mapName,
                 final String imagePath, final Integer zoneId);
    }
}
