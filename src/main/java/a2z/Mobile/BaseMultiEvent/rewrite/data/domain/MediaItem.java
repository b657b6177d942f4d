/*
 * Describes media library entries and the SQLDelight statements and mapper that load them.
 * MediaQuery builds three statements that all return the same nine columns in the same order: id,
 * company id, booth id, asset id, asset type, title, date, exhibitor name and booth label.
 * MediaItemMapper reads that layout by position and hands it to a MediaItemCreator, which yields
 * MediaItemDetails objects. The query's own MediaItemMarker only fixes the type parameter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public interface MediaItem {
    Integer getId();
    int getCoId();
    int getBoothId();
    String getExternalAssetId();
    String getExternalAssetType();
    String getTitle();
    String getDateAdded();
    String getExhibitorName();
    String getBoothLabel();

    public static final class MediaQuery<T extends MediaItem> {
        /**
         * The marker declares no methods, so it supplies nothing to the mapper.
         */
        public final MediaItemMarker<T> creator;

        public MediaQuery(final MediaItemMarker<T> creator) {
            this.creator = creator;
        }

        /**
         * Fills ExhibitorName and BoothLabel with empty-string literals so the rows keep the
         * nine-column layout the mapper expects even without a Booth join. Results are ordered by
         * title.
         */
        public SqlDelightStatement queryAll() {
            return new SqlDelightStatement("SELECT " +
                    "_id, CoID, BoothID, ExternalAssetID, ExternalAssetType, Title, DateAdded, '' AS ExhibitorName, '' AS BoothLabel " +
                    "FROM MediaLibrary " +
                    "ORDER BY Title",
                    new String[0],
                    Collections.singleton("MediaLibrary"));
        }

        /**
         * The inner join drops media whose BoothID matches no Booth row. Listing both tables ties
         * the statement to changes in either one.
         */
        public SqlDelightStatement queryWithBooth() {
            return new SqlDelightStatement("SELECT " +
                    "m._id, m.CoID, m.BoothID, ExternalAssetID, ExternalAssetType, Title, DateAdded, " +
                    "b.ExhibitorName AS ExhibitorName, b.BoothLabel AS BoothLabel " +
                    "FROM MediaLibrary AS m " +
                    "JOIN Booth AS b ON m.BoothID = b.BoothID",
                    new String[0],
                    Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("MediaLibrary", "Booth"))));
        }

        /**
         * Builds a LIKE search on Title or on b.ExhibitorName. Each non-null argument is bound
         * through a numbered placeholder, while a null argument writes the word null into the SQL,
         * so that side's pattern is NULL and cannot match. For example, mediaTitle "Intro" and
         * boothLabel null give "Title LIKE '%' || ?1 || '%' OR b.ExhibitorName LIKE '%' || null ||
         * '%'" with args ["Intro"]. With both null no row matches. boothLabel is compared with
         * ExhibitorName, not with the BoothLabel column.
         */
        public SqlDelightStatement search(final String mediaTitle, final String boothLabel) {
            final List<String> args =  new ArrayList<>();
            final StringBuilder query = new StringBuilder();
            query.append("SELECT m._id, m.CoID, m.BoothID, ExternalAssetID, ExternalAssetType, Title, DateAdded, " +
                    "b.ExhibitorName AS ExhibitorName, b.BoothLabel AS BoothLabel FROM MediaLibrary AS m " +
                    "JOIN Booth AS b ON m.BoothID = b.BoothID\n" +
                    "WHERE Title LIKE '%' || ");
            // The index only advances when an argument is added, so ?n always names position n in
            // args. With only boothLabel given, it becomes ?1.
            int argIndex = 1;
            if (mediaTitle == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(mediaTitle);
            }
            query.append(" || '%' OR b.ExhibitorName LIKE '%' || ");
            if (boothLabel == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(boothLabel);
            }
            query.append(" || '%'");
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("MediaLibrary", "Booth"))));
        }

        /**
         * Builds its mapper from the given creator rather than from the query's marker, so the
         * rows come back as MediaItemDetails, not MediaItem.
         */
        public <R extends MediaItemDetails> MediaItemMapper<R> createMapper(
                final MediaItemCreator<R> itemCreator
        ) {
            return new MediaItemMapper<>(itemCreator);
        }
    }

    public static final class MediaItemMapper<T extends MediaItemDetails> implements RowMapper<T> {
        private final MediaItemCreator<T> query;

        public MediaItemMapper(final MediaItemCreator<T> query) {
            this.query = query;
        }

        @Override
        public T map(final Cursor cursor) {
            // Columns 1, 2, 3, 4, 7 and 8 are read without a null check. All three statements fill
            // 7 and 8, either from Booth or as empty strings.
            return query.create(
                    // @_id
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    // @CoID
                    cursor.getInt(1),
                    // @BoothID
                    cursor.getInt(2),
                    // @ExternalAssetID
                    cursor.getString(3),
                    // @ExternalAssetType
                    cursor.getString(4),
                    // @Title
                    cursor.isNull(5) ? null : cursor.getString(5),
                    // @DateAdded
                    cursor.isNull(6) ? null : cursor.getString(6),
                    // @ExhibitorName
                    cursor.getString(7),
                    // @BoothLabel
                    cursor.getString(8)
            );
        }
    }

    /**
     * Repeats the MediaItem getters and is the type that MediaItemMapper produces.
     */
    public interface MediaItemDetails {
        Integer getId();
        int getCoId();
        int getBoothId();
        String getExternalAssetId();
        String getExternalAssetType();
        String getTitle();
        String getDateAdded();
        String getExhibitorName();
        String getBoothLabel();
    }

    /**
     * Takes the nine columns in select order and decides which MediaItemDetails implementation to
     * build.
     */
    public interface MediaItemCreator<T extends MediaItemDetails> {
        T create(final Integer id, final int coId, final int boothId,
                 final String externalAssetId,
                 final String externalAssetType,
                 final String title,
                 final String dateAdded,
                 final String exhibitorName,
                 final String boothLabel);
    }

    /**
     * Has no methods; only its type parameter links a MediaQuery to a MediaItem type.
     */
    public interface MediaItemMarker<T extends MediaItem> {
    }
}
