/*
 * Maps the chirpeevents table between SQLite rows and event objects. ChirpeEventQuery holds the
 * shared pieces: a Creator that builds the caller's event type and the Calendar-to-Long adapter
 * for LastLaunch. Mapper, Marshal and ChirpeEventInserter all take those pieces from it. Reads use
 * SELECT * statements, and Mapper turns each cursor row into an object by column position. Writes
 * go either through Marshal's ContentValues or through the compiled INSERT OR REPLACE, and both
 * paths rely on the column order of CREATE_TABLE.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * SQLDelight model of the app-wide chirpeevents table (the event list); ChirpeSqliteHelper creates
 * it from CREATE_TABLE.
 */
public interface ChirpeEventModel {
    String TABLE_NAME = "chirpeevents";

    /**
     * Column names are spelled exactly as in CREATE_TABLE, the same spellings Marshal uses as
     * ContentValues keys.
     */
    String EVENTID = "EventID";
    String EXTERNALEVENTID = "ExternalEventID";
    String NAME = "Name";
    String ALIAS = "Alias";
    String LOCATION = "Location";
    String DESCRIPTION = "Description";
    String INDUSTRY = "Industry";
    String CITY = "City";
    String STATE = "State";
    String COUNTRY = "Country";
    String STARTDATE = "StartDate";
    String ENDDATE = "EndDate";
    String URL = "URL";
    String ICONURL = "IconURL";
    String FAVORITED = "Favorited";
    String LASTLAUNCH = "LastLaunch";
    String DOWNLOADED = "Downloaded";
    String KEYWORDS = "Keywords";
    String PREMIUM = "Premium";
    String SHORTNAME = "ShortName";
    String LAUNCHCOUNT = "LaunchCount";

    /**
     * This column order is the contract for Mapper's cursor indexes 0 to 20 and the inserter's
     * bind positions 1 to 21. LastLaunch is the only nullable column. Favorited, Downloaded,
     * Premium and LaunchCount default to 0 when an insert omits them, which can happen with
     * Marshal inserts but not with the inserter, which binds every column.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE chirpeevents (\n"
            + "  EventID INTEGER NOT NULL PRIMARY KEY,\n"
            + "  ExternalEventID INTEGER NOT NULL,\n"
            + "  Name TEXT NOT NULL,\n"
            + "  Alias TEXT NOT NULL,\n"
            + "  Location TEXT NOT NULL,\n"
            + "  Description TEXT NOT NULL,\n"
            + "  Industry TEXT NOT NULL,\n"
            + "  City TEXT NOT NULL,\n"
            + "  State TEXT NOT NULL,\n"
            + "  Country TEXT NOT NULL,\n"
            + "  StartDate TEXT NOT NULL,\n"
            + "  EndDate TEXT NOT NULL,\n"
            + "  URL TEXT NOT NULL,\n"
            + "  IconURL TEXT NOT NULL,\n"
            + "  Favorited INTEGER NOT NULL DEFAULT 0,\n"
            + "  LastLaunch INTEGER,\n"
            + "  Downloaded INTEGER NOT NULL DEFAULT 0,\n"
            + "  Keywords TEXT NOT NULL,\n"
            + "  Premium INTEGER NOT NULL DEFAULT 0,\n"
            + "  ShortName TEXT NOT NULL,\n"
            + "  LaunchCount INTEGER NOT NULL DEFAULT 0\n"
            + ")";

    int getEventId();

    int getExternalEventId();

    String getName();

    String getAlias();

    String getLocation();

    String getDescription();

    String getIndustry();

    String getCity();

    String getState();

    String getCountry();

    String getStartDate();

    String getEndDate();

    String getUrl();

    String getIconUrl();

    boolean isFavorited();

    /**
     * Null when the LastLaunch column is NULL.
     */
    Calendar getLastLaunch();

    boolean isDownloaded();

    String getKeywords();

    boolean isPremium();

    String getShortName();

    long getLaunchCount();

    /**
     * Builds the caller's concrete event type. The parameters follow the table's column order, and
     * Mapper calls it once per row.
     */
    interface Creator<T extends ChirpeEventModel> {
        T create(int eventId, int externalEventId, String name, String alias, String location, String description, String industry, String city, String state, String country, String startDate, String endDate, String url, String iconUrl, boolean favorited, Calendar lastLaunch, boolean downloaded, String keywords, boolean premium, String shortName, long launchCount);
    }

