/*
 * Appointment row type tying together a query helper that builds AutoValue_Appointment rows, a
 * Gson TypeAdapter, an abstract builder, and two cursor mappers. toMenuItem converts a row into an
 * AppointmentPayload for sending elsewhere.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;
import com.squareup.sqldelight.RowMapper;
import io.reactivex.functions.Function;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Appointment implements AppointmentRow, Parcelable {

  public static final AppointmentQueries<Appointment>
      BUILDER = new AppointmentQueries<>(AutoValue_Appointment::new);

  public static TypeAdapter<Appointment> typeAdapter(Gson gson) {
    return new $AutoValue_Appointment.AppointmentTypeAdapter(gson);
  }

  public static AppointmentBuilder builder() {
    return new $$AutoValue_Appointment.AppointmentBuilder();
  }

  /**
   * Static initializers run top to bottom, so BUILDER is declared above both mappers and is
   * already set when they call its mapper(). CURSOR_MAPPER wraps the row mapper as an RxJava
   * Function, and RX_MAPPER exposes the row mapper itself.
   */
  public static final Function<Cursor, Appointment> CURSOR_MAPPER =
      AppointmentMapFunction.create(BUILDER.mapper());

  public static final RowMapper<Appointment> RX_MAPPER =
      BUILDER.mapper();

  /**
   * Picks type "PN" when tableType contains "MyAppointment" anywhere, for example
   * "MyAppointments", and "APT" otherwise. coId is always "-1". tableType, recipientId and id must
   * be non-null, because contains and toString are called on them directly and a null one throws
   * NullPointerException.
   */
  public final AppointmentPayload toMenuItem() {
    return AppointmentPayload.builder()
        .setAppointmentType(getTableType().contains("MyAppointment") ? "PN" : "APT")
        .setBoothId(getRecipientId().toString())
        .setCoId("-1")
        .setId(getId().toString())
        .setMessage(getMessage())
        .setNotes(getNotes())
        .setStartTime(getStartTime())
        .setEndTime(getEndTime())
        .setStatus(getStatus())
        .setTitle(getTitle())
        .build();
  }

  /**
   * Implemented by $$AutoValue_Appointment.AppointmentBuilder, which builder() returns. Every
   * setter returns the builder, so calls chain before build.
   */
  public abstract static class AppointmentBuilder {

    public abstract Appointment build();

    public abstract AppointmentBuilder setSynced(Boolean synced);

    public abstract AppointmentBuilder setAppointmentId(Integer appointmentId);

    public abstract AppointmentBuilder setDate(String date);

    public abstract AppointmentBuilder setLocal(Boolean local);

    public abstract AppointmentBuilder setSenderId(Integer senderId);

    public abstract AppointmentBuilder setStartTime(String startTime);

    public abstract AppointmentBuilder setRecipientId(Integer recipientId);

    public abstract AppointmentBuilder setEndTime(String endTime);

    public abstract AppointmentBuilder setStatus(Integer status);

    public abstract AppointmentBuilder setTitle(String title);

    public abstract AppointmentBuilder setHbpAppointment(Integer hbpAppointment);

    public abstract AppointmentBuilder setLocation(String location);

    public abstract AppointmentBuilder setSender(String sender);

    public abstract AppointmentBuilder setRecipient(String recipient);

    public abstract AppointmentBuilder setSenderType(String senderType);

    public abstract AppointmentBuilder setRecipientType(String recipientType);

    public abstract AppointmentBuilder setTableType(String tableType);

    public abstract AppointmentBuilder setMessage(String message);

    public abstract AppointmentBuilder setNotes(String notes);
  }
}
