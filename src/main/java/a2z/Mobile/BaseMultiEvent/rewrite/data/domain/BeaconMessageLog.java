package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

public abstract class BeaconMessageLog implements BeaconMessageLog2, Parcelable {

  public static final BeaconMessageLogQueries<BeaconMessageLog>
      BUILDER = new BeaconMessageLogQueries<>(AutoValue_BeaconMessageLog::new);

  public static final io.reactivex.c.g<Cursor, BeaconMessageLog> CURSOR_MAPPER =
      BeaconMessageLogMapFunction.create(BUILDER.mapper());

  public static final com.squareup.c.b_2<BeaconMessageLog> RX_MAPPER =
      BUILDER.mapper();

  /**
   * Returns the generated builder. Fields left unset depend on that builder's rules at build time.
   */
  public static BeaconMessageLogBuilder builder() {
    return new $AutoValue_BeaconMessageLog.BeaconMessageLogBuilder();
  }

  public abstract static class BeaconMessageLogBuilder {

    public abstract BeaconMessageLog build();

    public abstract BeaconMessageLogBuilder setId(int id);

    public abstract BeaconMessageLogBuilder setBeaconId(Integer beaconId);

    public abstract BeaconMessageLogBuilder setMessage(String message);
  }
}
