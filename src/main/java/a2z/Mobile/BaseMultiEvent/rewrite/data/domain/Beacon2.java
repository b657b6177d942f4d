/*
 * Describes a beacon row together with the SQLDelight helpers that read it. BeaconQueries holds a
 * BeaconCreator and builds SQL statements. Its mapper() and join() produce RowMappers that read
 * typed values from a Cursor by column index and hand them to the matching creator. The join
 * mapper reads one row holding a beacon message followed by its beacon, builds both objects, and
 * combines them through a BeaconMessageJoinCreator. Each statement carries the set of tables it
 * reads.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.RowMapper;

public interface Beacon2 {
  int getBeaconId();

  String getUuid();

  int getMajor();

  Integer getMinor();

  String getLabel();

  String getDescription();

  Integer getRange();

  final class BeaconMapper<T extends Beacon2> implements RowMapper<T> {
    private final BeaconQueries<T> queries;

    public BeaconMapper(BeaconQueries<T> queries) {
      this.queries = queries;
    }


    /**
     * Reads the columns by position in the order of BeaconCreator's parameters, so the query must
     * select exactly that column order.
     */
    public T map(Cursor cursor) {
      // Columns 0 to 2 are read without a null check, matching the int and required String
      // parameters. Columns 3 to 6 turn SQL NULL into Java null.
      return queries.creator.create(
          cursor.getInt(0),
          cursor.getString(1),
          cursor.getInt(2),
          cursor.isNull(3) ? null : cursor.getInt(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getInt(6)
      );
    }
  }

  interface BeaconCreator<T extends Beacon2> {
    T create(int BeaconID, String UUID, int Major, Integer Minor, String Label, String Description, Integer Range);
  }

  final class BeaconQueries<T extends Beacon2> {
    public final BeaconCreator<T> creator;

    public BeaconQueries(BeaconCreator<T> creator) {
      this.creator = creator;
    }

    public SqlDelightStatement selectAll() {
      // Selects every Beacon row with no bound arguments and lists Beacon as the only table read.
      return new SqlDelightStatement("SELECT * FROM Beacon", new String[0], Collections.singleton("Beacon"));
    }

    /**
     * Produces "SELECT * FROM BeaconView WHERE Upper(UUID) = ?1 AND Major = n LIMIT 1" with UUID_
     * bound as argument 1. Only the column side is upper-cased. Under SQLite's default binary
     * comparison, a UUID_ containing lower-case letters therefore matches no row.
     */
    public SqlDelightStatement selectByUuidAndMajor(String UUID_, int Major) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      // The placeholder number is args.size() + 1, taken before the add, so the first argument
      // becomes ?1 and stays aligned with its index in args.
      query.append("SELECT * FROM BeaconView WHERE Upper(UUID) = ").append('?')
          .append(args.size() + 1);
      args.add(UUID_);
      // Major is written into the SQL text as a number rather than bound. For example, Major 7
      // gives " AND Major = 7 LIMIT 1".
      query.append(" AND Major = ").append(Major)
          .append(" LIMIT 1");
      // Both table names are kept in insertion order and wrapped so the set cannot be changed.
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("BeaconMessage", "Beacon"))));
    }

    public BeaconMapper<T> mapper() {
      return new BeaconMapper<>(this);
    }

    /**
     * Pairs this query's beacon creator with the message queries' creator, so the join mapper can
     * build both halves of a joined row.
     */
    public <T1 extends BeaconMessage2, R extends BeaconMessageAndBeacon<T1, T>> BeaconMessageJoinMapper<T1, T, R> join(
        BeaconMessageJoinCreator<T1, T, R> beaconMessageAndBeaconCreator, BeaconMessage2.BeaconMessageQueries<T1> beaconMessageQueries) {
      return new BeaconMessageJoinMapper<>(beaconMessageAndBeaconCreator, beaconMessageQueries, this);
    }
  }

  final class BeaconMessageJoinMapper<T1 extends BeaconMessage2, T2 extends Beacon2, T extends BeaconMessageAndBeacon<T1, T2>>
      implements RowMapper<T> {
    private final BeaconMessageJoinCreator<T1, T2, T> creator;

    private final BeaconMessage2.BeaconMessageQueries<T1> messageQueries;

    private final BeaconQueries<T2> beaconQueries;

    public BeaconMessageJoinMapper(BeaconMessageJoinCreator<T1, T2, T> creator, BeaconMessage2.BeaconMessageQueries<T1> messageQueries,
        BeaconQueries<T2> beaconQueries) {
      this.creator = creator;
      this.messageQueries = messageQueries;
      this.beaconQueries = beaconQueries;
    }


    /**
     * Expects the first 18 columns to be the message fields in BeaconMessageMapper's order and the
     * next 7 to be the beacon fields in BeaconMapper's order. Any change to the selected column
     * layout shifts every value that follows it.
     */
    public T map(Cursor cursor) {
      return creator.create(
        messageQueries.creator.create(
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
        ),
        beaconQueries.creator.create(
          cursor.getInt(18),
          cursor.getString(19),
          cursor.getInt(20),
          cursor.isNull(21) ? null : cursor.getInt(21),
          cursor.isNull(22) ? null : cursor.getString(22),
          cursor.isNull(23) ? null : cursor.getString(23),
          cursor.isNull(24) ? null : cursor.getInt(24)
        )
      );
    }
  }

  /**
   * Receives the already built message and beacon for one joined row and returns the combined
   * object.
   */
  interface BeaconMessageJoinCreator<T1 extends BeaconMessage2, T2 extends Beacon2, T extends BeaconMessageAndBeacon<T1, T2>> {
    T create(T1 beaconMessage, T2 beacon);
  }

  interface BeaconMessageAndBeacon<T1 extends BeaconMessage2, T2 extends Beacon2> {
    T1 getBeaconMessage();
    T2 getBeacon();
  }
}