    /**
     * Expects all 21 columns in table order, which the SELECT * in every query here supplies.
     */
    final class Mapper<T extends ChirpeEventModel> implements RowMapper<T> {
        private final ChirpeEventQuery<T> queries;

        public Mapper(ChirpeEventQuery<T> queries) {
            this.queries = queries;
        }

        @Override
        public T map(Cursor cursor) {
            // Favorited, Downloaded and Premium are true only when stored as exactly 1. LastLaunch
            // is checked with isNull first, so the adapter receives null for a NULL column instead
            // of a number.
            return queries.creator.create(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getInt(14) == 1,
                    queries.lastLaunchAdapter.decode(cursor.isNull(15) ? null : cursor.getLong(15)),
                    cursor.getInt(16) == 1,
                    cursor.getString(17),
                    cursor.getInt(18) == 1,
                    cursor.getString(19),
                    cursor.getLong(20)
            );
        }
    }

    /**
     * Collects column values into ContentValues for insert or update calls. Each setter overwrites
     * its own key and returns this, so calls can be chained, and only the columns that were set
     * appear in the result.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();
        private final ColumnAdapter<Calendar, Long> lastLaunchAdapter;

        /**
         * With a copy, all 21 columns are filled from it. With null, the values start empty and
         * only later setter calls add columns.
         */
        Marshal(ChirpeEventModel copy, ColumnAdapter<Calendar, Long> lastLaunchAdapter) {
            this.lastLaunchAdapter = lastLaunchAdapter;
            if (copy != null) {
                this.eventId(copy.getEventId());
                this.externalEventId(copy.getExternalEventId());
                this.name(copy.getName());
                this.alias(copy.getAlias());
                this.location(copy.getLocation());
                this.description(copy.getDescription());
                this.industry(copy.getIndustry());
                this.city(copy.getCity());
                this.state(copy.getState());
                this.country(copy.getCountry());
                this.startDate(copy.getStartDate());
                this.endDate(copy.getEndDate());
                this.url(copy.getUrl());
                this.iconUrl(copy.getIconUrl());
                this.favorited(copy.isFavorited());
                this.lastLaunch(copy.getLastLaunch());
                this.downloaded(copy.isDownloaded());
                this.keywords(copy.getKeywords());
                this.premium(copy.isPremium());
                this.shortName(copy.getShortName());
                this.launchCount(copy.getLaunchCount());
            }
        }

        /**
         * Returns the live ContentValues instance, so later setter calls on this Marshal also
         * change what the caller holds.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal eventId(int eventId) {
            contentValues.put("EventID", eventId);
            return this;
        }

        public Marshal externalEventId(int externalEventId) {
            contentValues.put("ExternalEventID", externalEventId);
            return this;
        }

        public Marshal name(String name) {
            contentValues.put("Name", name);
            return this;
        }

        public Marshal alias(String alias) {
            contentValues.put("Alias", alias);
            return this;
        }

        public Marshal location(String location) {
            contentValues.put("Location", location);
            return this;
        }

        public Marshal description(String description) {
            contentValues.put("Description", description);
            return this;
        }

        public Marshal industry(String industry) {
            contentValues.put("Industry", industry);
            return this;
        }

        public Marshal city(String city) {
            contentValues.put("City", city);
            return this;
        }

        public Marshal state(String state) {
            contentValues.put("State", state);
            return this;
        }

        public Marshal country(String country) {
            contentValues.put("Country", country);
            return this;
        }

        public Marshal startDate(String startDate) {
            contentValues.put("StartDate", startDate);
            return this;
        }

        public Marshal endDate(String endDate) {
            contentValues.put("EndDate", endDate);
            return this;
        }

        public Marshal url(String url) {
            contentValues.put("URL", url);
            return this;
        }

        public Marshal iconUrl(String iconUrl) {
            contentValues.put("IconURL", iconUrl);
            return this;
        }

        /**
         * Stored as 1 or 0, the values Mapper's == 1 test reads back; the same holds for
         * downloaded and premium.
         */
        public Marshal favorited(boolean favorited) {
            contentValues.put("Favorited", favorited ? 1 : 0);
            return this;
        }

        /**
         * Null is stored as an explicit NULL, so an update clears LastLaunch instead of leaving it
         * unchanged. A non-null Calendar is encoded to a Long by the adapter.
         */
        public Marshal lastLaunch(Calendar lastLaunch) {
            if (lastLaunch != null) {
                contentValues.put("LastLaunch", lastLaunchAdapter.encode(lastLaunch));
            } else {
                contentValues.putNull("LastLaunch");
            }
            return this;
        }

