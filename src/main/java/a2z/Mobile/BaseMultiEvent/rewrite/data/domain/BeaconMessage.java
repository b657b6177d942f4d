/*
 * BeaconMessage row type with a query helper that builds AutoValue_BeaconMessage, a Cursor mapper
 * built from it, and an empty instance.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;
import io.reactivex.functions.Function;

public abstract class BeaconMessage implements BeaconMessage2, Parcelable {

  public static final BeaconMessageQueries<BeaconMessage>
      BUILDER = new BeaconMessageQueries<>(AutoValue_BeaconMessage::new);

  public static final Function<Cursor, BeaconMessage> CURSOR_MAPPER =
      BeaconMessageMapFunction.create(BUILDER.mapper());

  public static BeaconMessage empty() {
    // Uses -1 for every numeric slot and an empty string for every text slot, eighteen arguments
    // in constructor order.
    return new AutoValue_BeaconMessage(-1, -1, -1, "", "",
        "", "", "", -1, "",
        -1, -1, -1, "", "",
        "", -1, -1);
  }

}
