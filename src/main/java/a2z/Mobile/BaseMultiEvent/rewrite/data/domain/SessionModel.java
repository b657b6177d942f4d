/*
 * Describes a Session table row and the SQL and mapping built around it. SessionQueries builds
 * SqlDelightStatement objects, each naming the tables it reads. Most of them select whole Session
 * rows, and several use UNION to add parent or child sessions to the direct matches.
 * SessionCursorMapper turns each returned row into a model through the creator held by the queries
 * object, reading columns by position. SessionContentValuesBuilder goes the other way: it fills a
 * ContentValues keyed by column name and stores the three boolean flags as 1 or 0.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

public interface SessionModel {

  int getSessionId();

  String getSessionNumber();

  String getTitle();

  String getDescription();

  String getRoomNumber();

  String getSessionDate();

  String getStartTime();

  String getEndTime();

  String getSessionType();

  String getSponsor();

  String getSponsorImage();

  Integer getIsFavorite();

  Integer getDateSortId();

  Integer getTimeSortId();

  boolean getIsFavoriteOnDevice();

  int getId();

  int getMapId();

  Integer getSessionRoomX();

  Integer getSessionRoomY();

  String getSavedNote();

  boolean getIsRegistered();

  boolean getIsQaEnabled();

  String getDetailHtml();

  int getParentSessionId();

  interface SessionModelCreator<T extends SessionModel> {
    T create(int sessionId, String sessionNumber, String title, String description,
        String roomNumber, String sessionDate, String startTime, String endTime,
        String sessionType, String sponsor, String sponsorImage, Integer isFavorite,
        Integer dateSortId, Integer timeSortId, boolean isFavoriteOnDevice, int id, int mapId,
        Integer sessionRoomX, Integer sessionRoomY, String savedNote, boolean isRegistered,
        boolean isQaEnabled, String detailHtml, int parentSessionId);
  }

  /**
   * Holds the creator shared by every mapper it makes. Each query method only builds SQL text and
   * an argument array; it runs nothing itself.
   */
  final class SessionQueries<T extends SessionModel> {
    public final SessionModelCreator<T> modelCreator;

    public SessionQueries(SessionModelCreator<T> modelCreator) {
      this.modelCreator = modelCreator;
    }

    /**
     * Returns a builder with no values set, because passing null skips the copy step in the
     * builder's constructor.
     */
    @Deprecated
    public SessionContentValuesBuilder createEmptyValues() {
      return new SessionContentValuesBuilder(null);
    }

    /**
     * The id is an int, so it is written straight into the SQL text and the argument array stays
     * empty. LIMIT 1 caps the result at one row.
     */
    public SqlDelightStatement queryById(int sessionId) {
      List<String> tmp_args = new ArrayList<>();
      String sql = ""
          + "SELECT * FROM Session WHERE SessionID = "
          + sessionId
          + " LIMIT 1";
      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]), Collections.singleton("Session"));
    }

    /**
     * Returns the session with id sessionId plus the device favorites whose parent is sessionId2.
     * UNION drops duplicate rows, and the result is ordered by date, then time, then title. Both
     * ids are inlined into the SQL, so no arguments are bound.
     */
    public SqlDelightStatement queryWithChildren(int sessionId, int sessionId2) {
      List<String> tmp_args = new ArrayList<>();
      String sql = ""
          + "SELECT * FROM Session WHERE SessionID = "
          + sessionId
          + "\nUNION\nSELECT * FROM Session\n"
          + "WHERE ParentSessionID = "
          + sessionId2
          + "\nAND IsFavoriteonDevice = 1\n"
          + "ORDER BY DateSortID, TimeSortID, Title";
      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]), Collections.singleton("Session"));
    }

    /**
     * The first branch finds the parent of session sessionId. The second finds every
     * device-favorite session that shares a parent with session sessionId2, which includes that
     * session itself when it is a favorite. Both ids are inlined into the SQL.
     */
    public SqlDelightStatement queryChildrenOfParent(int sessionId, int sessionId2) {
      List<String> tmp_args = new ArrayList<>();
      String sql = ""
          + "SELECT s2.* FROM Session As s1\n"
          + "JOIN Session as s2 ON s2.SessionID = s1.ParentSessionID\n"
          + "WHERE s1.SessionID = "
          + sessionId
          + "\nUNION\n"
          + "SELECT s4.* FROM Session As s3\nJOIN Session AS s4 ON s4.ParentSessionID = s3.ParentSessionID\n"
          + "WHERE s4.IsFavoriteonDevice = 1\n"
          + "AND s3.SessionID = "
          + sessionId2
          + "\nORDER BY s2.TimeSortID";
      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]), Collections.singleton("Session"));
    }

    /**
     * Matches each search term as a substring, because '%' || term || '%' wraps the term in
     * wildcards. The first four terms search a session's own columns. The second four search child
     * rows and return the child's parent instead, so a match in a child brings up its parent. A
     * null term is written as the SQL literal null, which makes that concatenation null so the
     * condition is never true, and it adds no argument.
     */
    public SqlDelightStatement searchSessions(String sessionNumber, String title, String detailHTML, String roomNumber,
        String sessionNumber2, String title2, String detailHTML2, String roomNumber2) {
      List<String> tmp_args = new ArrayList<>();
      StringBuilder query = new StringBuilder();
      // Placeholders are numbered in order over all non-null arguments.
      int index = 1;
      query.append("SELECT * FROM Session\n" 
          + "WHERE SessionNumber LIKE '%' || ");
      // Example: with sessionNumber null and title "abc", this branch writes null, and title
      // becomes ?1 with "abc" as the first element of tmp_args. This keeps the placeholder numbers
      // aligned with the argument array.
      if (sessionNumber == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(sessionNumber);
      }
      query.append(" || '%'\nOR Title LIKE '%' || ");
      if (title == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(title);
      }
      query.append(" || '%'\nOR DetailHTML LIKE '%' || ");
      if (detailHTML == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(detailHTML);
      }
      query.append(" || '%'\nOR RoomNumber LIKE '%' || ");
      if (roomNumber == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(roomNumber);
      }
      // The second half joins each matching row s1 to its parent s2 and returns only the parent's
      // columns. UNION merges any parent already found by the first half.
      query.append(" || '%'\nUNION\nSELECT s2.*\nFROM Session AS s1\n" 
          + "JOIN Session AS s2 on s2.SessionID = s1.ParentSessionID\nWHERE (s1.SessionNumber LIKE '%' || ");
      if (sessionNumber2 == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(sessionNumber2);
      }
      query.append(" || '%'\nOR s1.Title LIKE '%' || ");
      if (title2 == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(title2);
      }
      query.append(" || '%'\nOR s1.DetailHTML LIKE '%' || ");
      if (detailHTML2 == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(detailHTML2);
      }
      query.append(" || '%'\nOR s1.RoomNumber LIKE '%' || ");
      if (roomNumber2 == null) {
        query.append("null");
      } else {
        query
          .append('?').append(index++);
        tmp_args.add(roomNumber2);
      }
      // Closes the parenthesis opened before the second half's four OR conditions. The ordering
      // then applies to the combined result of the UNION.
      query.append(" || '%')\nORDER BY DateSortID, TimeSortID, StartTime, Title");
      String sql = query.toString();
      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]), Collections.singleton("Session"));
    }

    /**
     * Returns one row per distinct pair of SessionDate and DateSortID rather than whole sessions,
     * so the same date with two sort ids appears twice. These rows do not fit SessionCursorMapper,
     * which reads 24 columns.
     */
    public SqlDelightStatement queryDistinctDates() {
      String sql = ""
          + "SELECT DISTINCT SessionDate, DateSortID FROM Session ORDER BY DateSortID";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    /**
     * Selects sessions flagged as favorite on the device, whatever their IsFavorite value.
     */
    public SqlDelightStatement queryFavorites() {
      String sql = ""
          + "SELECT * FROM Session WHERE IsFavoriteonDevice=1 ORDER BY DateSortID, TimeSortID, StartTime, Title";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    /**
     * Keeps rows where the device flag is set but IsFavorite is 0. queryServerOnlyFavorites below
     * returns the opposite mismatch.
     */
    public SqlDelightStatement queryDeviceOnlyFavorites() {
      String sql = ""
          + "SELECT * FROM Session WHERE IsFavoriteonDevice=1 AND IsFavorite = 0 ORDER BY DateSortID, TimeSortID, StartTime, Title";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    public SqlDelightStatement queryServerOnlyFavorites() {
      String sql = ""
          + "SELECT * FROM Session WHERE IsFavoriteonDevice=0 AND IsFavorite = 1 ORDER BY DateSortID, TimeSortID, StartTime, Title";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    /**
     * Unites three branches: sessions linked to a track, their child sessions, and their parent
     * sessions. The three arguments fill the TrackID filter of the three branches, in that order.
     * DISTINCT removes duplicates within each branch, and UNION removes duplicates across
     * branches.
     */
    public SqlDelightStatement queryByTrack(int trackId, int sessionId, int parentSessionId) {
      List<String> tmp_args = new ArrayList<>();
      String sql = ""
          + "SELECT  DISTINCT s.*\n"
          + "FROM Session s\n"
          + "JOIN Tracks t ON t.SessionID = s.SessionID\n"
          + "WHERE t.TrackID = "
          + trackId
          + "\n"
          + "UNION\n"
          + "SELECT  DISTINCT s2.* -- child sessions of session in this track\n"
          + "FROM Session s\n"
          + "JOIN Tracks t ON t.SessionID = s.SessionID\n"
          + "JOIN Session s2 ON s2.ParentSessionID = s.SessionID\n"
          + "WHERE t.TrackID = "
          + sessionId
          + "\n"
          + "UNION\n"
          + "SELECT  DISTINCT s2.* -- parent session of session in this track\n"
          + "FROM Session s\n"
          + "JOIN Tracks t ON t.SessionID = s.SessionID\n"
          + "JOIN Session s2 ON s.ParentSessionID = s2.SessionID\n"
          + "WHERE t.TrackID = "
          + parentSessionId
          + "\n"
          + "ORDER BY DateSortID, TimeSortID, StartTime, s.Title";
      // Both Session and Tracks are named because the query reads both tables. LinkedHashSet keeps
      // them in this order, and the set is wrapped to be read-only.
      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]),
          Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
              "Session",
              "Tracks"))));
    }

    /**
     * Returns sessions whose DateSortID is dateSortId, plus the parents of sessions whose
     * DateSortID is dateSortId2. A null id is written as the literal null, and DateSortID = null
     * is never true, so that branch contributes no rows.
     */
    public SqlDelightStatement queryByDateSortId(Integer dateSortId, Integer dateSortId2) {
      List<String> tmp_args = new ArrayList<>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM Session\nWHERE DateSortID = ");
      if (dateSortId == null) {
        query.append("null");
      } else {
        query.append(dateSortId);
      }
      query.append("\nUNION\nSELECT s2.* FROM Session As s1\n"
          + "JOIN Session as s2 ON s1.ParentSessionID = s2.SessionID\nWHERE s1.DateSortID = ");
      if (dateSortId2 == null) {
        query.append("null");
      } else {
        query.append(dateSortId2);
      }
      query.append("\nORDER BY DateSortID, TimeSortID, StartTime, Title");
      String sql = query.toString();
      return new SqlDelightStatement(sql,
          tmp_args.toArray(new String[tmp_args.size()]), Collections.singleton("Session"));
    }

    public SqlDelightStatement queryRegistered() {
      String sql = ""
          + "SELECT * FROM Session WHERE IsRegistered=1";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    /**
     * Keeps only rows whose note is present and is not the empty string.
     */
    public SqlDelightStatement querySavedNotes() {
      String sql = ""
          + "SELECT * FROM Session WHERE SavedNote NOT NULL AND SavedNote <> ''";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    /**
     * Returns device favorites plus the parent of each device-favorite child, so a parent appears
     * even when it is not itself a favorite.
     */
    public SqlDelightStatement queryFavoritesWithParents() {
      String sql = ""
          + "SELECT *\n"
          + "FROM Session\n"
          + "WHERE IsFavoriteonDevice=1\n"
          + "UNION\n"
          + "SELECT s2.*\n"
          + "FROM Session AS s1\n"
          + "JOIN Session AS s2 ON s2.SessionID = s1.ParentSessionID\n"
          + "WHERE s1.IsFavoriteonDevice = 1\n"
          + "ORDER BY DateSortID, TimeSortID, StartTime, Title";
      return new SqlDelightStatement(sql, new String[0], Collections.singleton("Session"));
    }

    /**
     * Both methods return a new mapper bound to this queries object and its creator, and they
     * behave the same.
     */
    public SessionCursorMapper<T> createMapper() {
      return new SessionCursorMapper<>(this);
    }

    public SessionCursorMapper<T> createRowMapper() {
      return new SessionCursorMapper<>(this);
    }
  }

  /**
   * Collects column values keyed by Session column names in one ContentValues. Each setter
   * overwrites any earlier value for its key and returns this, so calls can be chained.
   */
  final class SessionContentValuesBuilder {
    protected final ContentValues values = new ContentValues();

    /**
     * A non-null copy fills all 24 columns from that model, including _id; null leaves the values
     * empty.
     */
    SessionContentValuesBuilder(SessionModel copy) {
      if (copy != null) {
        setSessionId(copy.getSessionId());
        setSessionNumber(copy.getSessionNumber());
        setTitle(copy.getTitle());
        setDescription(copy.getDescription());
        setRoomNumber(copy.getRoomNumber());
        setSessionDate(copy.getSessionDate());
        setStartTime(copy.getStartTime());
        setEndTime(copy.getEndTime());
        setSessionType(copy.getSessionType());
        setSponsor(copy.getSponsor());
        setSponsorImage(copy.getSponsorImage());
        setIsFavorite(copy.getIsFavorite());
        setDateSortId(copy.getDateSortId());
        setTimeSortId(copy.getTimeSortId());
        setIsFavoriteOnDevice(copy.getIsFavoriteOnDevice());
        setId(copy.getId());
        setMapId(copy.getMapId());
        setSessionRoomX(copy.getSessionRoomX());
        setSessionRoomY(copy.getSessionRoomY());
        setSavedNote(copy.getSavedNote());
        setIsRegistered(copy.getIsRegistered());
        setIsQaEnabled(copy.getIsQaEnabled());
        setDetailHtml(copy.getDetailHtml());
        setParentSessionId(copy.getParentSessionId());
      }
    }

    /**
     * Returns the builder's own ContentValues rather than a copy, so later setter calls still
     * change what the caller holds.
     */
    public ContentValues getValues() {
      return values;
    }

    public SessionContentValuesBuilder setSessionId(int value) {
      values.put("SessionID", value);
      return this;
    }

    public SessionContentValuesBuilder setSessionNumber(String value) {
      values.put("SessionNumber", value);
      return this;
    }

    public SessionContentValuesBuilder setTitle(String value) {
      values.put("Title", value);
      return this;
    }

    public SessionContentValuesBuilder setDescription(String value) {
      values.put("Description", value);
      return this;
    }

    public SessionContentValuesBuilder setRoomNumber(String value) {
      values.put("RoomNumber", value);
      return this;
    }

    public SessionContentValuesBuilder setSessionDate(String value) {
      values.put("SessionDate", value);
      return this;
    }

    public SessionContentValuesBuilder setStartTime(String value) {
      values.put("StartTime", value);
      return this;
    }

    public SessionContentValuesBuilder setEndTime(String value) {
      values.put("EndTime", value);
      return this;
    }

    public SessionContentValuesBuilder setSessionType(String value) {
      values.put("SessionType", value);
      return this;
    }

    public SessionContentValuesBuilder setSponsor(String value) {
      values.put("Sponsor", value);
      return this;
    }

    public SessionContentValuesBuilder setSponsorImage(String value) {
      values.put("SponsorImage", value);
      return this;
    }

    public SessionContentValuesBuilder setIsFavorite(Integer value) {
      values.put("IsFavorite", value);
      return this;
    }

    public SessionContentValuesBuilder setDateSortId(Integer value) {
      values.put("DateSortID", value);
      return this;
    }

    public SessionContentValuesBuilder setTimeSortId(Integer value) {
      values.put("TimeSortID", value);
      return this;
    }

    /**
     * Stored as 1 or 0, which matches the == 1 test that SessionCursorMapper uses when reading
     * this column back. The same holds for IsRegistered and IsQAEnabled.
     */
    public SessionContentValuesBuilder setIsFavoriteOnDevice(boolean value) {
      values.put("IsFavoriteonDevice", value ? 1 : 0);
      return this;
    }

    /**
     * Writes the _id column, which is separate from SessionID.
     */
    public SessionContentValuesBuilder setId(int value) {
      values.put("_id", value);
      return this;
    }

    public SessionContentValuesBuilder setMapId(int value) {
      values.put("MapID", value);
      return this;
    }

    public SessionContentValuesBuilder setSessionRoomX(Integer value) {
      values.put("SessionRoomX", value);
      return this;
    }

    public SessionContentValuesBuilder setSessionRoomY(Integer value) {
      values.put("SessionRoomY", value);
      return this;
    }

    public SessionContentValuesBuilder setSavedNote(String value) {
      values.put("SavedNote", value);
      return this;
    }

    public SessionContentValuesBuilder setIsRegistered(boolean value) {
      values.put("IsRegistered", value ? 1 : 0);
      return this;
    }

    public SessionContentValuesBuilder setIsQaEnabled(boolean value) {
      values.put("IsQAEnabled", value ? 1 : 0);
      return this;
    }

    public SessionContentValuesBuilder setDetailHtml(String value) {
      values.put("DetailHTML", value);
      return this;
    }

    public SessionContentValuesBuilder setParentSessionId(int value) {
      values.put("ParentSessionID", value);
      return this;
    }
  }

  /**
   * Builds a model from one cursor row by calling the creator of the queries object it was given.
   */
  final class SessionCursorMapper<T extends SessionModel> implements RowMapper<T> {
    private final SessionQueries<T> queries;

    @Override
    public T map(Cursor cursor) {
      return mapCursor(cursor);
    }
    public SessionCursorMapper(SessionQueries<T> queries) {
      this.queries = queries;
    }

    /**
     * Reads the row by column position 0 to 23, so the Session table's column order must match the
     * creator's parameter order. A query that selects other columns, or the same columns in
     * another order, maps the wrong values.
     */
    public T mapCursor(Cursor cursor) {
      // Columns 0, 2, 5, 6, 7, 15, 16 and 23 are read without a null check. The booleans at 14, 20
      // and 21 are true only when the stored value is exactly 1, so a stored 2 maps to false.
      return queries.modelCreator.create(
          cursor.getInt(0),
          !cursor.isNull(1) ? cursor.getString(1) : null,
          cursor.getString(2),
          !cursor.isNull(3) ? cursor.getString(3) : null,
          !cursor.isNull(4) ? cursor.getString(4) : null,
          cursor.getString(5),
          cursor.getString(6),
          cursor.getString(7),
          !cursor.isNull(8) ? cursor.getString(8) : null,
          !cursor.isNull(9) ? cursor.getString(9) : null,
          !cursor.isNull(10) ? cursor.getString(10) : null,
          !cursor.isNull(11) ? cursor.getInt(11) : null,
          !cursor.isNull(12) ? cursor.getInt(12) : null,
          !cursor.isNull(13) ? cursor.getInt(13) : null,
          cursor.getInt(14) == 1,
          cursor.getInt(15),
          cursor.getInt(16),
          !cursor.isNull(17) ? cursor.getInt(17) : null,
          !cursor.isNull(18) ? cursor.getInt(18) : null,
          !cursor.isNull(19) ? cursor.getString(19) : null,
          cursor.getInt(20) == 1,
          cursor.getInt(21)==1,
          !cursor.isNull(22) ? cursor.getString(22) : null,
          cursor.getInt(23)
      );
    }
  }
}