        public Marshal downloaded(boolean downloaded) {
            contentValues.put("Downloaded", downloaded ? 1 : 0);
            return this;
        }

        public Marshal keywords(String keywords) {
            contentValues.put("Keywords", keywords);
            return this;
        }

        public Marshal premium(boolean premium) {
            contentValues.put("Premium", premium ? 1 : 0);
            return this;
        }

        public Marshal shortName(String shortName) {
            contentValues.put("ShortName", shortName);
            return this;
        }

        public Marshal launchCount(long launchCount) {
            contentValues.put("LaunchCount", launchCount);
            return this;
        }
    }

    /**
     * Per-model configuration: the creator and LastLaunch adapter shared by Mapper, Marshal and
     * the inserter, plus the SELECT statements. Each statement names chirpeevents as its only
     * table.
     */
    final class ChirpeEventQuery<T extends ChirpeEventModel> {
        public final Creator<T> creator;

        public final ColumnAdapter<Calendar, Long> lastLaunchAdapter;

        public ChirpeEventQuery(Creator<T> creator, ColumnAdapter<Calendar, Long> lastLaunchAdapter) {
            this.creator = creator;
            this.lastLaunchAdapter = lastLaunchAdapter;
        }

        @Deprecated
        public Marshal marshal() {
            // Empty Marshal, for building a row from scratch.
            return new Marshal(null, lastLaunchAdapter);
        }

        @Deprecated
        public Marshal marshal(ChirpeEventModel copy) {
            // Marshal preloaded with every column of copy, so later setters change single fields.
            return new Marshal(copy, lastLaunchAdapter);
        }

        /**
         * StartDate is TEXT, so rows are ordered by string comparison, which follows the dates
         * only if their text sorts that way.
         */
        public SqlDelightStatement selectAll() {
            return new SqlDelightStatement("SELECT * FROM chirpeevents ORDER BY StartDate", new String[0],
                    Collections.singleton("chirpeevents"));
        }

        public SqlDelightStatement selectDownloaded() {
            return new SqlDelightStatement("SELECT * FROM chirpeevents WHERE Downloaded = 1 ORDER BY StartDate", new String[0],
                    Collections.singleton("chirpeevents"));
        }

        /**
         * LastLaunch is divided by 1000 before 'unixepoch', so it is read as milliseconds. A row
         * passes only when its launch year is after 1970, so NULL (strftime yields NULL) and 0
         * (year 1970) are both excluded. The newest launch comes first.
         */
        public SqlDelightStatement selectRecent() {
            return new SqlDelightStatement("SELECT * FROM chirpeevents WHERE strftime('%Y', LastLaunch / 1000, 'unixepoch') > '1970' ORDER BY LastLaunch DESC", new String[0],
                    Collections.singleton("chirpeevents"));
        }

        public SqlDelightStatement selectMainTab() {
            return new SqlDelightStatement("SELECT * FROM chirpeevents WHERE Favorited = 1 ORDER BY StartDate", new String[0],
                    Collections.singleton("chirpeevents"));
        }

        /**
         * The id is bound as a string. SQLite applies the INTEGER affinity of EventID before
         * comparing, and since EventID is the primary key, at most one row matches.
         */
        public SqlDelightStatement selectById(int eventId) {
            return new SqlDelightStatement("SELECT * FROM chirpeevents WHERE EventID = ?",
                    new String[]{String.valueOf(eventId)}, Collections.singleton("chirpeevents"));
        }

        /**
         * Each argument is wrapped in % on both sides and matched as a substring against its own
         * column only; a row matches if any column does. Passing one term such as "expo" for all
         * eight finds it in any of these fields, and SQLite's default LIKE ignores ASCII case.
         */
        public SqlDelightStatement search(String name, String alias, String shortName, String location, String city, String state, String country, String keywords) {
            // Arguments must follow the placeholder order: Name, Alias, ShortName, Location, City,
            // State, Country, Keywords.
            List<String> args = new ArrayList<>();
            args.add(name);
            args.add(alias);
            args.add(shortName);
            args.add(location);
            args.add(city);
            args.add(state);
            args.add(country);
            args.add(keywords);
            return new SqlDelightStatement("SELECT * FROM chirpeevents WHERE ("
                    + "Name LIKE '%' || ? || '%' OR "
                    + "Alias LIKE '%' || ? || '%' OR "
                    + "ShortName LIKE '%' || ? || '%' OR "
                    + "Location LIKE '%' || ? || '%' OR "
                    + "City LIKE '%' || ? || '%' OR "
                    + "State LIKE '%' || ? || '%' OR "
                    + "Country LIKE '%' || ? || '%' OR "
                    + "Keywords LIKE '%' || ? || '%') ORDER BY StartDate"
                    , args.toArray(new String[args.size()]), Collections.singleton("chirpeevents"));
        }

        /**
         * The same eight-way substring search as search, limited to rows with Downloaded = 1.
         */
        public SqlDelightStatement searchShortcut(String name, String alias, String shortName, String location, String city, String state, String country, String keywords) {
            List<String> args = new ArrayList<>();
            args.add(name);
            args.add(alias);
            args.add(shortName);
            args.add(location);
            args.add(city);
            args.add(state);
            args.add(country);
            args.add(keywords);
            return new SqlDelightStatement("SELECT * FROM chirpeevents WHERE Downloaded = 1 AND ("
                    + "Name LIKE '%' || ? || '%' OR "
                    + "Alias LIKE '%' || ? || '%' OR "
                    + "ShortName LIKE '%' || ? || '%' OR "
                    + "Location LIKE '%' || ? || '%' OR "
                    + "City LIKE '%' || ? || '%' OR "
                    + "State LIKE '%' || ? || '%' OR "
                    + "Country LIKE '%' || ? || '%' OR "
                    + "Keywords LIKE '%' || ? || '%') ORDER BY StartDate"
                    , args.toArray(new String[args.size()]), Collections.singleton("chirpeevents"));
        }

        /**
         * createCursorMapper and createAdapter each return a new Mapper over this query's creator
         * and adapter.
         */
        public Mapper<T> createCursorMapper() {
            return new Mapper<>(this);
        }

        public RowMapper<T> createAdapter() {
            return new Mapper<>(this);
        }
    }

    /**
     * Writes whole rows through one compiled statement that can be rebound and executed again.
     * With INSERT OR REPLACE, a row with an existing EventID is replaced entirely, so every
     * column, including Favorited, Downloaded and LaunchCount, takes the newly bound value.
     */
    final class ChirpeEventInserter extends SqlDelightCompiledStatement.Insert {
        private final ChirpeEventQuery<? extends ChirpeEventModel> chirpeEventQuery;

        public ChirpeEventInserter(SQLiteDatabase database, ChirpeEventQuery<? extends ChirpeEventModel> chirpeEventQuery) {
            // The VALUES list has no column names, so the 21 placeholders map to columns in
            // CREATE_TABLE order.
            super("chirpeevents", database.compileStatement(""
                    + "INSERT OR REPLACE INTO chirpeevents VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"));
            this.chirpeEventQuery = chirpeEventQuery;
        }

        /**
         * Booleans are bound as 1 or 0. LastLaunch is bound as NULL when absent and is otherwise
         * encoded by the shared adapter.
         */
        public void bind(int eventId, int externalEventId, String name, String alias, String location, String description, String industry, String city, String state, String country, String startDate, String endDate, String url, String iconUrl, boolean favorited, Calendar lastLaunch, boolean downloaded, String keywords, boolean premium, String shortName, long launchCount) {
            program.bindLong(1, eventId);
            program.bindLong(2, externalEventId);
            program.bindString(3, name);
            program.bindString(4, alias);
            program.bindString(5, location);
            program.bindString(6, description);
            program.bindString(7, industry);
            program.bindString(8, city);
            program.bindString(9, state);
            program.bindString(10, country);
            program.bindString(11, startDate);
            program.bindString(12, endDate);
            program.bindString(13, url);
            program.bindString(14, iconUrl);
            program.bindLong(15, favorited ? 1 : 0);
            if (lastLaunch == null) {
                program.bindNull(16);
            } else {
                program.bindLong(16, chirpeEventQuery.lastLaunchAdapter.encode(lastLaunch));
            }
            program.bindLong(17, downloaded ? 1 : 0);
            program.bindString(18, keywords);
            program.bindLong(19, premium ? 1 : 0);
            program.bindString(20, shortName);
            program.bindLong(21, launchCount);
        }
    }
}
