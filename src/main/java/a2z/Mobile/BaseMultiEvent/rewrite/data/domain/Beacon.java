/*
 * Beacon row type with a query helper that builds AutoValue_Beacon, factory methods for empty and
 * partial beacons, and a joined mapper that pairs each beacon with a BeaconMessage into a
 * BeaconView.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;
import com.squareup.sqldelight.RowMapper;
import io.reactivex.functions.Function;

public abstract class Beacon implements Beacon2, Parcelable {

  public static final BeaconQueries<Beacon>
      BUILDER = new BeaconQueries<>(AutoValue_Beacon::new);

  public static Beacon empty() {
    // Marks every numeric field as -1 and every string as empty, and BeaconCreator.empty uses
    // this.
    return new AutoValue_Beacon(-1, "", -1, -1, "", "",-1);
  }

  public static Beacon create(int id, String uuid, int major, Integer minor) {
    // Fills the two trailing string fields with fixed text and the last int with -1, so only the
    // id, uuid, major and minor carry real data.
    return new AutoValue_Beacon(id, uuid, major, minor, "whatever", "who_cares",-1);
  }

  public static final Function<Cursor, Beacon> CURSOR_MAPPER =
      CursorMapper.create(BUILDER.mapper());

  /**
   * Declared after BUILDER so the static initializer finds it set. The join uses
   * BeaconMessage.BUILDER for the message columns.
   */
  private static final RowMapper<BeaconCreator>
      MESSAGE_RELAY = BUILDER.join(BeaconView::new, BeaconMessage.BUILDER);

  public static final Function<Cursor, Beacon.BeaconCreator> MESSAGE_CURSOR_MAPPER =
      AppointmentPostMapFunction.create(MESSAGE_RELAY);

  public abstract static class BeaconCreator implements Beacon2.BeaconMessageAndBeacon<BeaconMessage, Beacon> {

    public static BeaconCreator empty() {
      return new BeaconView(BeaconMessage.empty(), Beacon.empty());
    }
  }
}
