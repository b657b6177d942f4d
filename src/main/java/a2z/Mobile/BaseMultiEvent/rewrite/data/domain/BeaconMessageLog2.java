/*
 * Describes a beacon message log row (log id, message id and entry time) along with helpers to
 * read and write it. BeaconMessageLogQueries holds the creator, builds select statements sorted by
 * DateTimeEntered descending, and returns a mapper that turns Cursor rows into log objects.
 * BeaconMessageLogValues goes the other way, copying a log object's fields into ContentValues
 * keyed by the column names.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

public interface BeaconMessageLog2 {
  Integer getLogId();

  int getMessageId();

  String getDateTimeEntered();

  final class BeaconMessageLogMapper<T extends BeaconMessageLog2> implements RowMapper<T> {
    private final BeaconMessageLog2.BeaconMessageLogQueries<T> queries;

    public BeaconMessageLogMapper(BeaconMessageLog2.BeaconMessageLogQueries<T> queries) {
      this.queries = queries;
    }


    /**
     * LogID may be SQL NULL and becomes null. MessageID and DateTimeEntered are read without a
     * null check.
     */
    public T map(Cursor cursor) {
      return queries.creator.create(
          cursor.isNull(0) ? null : cursor.getInt(0),
          cursor.getInt(1),
          cursor.getString(2)
      );
    }
  }

  /** Collects the column values of a log row as ContentValues. */
  final class BeaconMessageLogValues {
    /**
     * toContentValues hands out this same instance, so setter calls made afterwards also change
     * what an earlier caller received.
     */
    protected final ContentValues values = new ContentValues();

    /**
     * A null object leaves values empty and the caller fills them through the setters. Otherwise
     * all three columns are copied.
     */
    BeaconMessageLogValues(BeaconMessageLog2 object) {
      if (object != null) {
        setLogId(object.getLogId());
        setMessageId(object.getMessageId());
        setDateTimeEntered(object.getDateTimeEntered());
      }
    }

    public ContentValues toContentValues() {
      return values;
    }

    /**
     * A null LogId is stored as an explicit null entry under LogID rather than being left out.
     */
    public BeaconMessageLogValues setLogId(Integer LogId) {
      values.put("LogID", LogId);
      return this;
    }

    public BeaconMessageLogValues setMessageId(int MessageId) {
      values.put("MessageID", MessageId);
      return this;
    }

    public BeaconMessageLogValues setDateTimeEntered(String DateTimeEntered) {
      values.put("DateTimeEntered", DateTimeEntered);
      return this;
    }
  }

  interface BeaconMessageLogCreator<T extends BeaconMessageLog2> {
    T create(Integer LogID, int MessageID, String DateTimeEntered);
  }

  final class BeaconMessageLogQueries<T extends BeaconMessageLog2> {
    public final BeaconMessageLog2.BeaconMessageLogCreator<T> creator;

    public BeaconMessageLogQueries(BeaconMessageLog2.BeaconMessageLogCreator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public BeaconMessageLogValues newEmptyMarshal() {
      // Starts from an empty set of values.
      return new BeaconMessageLogValues(null);
    }

    @Deprecated
    public BeaconMessageLogValues marshal(BeaconMessageLog2 copy) {
      return new BeaconMessageLogValues(copy);
    }

    /**
     * Returns all log rows sorted by DateTimeEntered, compared as stored, in descending order,
     * with no bound arguments.
     */
    public SqlDelightStatement selectAll() {
      return new SqlDelightStatement("SELECT * FROM BeaconMessageLog ORDER BY DateTimeEntered DESC", new String[0],
          Collections.singleton("BeaconMessageLog"));
    }

    /**
     * MessageId is written into the SQL text with no bound arguments. For example, 5 gives "...
     * WHERE MessageID = 5 ORDER BY DateTimeEntered DESC".
     */
    public SqlDelightStatement selectByMessageId(int MessageId) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM BeaconMessageLog WHERE MessageID = ")
          .append(MessageId)
          .append(" ORDER BY DateTimeEntered DESC");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.singleton("BeaconMessageLog"));
    }

    public BeaconMessageLogMapper<T> mapper() {
      return new BeaconMessageLogMapper<>(this);
    }
  }
}
