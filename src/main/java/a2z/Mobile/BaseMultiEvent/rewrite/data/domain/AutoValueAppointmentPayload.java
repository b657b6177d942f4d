/*
 * Supplies the concrete appointment payload class and its Gson TypeAdapter. The subclass only
 * forwards its ten values to the AppointmentPost constructor. The adapter writes an
 * AppointmentPayload as a JSON object with the fixed names CoID, AppointmentType, Id, StartTime,
 * Status, BoothID, Notes, EndTime, Title and Message, and reads such an object back into a new
 * instance. Each field's value is handled by a delegate Gson adapter that is looked up once, in
 * the constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValueAppointmentPayload extends AppointmentPost {

    /**
     * Arguments are passed on unchanged and in the same order; no null checks are made here.
     */
    AutoValueAppointmentPayload(String coId, String appointmentType, String id, String startTime, Integer status, String boothId, String notes, String endTime, String title, String message) {
        super(coId, appointmentType, id, startTime, status, boothId, notes, endTime, title, message);
    }

    /**
     * Returned by AppointmentPayload.typeAdapter. Nothing in this class reassigns its delegates or
     * defaults after construction.
     */
    public static final class AppointmentPayloadTypeAdapter extends TypeAdapter<AppointmentPayload> {
        /**
         * There is one delegate per field: nine for String and one, statusAdapter, for Integer.
         */
        private final TypeAdapter<String> coIdAdapter;
        private final TypeAdapter<String> appointmentTypeAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> startTimeAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<String> boothIdAdapter;
        private final TypeAdapter<String> notesAdapter;
        private final TypeAdapter<String> endTimeAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> messageAdapter;
        /**
         * These are the starting values for read. A field that is missing from the JSON, or
         * present as null, keeps its default, and all ten defaults are null.
         */
        private String defaultCoId = null;
        private String defaultAppointmentType = null;
        private String defaultId = null;
        private String defaultStartTime = null;
        private Integer defaultStatus = null;
        private String defaultBoothId = null;
        private String defaultNotes = null;
        private String defaultEndTime = null;
        private String defaultTitle = null;
        private String defaultMessage = null;

        /**
         * Fetches every delegate from the given Gson up front, so read and write do not look
         * anything up per call.
         */
        public AppointmentPayloadTypeAdapter(Gson gson) {
            this.coIdAdapter = gson.getAdapter(String.class);
            this.appointmentTypeAdapter = gson.getAdapter(String.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.startTimeAdapter = gson.getAdapter(String.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.boothIdAdapter = gson.getAdapter(String.class);
            this.notesAdapter = gson.getAdapter(String.class);
            this.endTimeAdapter = gson.getAdapter(String.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.messageAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, AppointmentPayload object) throws IOException {
            // A null payload is written as a bare JSON null, not as an object.
            if(object == null) {
                jsonWriter.nullValue();
            } else {
                // Every name is written, in a fixed order. A null field value is passed to its
                // delegate, which writes null; whether that name and null appear in the output
                // depends on the writer's null-serialization setting.
                jsonWriter.beginObject();
                jsonWriter.name("CoID");
                this.coIdAdapter.write(jsonWriter, object.getCoId());
                jsonWriter.name("AppointmentType");
                this.appointmentTypeAdapter.write(jsonWriter, object.getAppointmentType());
                jsonWriter.name("Id");
                this.idAdapter.write(jsonWriter, object.getId());
                jsonWriter.name("StartTime");
                this.startTimeAdapter.write(jsonWriter, object.getStartTime());
                jsonWriter.name("Status");
                this.statusAdapter.write(jsonWriter, object.getStatus());
                jsonWriter.name("BoothID");
                this.boothIdAdapter.write(jsonWriter, object.getBoothId());
                jsonWriter.name("Notes");
                this.notesAdapter.write(jsonWriter, object.getNotes());
                jsonWriter.name("EndTime");
                this.endTimeAdapter.write(jsonWriter, object.getEndTime());
                jsonWriter.name("Title");
                this.titleAdapter.write(jsonWriter, object.getTitle());
                jsonWriter.name("Message");
                this.messageAdapter.write(jsonWriter, object.getMessage());
                jsonWriter.endObject();
            }

        }

        @Override
        public AppointmentPayload read(JsonReader jsonReader) throws IOException {
            AppointmentPayload object;
            // Consumes a JSON null and returns a null payload, matching what write does for null.
            if(jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                object = null;
            } else {
                jsonReader.beginObject();
                String coId = this.defaultCoId;
                String appointmentType = this.defaultAppointmentType;
                String id = this.defaultId;
                String startTime = this.defaultStartTime;
                Integer status = this.defaultStatus;
                String boothId = this.defaultBoothId;
                String notes = this.defaultNotes;
                String endTime = this.defaultEndTime;
                String title = this.defaultTitle;
                String message = this.defaultMessage;

                // Walks every name in the object. Names are case-sensitive, fields may arrive in
                // any order, and a repeated name overwrites the earlier value. For example,
                // {"Id":"7","Status":2,"Extra":true} gives id "7", status 2 and null for every
                // other field.
                while(jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // An explicit null is consumed and the field keeps its default, so a null
                    // value and an absent name read the same.
                    if(jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                    } else {
                        switch(name) {
                            case "CoID":
                                coId = this.coIdAdapter.read(jsonReader);
                                break;
                            case "AppointmentType":
                                appointmentType = this.appointmentTypeAdapter.read(jsonReader);
                                break;
                            case "Id":
                                id = this.idAdapter.read(jsonReader);
                                break;
                            case "StartTime":
                                startTime = this.startTimeAdapter.read(jsonReader);
                                break;
                            case "Status":
                                status = this.statusAdapter.read(jsonReader);
                                break;
                            case "BoothID":
                                boothId = this.boothIdAdapter.read(jsonReader);
                                break;
                            case "Notes":
                                notes = this.notesAdapter.read(jsonReader);
                                break;
                            case "EndTime":
                                endTime = this.endTimeAdapter.read(jsonReader);
                                break;
                            case "Title":
                                title = this.titleAdapter.read(jsonReader);
                                break;
                            case "Message":
                                message = this.messageAdapter.read(jsonReader);
                                break;
                            // The value of an unknown name is skipped, which keeps the reader
                            // positioned on the next name.
                            default:
                                jsonReader.skipValue();
                        }
                    }
                }

                jsonReader.endObject();
                // Builds the concrete subclass, so every non-null read result is an
                // AutoValueAppointmentPayload.
                object = new AutoValueAppointmentPayload(coId, appointmentType, id, startTime, status, boothId, notes, endTime, title, message);
            }

            return object;
        }
    }

}
