/*
 * Defines the ten-field appointment payload that is exchanged as JSON. It is created through a
 * builder and serialized through a Gson adapter. typeAdapter() returns the adapter in
 * AutoValueAppointmentPayload, which reads these getters when writing and constructs an
 * AutoValueAppointmentPayload when reading.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AppointmentPayload {

    public static AppointmentPayloadBuilder builder() {
        // Builder implementation comes from AppointmentPost.
        return new AppointmentPost.Builder();
    }

    public static TypeAdapter<AppointmentPayload> typeAdapter(Gson gson) {
        return new AutoValueAppointmentPayload.AppointmentPayloadTypeAdapter(gson);
    }

    /**
     * The getters and the builder setters are package-private, so only code in this package, such
     * as the Gson adapter, can read or set the fields.
     */
    abstract String getCoId();
    abstract String getAppointmentType();
    abstract String getId();
    abstract String getStartTime();
    /**
     * Status is the only field that is not a String; it is handled by Gson's Integer adapter
     * rather than the String one.
     */
    abstract Integer getStatus();
    abstract String getBoothId();
    abstract String getNotes();
    abstract String getEndTime();
    abstract String getTitle();
    abstract String getMessage();

    public abstract static class AppointmentPayloadBuilder {
        abstract AppointmentPayloadBuilder setCoId(String value);
        abstract AppointmentPayloadBuilder setAppointmentType(String value);
        abstract AppointmentPayloadBuilder setId(String value);
        abstract AppointmentPayloadBuilder setStartTime(String value);
        abstract AppointmentPayloadBuilder setStatus(Integer value);
        abstract AppointmentPayloadBuilder setBoothId(String value);
        abstract AppointmentPayloadBuilder setNotes(String value);
        abstract AppointmentPayloadBuilder setEndTime(String value);
        abstract AppointmentPayloadBuilder setTitle(String value);
        abstract AppointmentPayloadBuilder setMessage(String value);

        public abstract AppointmentPayload build();
    }

}
