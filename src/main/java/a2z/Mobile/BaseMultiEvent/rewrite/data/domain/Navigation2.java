/*
 * Defines navigation entries and the SQLDelight statements and mappers that read them, either
 * alone or joined with their Event. NavigationQuery owns the creator and builds three statements,
 * all limited to visible rows. NavigationMapper decodes a plain Navigation row.
 * NavigationEventMapper decodes a joined row, with the first fifteen columns as navigation and the
 * rest as event, and combines both through a NavigationPairCreator. Both mappers read by column
 * position, so they depend on the table's column order staying fixed.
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

public interface Navigation2 {
    Integer getId();
    int getSortOrder();
    String getName();
    boolean isVisible();
    int getAdditionalInfo();
    String getTitle();
    String getIcon();
    String getType();
    String getImage();
    String getTarget();
    Integer getParentId();
    String getCountry();
    boolean isDefault();
    boolean isSelected();
    boolean isEnabled();

    public static final class NavigationQuery<T extends Navigation2> {
        public final NavigationCreator<T> creator;

        public NavigationQuery(final NavigationCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns only rows whose IsVisible equals 1, ordered by SortOrder with Name breaking ties
         * between equal sort values.
         */
        public SqlDelightStatement queryAll() {
            return new SqlDelightStatement("SELECT * FROM Navigation WHERE IsVisible = 1 " +
                                 "ORDER BY SortOrder, Name",
                    new String[0],
                    Collections.singleton("Navigation"));
        }

        /**
         * The left outer join keeps navigation rows whose AdditionalInfo matches no EventID, and
         * their Event columns come back NULL. Rows are sorted by SortOrder alone. Naming both
         * tables ties the statement to changes in either one.
         */
        public SqlDelightStatement queryWithEvent() {
            return new SqlDelightStatement("SELECT * FROM Navigation\n" +
                                 "LEFT OUTER JOIN Event ON EventID = AdditionalInfo\n" +
                                 "WHERE  IsVisible = 1\n" +
                                 "ORDER BY SortOrder",
                    new String[0],
                    Collections.unmodifiableSet(new LinkedHashSet<>(
                            Arrays.asList("Navigation", "Event"))));
        }

        /**
         * Matches visible navigation rows whose name or any of seven Event columns contains the
         * matching argument. Each non-null argument is bound as a numbered placeholder, while a
         * null one writes null into the SQL, making that LIKE term NULL so it matches nothing. For
         * example, name "Hall" and city "Paris" with the rest null give "n.Name LIKE '%' || ?1 ||
         * '%'" and "e.City LIKE '%' || ?2 || '%'" with args ["Hall", "Paris"]. With all eight null
         * no row matches.
         */
        public SqlDelightStatement search(final String name, final String description,
                            final String address1, final String address2, final String city,
                            final String state, final String country, final String location) {
            final List<String> args = new ArrayList<>();
            final StringBuilder query = new StringBuilder();
            // SELECT * over this join returns the Navigation columns first and the Event columns
            // after them, which is the layout NavigationEventMapper reads.
            query.append("SELECT * FROM Navigation AS n\n" +
                            "LEFT OUTER JOIN Event AS e ON e.EventID = n.AdditionalInfo\n" +
                            "WHERE  IsVisible = 1\n" +
                            "AND (n.Name LIKE '%' || ");
            // Counts only arguments actually added, so placeholder ?n always lines up with
            // position n in args whatever the mix of null and non-null inputs.
            int argIndex = 1;
            if (name == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(name);
            }
            // Every term is joined by OR, so a row matches when any one supplied field contains
            // its text.
            query.append(" || '%' OR\n" +
                            "e.Description LIKE '%' || ");
            if (description == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(description);
            }
            query.append(" || '%' OR\n" +
                            "e.Address1 LIKE '%' || ");
            if (address1 == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(address1);
            }
            query.append(" || '%' OR\n" +
                            "e.Address2 LIKE '%' || ");
            if (address2 == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(address2);
            }
            query.append(" || '%' OR \n" +
                            "e.City LIKE '%' || ");
            if (city == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(city);
            }
            query.append(" || '%' OR \n" +
                            "e.State LIKE '%' || ");
            if (state == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(state);
            }
            query.append(" || '%' OR \n" +
                            "e.Country LIKE '%' || ");
            if (country == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(country);
            }
            query.append(" || '%' OR \n" +
                            "e.Location LIKE '%' || ");
            if (location == null) {
                query.append("null");
            } else {
                query.append('?').append(argIndex++);
                args.add(location);
            }
            // The closing parenthesis ends the OR group, so IsVisible = 1 applies to every term
            // and not just to the first.
            query.append(" || '%')\n" +
                            "ORDER BY SortOrder");
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.unmodifiableSet(new LinkedHashSet<>(
                            Arrays.asList("Navigation", "Event"))));
        }

        /**
         * Suits queryAll, whose rows carry only Navigation columns.
         */
        public NavigationMapper<T> createMapper() {
            return new NavigationMapper<>(this);
        }

        /**
         * Needed for queryWithEvent and search, whose rows also carry Event columns. The
         * eventQuery supplies the Event creator, and pairCreator combines the two objects.
         */
        public <T2 extends Event, R extends NavigationPair<T, T2>> NavigationEventMapper<T, T2, R>
                createJoinMapper(final NavigationPairCreator<T, T2, R> pairCreator,
                                 final Event.EventQuery<T2> eventQuery) {
            return new NavigationEventMapper<>(pairCreator, this, eventQuery);
        }
    }

    /**
     * Receives the fifteen Navigation columns in table order, and the implementation chooses which
     * getter each argument backs.
     */
    public interface NavigationCreator<T extends Navigation2> {
        T create(final Integer id, final int sortOrder, final String name,
                 final boolean visible, final int additionalInfo, final String description,
                 final String address1, final String address2, final String city,
                 final String state, final Integer parentId, final String country,
                 final boolean active, final boolean open, final boolean locked);
    }

    public static final class NavigationMapper<T extends Navigation2> implements RowMapper<T> {
        private final NavigationQuery<T> query;

        public NavigationMapper(final NavigationQuery<T> query) {
            this.query = query;
        }

        @Override
        public T map(Cursor cursor) {
            // Columns 3, 12, 13 and 14 count as true only when stored as 1, so 0 or 2 give false.
            // Columns 1, 2, 4 and 7 are read without a null check.
            return query.creator.create(
                    cursor.isNull(0) ? null : cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3) == 1,
                    cursor.getInt(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getInt(10),
                    cursor.isNull(11) ? null : cursor.getString(11),
                    cursor.getInt(12) == 1,
                    cursor.getInt(13) == 1,
                    cursor.getInt(14) == 1
            );
        }
    }

    /**
     * Decodes one row of a Navigation-to-Event join into a pair, reusing the NavigationQuery's
     * creator for the navigation part and the EventQuery's creator for the event part.
     */
    public static final class NavigationEventMapper
            <T1 extends Navigation2, T2 extends Event, T extends NavigationPair<T1, T2>>
            implements RowMapper<T> {
        /**
         * Supplies the navigation creator used for columns 0 to 14.
         */
        private final NavigationQuery<T1> navigationQuery;
        /**
         * Supplies the event creator used for columns 15 onward.
         */
        private final Event.EventQuery<T2> eventQuery;
        /**
         * Builds the final pair from the two decoded objects.
         */
        private final NavigationPairCreator<T1, T2, T> pairCreator;

        public NavigationEventMapper(final NavigationPairCreator<T1, T2, T> pairCreator,
                                     final NavigationQuery<T1> navigationQuery,
                                     final Event.EventQuery<T2> eventQuery) {
            this.pairCreator = pairCreator;
            this.navigationQuery = navigationQuery;
            this.eventQuery = eventQuery;
        }

        @Override
        public T map(Cursor cursor) {
            // Repeats NavigationMapper's decoding of columns 0 to 14 exactly, so a change to
            // Navigation's columns must be made in both places. For the event, columns 15 and 16
            // are read as long, 17 to 28 as nullable strings, and 29 as a nullable Long.
            final T1 navigation = navigationQuery.creator.create(
                        cursor.isNull(0) ? null : cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getInt(3) == 1,
                        cursor.getInt(4),
                        cursor.isNull(5) ? null : cursor.getString(5),
                        cursor.isNull(6) ? null : cursor.getString(6),
                        cursor.getString(7),
                        cursor.isNull(8) ? null : cursor.getString(8),
                        cursor.isNull(9) ? null : cursor.getString(9),
                        cursor.isNull(10) ? null : cursor.getInt(10),
                        cursor.isNull(11) ? null : cursor.getString(11),
                        cursor.getInt(12) == 1,
                        cursor.getInt(13) == 1,
                        cursor.getInt(14) == 1
            );
            // Columns from 15 on belong to the joined Event row, absent when the join found none
            return pairCreator.createPair(navigation,
                cursor.isNull(15) ? null : eventQuery.creator.create(
                            cursor.getLong(15),
                            cursor.getLong(16),
                            cursor.isNull(17) ? null : cursor.getString(17),
                            cursor.isNull(18) ? null : cursor.getString(18),
                            cursor.isNull(19) ? null : cursor.getString(19),
                            cursor.isNull(20) ? null : cursor.getString(20),
                            cursor.isNull(21) ? null : cursor.getString(21),
                            cursor.isNull(22) ? null : cursor.getString(22),
                            cursor.isNull(23) ? null : cursor.getString(23),
                            cursor.isNull(24) ? null : cursor.getString(24),
                            cursor.isNull(25) ? null : cursor.getString(25),
                            cursor.isNull(26) ? null : cursor.getString(26),
                            cursor.isNull(27) ? null : cursor.getString(27),
                            cursor.isNull(28) ? null : cursor.getString(28),
                            cursor.isNull(29) ? null : cursor.getLong(29)
            ));
        }
    }

    /**
     * Holds one navigation entry and its event, where the event is null for rows the outer join
     * left unmatched.
     */
    public interface NavigationPair<T1 extends Navigation2, T2 extends Event> {
        T1 getNavigation();
        T2 getEvent();
    }

    /**
     * Lets callers choose the concrete pair type that NavigationEventMapper returns.
     */
    public interface NavigationPairCreator<
            T1 extends Navigation2, T2 extends Event, T extends NavigationPair<T1, T2>> {
        T createPair(final T1 navigation, final T2 event);
    }
}
