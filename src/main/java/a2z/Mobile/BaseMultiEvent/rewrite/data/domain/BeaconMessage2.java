/*
 * Describes a beacon message row with eighteen fields and the SQLDelight helpers that read it.
 * BeaconMessageQueries holds the creator and builds a lookup by message id. Its mapper() returns a
 * BeaconMessageMapper, which reads a Cursor row by column index and passes the values to that
 * creator. Columns read without a null check correspond to the primitive int and required String
 * parameters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

public interface BeaconMessage2 {
  int getMessageId();

  Integer getPriority();

  Integer getSortOrder();

  String getTitle();

  String getBody();

  String getLink();

  String getImageUrl();

  String getVideoUrl();

  Integer getDuration();

  String getAudioUrl();

  Integer getDelaySeconds();

  Integer getRepeatCount();

  int getType();

  String getDateStart();

  String getDateEnd();

  String getTimeZone();

  Integer getCount();

  Integer getMaxDisplays();

  final class BeaconMessageMapper<T extends BeaconMessage2> implements RowMapper<T> {
    private final BeaconMessage2.BeaconMessageQueries<T> queries;

    public BeaconMessageMapper(BeaconMessage2.BeaconMessageQueries<T> queries) {
      this.queries = queries;
    }


    /**
     * The column order must match BeaconMessageCreator's parameters.
     */
    public T map(Cursor cursor) {
      // Columns 0, 5 and 12 are read directly. Every other column turns SQL NULL into Java null.
      return queries.creator.create(
          cursor.getInt(0),
          cursor.isNull(1) ? null : cursor.getInt(1),
          cursor.isNull(2) ? null : cursor.getInt(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getInt(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getInt(10),
          cursor.isNull(11) ? null : cursor.getInt(11),
          cursor.getInt(12),
          cursor.isNull(13) ? null : cursor.getString(13),
          cursor.isNull(14) ? null : cursor.getString(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getInt(16),
          cursor.isNull(17) ? null : cursor.getInt(17)
      );
    }
  }

  interface BeaconMessageCreator<T extends BeaconMessage2> {
    T create(int MessageID, Integer Priority, Integer SortOrder, String Title, String Body, String Link, String ImageURL, String VideoURL, Integer Duration, String AudioURL, Integer DelaySeconds, Integer RepeatCount, int Type, String DateStart, String DateEnd, String TimeZone, Integer Count, Integer MaxDisplays);
  }

  final class BeaconMessageQueries<T extends BeaconMessage2> {
    public final BeaconMessage2.BeaconMessageCreator<T> creator;

    public BeaconMessageQueries(BeaconMessage2.BeaconMessageCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * MessageId is written into the SQL text rather than bound, so args stays empty. For example,
     * 42 yields "SELECT * FROM BeaconMessage WHERE MessageID = 42".
     */
    public SqlDelightStatement selectByMessageId(int MessageId) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM BeaconMessage WHERE MessageID = ").append(MessageId);
      // Passes an empty argument array and names BeaconMessage as the only table read.
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.singleton("BeaconMessage"));
    }

    public BeaconMessageMapper<T> mapper() {
      return new BeaconMessageMapper<>(this);
    }
  }
}
