/*
 * Log row type with a query helper that builds AutoValue_BeaconMessageLog, and two mappers built
 * from its row mapper. BUILDER is declared first, so it is set before either mapper reads it. An
 * abstract builder, implemented by the nested class of $AutoValue_BeaconMessageLog, sets the log
 * id, message id and entry time.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;
import com.squareup.sqldelight.RowMapper;
import io.reactivex.functions.Function;

public abstract class BeaconMessageLog implements BeaconMessageLog2, Parcelable {

  public static final BeaconMessageLogQueries<BeaconMessageLog>
      BUILDER = new BeaconMessageLogQueries<>(AutoValue_BeaconMessageLog::new);

  public static final Function<Cursor, BeaconMessageLog> CURSOR_MAPPER =
      BeaconMessageLogMapFunction.create(BUILDER.mapper());

  public static final RowMapper<BeaconMessageLog> RX_MAPPER =
      BUILDER.mapper();

  /**
   * Returns a new builder on each call. Setters chain and build produces the value.
   */
  public static BeaconMessageLogBuilder builder() {
    return new $AutoValue_BeaconMessageLog.BeaconMessageLogBuilder();
  }

  public abstract static class BeaconMessageLogBuilder {

    public abstract BeaconMessageLog build();

    public abstract BeaconMessageLogBuilder setLogId(Integer logId);

    /**
     * messageId takes a primitive int, so it cannot be null, unlike the Integer log id.
     */
    public abstract BeaconMessageLogBuilder setMessageId(int messageId);

    public abstract BeaconMessageLogBuilder setDateTimeEntered(String dateTimeEntered);
  }
}
