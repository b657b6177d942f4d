/*
 * Builds immutable appointment values by passing twenty fields up to $$AutoValue_Appointment, and
 * converts them to and from JSON objects through the nested Gson TypeAdapter. The adapter fetches
 * one Gson adapter per property when constructed. write emits each property under a fixed JSON
 * name in a fixed order. read fills locals from matching names and then constructs an
 * AutoValue_Appointment. The same name-to-property mapping appears in both methods, so renaming a
 * JSON key means changing it in write and read together.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Appointment extends $$AutoValue_Appointment {

    /**
     * Forwards the twenty values to the parent constructor unchanged and in parameter order;
     * swapping two same-typed arguments, such as startTime and endTime, would compile and silently
     * mix them up.
     */
    $AutoValue_Appointment(
            Integer id,
            String date,
            String startTime,
            String endTime,
            String title,
            String location,
            Integer senderId,
            Integer recipientId,
            String sender,
            String recipient,
            String senderType,
            String recipientType,
            Integer status,
            Integer hbpAppointment,
            String tableType,
            String message,
            String notes,
            Boolean synced,
            Boolean local,
            Integer rowId) {
        super(id, date, startTime, endTime, title, location, senderId, recipientId, sender, recipient, senderType, recipientType, status, hbpAppointment, tableType, message, notes, synced, local, rowId);
    }

    /**
     * Maps an Appointment to one JSON object and back. An instance holds only the per-property
     * adapters and default values, and nothing in this class changes them after construction, so
     * one instance serves many reads and writes.
     */
    public static final class AppointmentTypeAdapter extends TypeAdapter<Appointment> {
        /**
         * Delegate adapters, one per property, used by both write and read to convert that
         * property's value.
         */
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> dateAdapter;
        private final TypeAdapter<String> startTimeAdapter;
        private final TypeAdapter<String> endTimeAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> locationAdapter;
        private final TypeAdapter<Integer> senderIdAdapter;
        private final TypeAdapter<Integer> recipientIdAdapter;
        private final TypeAdapter<String> senderAdapter;
        private final TypeAdapter<String> recipientAdapter;
        private final TypeAdapter<String> senderTypeAdapter;
        private final TypeAdapter<String> recipientTypeAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<Integer> hbpAppointmentAdapter;
        private final TypeAdapter<String> tableTypeAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<String> notesAdapter;
        private final TypeAdapter<Boolean> syncedAdapter;
        private final TypeAdapter<Boolean> localAdapter;
        private final TypeAdapter<Integer> rowIdAdapter;
        /**
         * Starting values for read: a property whose key is absent, or present with JSON null,
         * keeps this value, which is null, so such properties come out null.
         */
        private Integer defaultId = null;
        private String defaultDate = null;
        private String defaultStartTime = null;
        private String defaultEndTime = null;
        private String defaultTitle = null;
        private String defaultLocation = null;
        private Integer defaultSenderId = null;
        private Integer defaultRecipientId = null;
        private String defaultSender = null;
        private String defaultRecipient = null;
        private String defaultSenderType = null;
        private String defaultRecipientType = null;
        private Integer defaultStatus = null;
        private Integer defaultHbpAppointment = null;
        private String defaultTableType = null;
        private String defaultMessage = null;
        private String defaultNotes = null;
        private Boolean defaultSynced = null;
        private Boolean defaultLocal = null;
        private Integer defaultRowId = null;

        /**
         * Each getAdapter call returns Gson's adapter for that type, including any adapter
         * registered on this Gson for Integer, String or Boolean, so such registrations change how
         * these properties are read and written.
         */
        public AppointmentTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.dateAdapter = gson.getAdapter(String.class);
            this.startTimeAdapter = gson.getAdapter(String.class);
            this.endTimeAdapter = gson.getAdapter(String.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.locationAdapter = gson.getAdapter(String.class);
            this.senderIdAdapter = gson.getAdapter(Integer.class);
            this.recipientIdAdapter = gson.getAdapter(Integer.class);
            this.senderAdapter = gson.getAdapter(String.class);
            this.recipientAdapter = gson.getAdapter(String.class);
            this.senderTypeAdapter = gson.getAdapter(String.class);
            this.recipientTypeAdapter = gson.getAdapter(String.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.hbpAppointmentAdapter = gson.getAdapter(Integer.class);
            this.tableTypeAdapter = gson.getAdapter(String.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.notesAdapter = gson.getAdapter(String.class);
            this.syncedAdapter = gson.getAdapter(Boolean.class);
            this.localAdapter = gson.getAdapter(Boolean.class);
            this.rowIdAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Writes a null appointment as JSON null; otherwise writes one object with all twenty
         * names in a fixed order. A null property is handed to its adapter as null, so whether its
         * name appears depends on the writer's null-serialization setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, Appointment object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("ID");
            // Each value is written directly after its name; moving a write call away from its
            // name would put the value under the wrong key.
            idAdapter.write(jsonWriter, object.getId());
            jsonWriter.name("Date");
            dateAdapter.write(jsonWriter, object.getDate());
            jsonWriter.name("StartTime");
            startTimeAdapter.write(jsonWriter, object.getStartTime());
            jsonWriter.name("EndTime");
            endTimeAdapter.write(jsonWriter, object.getEndTime());
            jsonWriter.name("Title");
            titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("Location");
            locationAdapter.write(jsonWriter, object.getLocation());
            jsonWriter.name("SenderID");
            senderIdAdapter.write(jsonWriter, object.getSenderId());
            jsonWriter.name("RecipientID");
            recipientIdAdapter.write(jsonWriter, object.getRecipientId());
            jsonWriter.name("Sender");
            senderAdapter.write(jsonWriter, object.getSender());
            jsonWriter.name("Recipient");
            recipientAdapter.write(jsonWriter, object.getRecipient());
            jsonWriter.name("SenderType");
            senderTypeAdapter.write(jsonWriter, object.getSenderType());
            jsonWriter.name("RecipientType");
            recipientTypeAdapter.write(jsonWriter, object.getRecipientType());
            jsonWriter.name("Status");
            statusAdapter.write(jsonWriter, object.getStatus());
            jsonWriter.name("HBPAppointment");
            hbpAppointmentAdapter.write(jsonWriter, object.getHbpAppointment());
            jsonWriter.name("TableType");
            tableTypeAdapter.write(jsonWriter, object.getTableType());
            jsonWriter.name("Message");
            messageAdapter.write(jsonWriter, object.getMessage());
            jsonWriter.name("Notes");
            notesAdapter.write(jsonWriter, object.getNotes());
            jsonWriter.name("Synced");
            syncedAdapter.write(jsonWriter, object.getSynced());
            jsonWriter.name("Local");
            localAdapter.write(jsonWriter, object.getLocal());
            // rowId goes out under "_id", the same key read matches, so the two must stay in step.
            jsonWriter.name("_id");
            rowIdAdapter.write(jsonWriter, object.getRowId());
            jsonWriter.endObject();
        }

        /**
         * Reverse of write. A JSON null token yields a null Appointment; any other non-object
         * token, such as an array, makes beginObject throw.
         */
        @Override
        public Appointment read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Integer id = this.defaultId;
            String date = this.defaultDate;
            String startTime = this.defaultStartTime;
            String endTime = this.defaultEndTime;
            String title = this.defaultTitle;
            String location = this.defaultLocation;
            Integer senderId = this.defaultSenderId;
            Integer recipientId = this.defaultRecipientId;
            String sender = this.defaultSender;
            String recipient = this.defaultRecipient;
            String senderType = this.defaultSenderType;
            String recipientType = this.defaultRecipientType;
            Integer status = this.defaultStatus;
            Integer hbpAppointment = this.defaultHbpAppointment;
            String tableType = this.defaultTableType;
            String message = this.defaultMessage;
            String notes = this.defaultNotes;
            Boolean synced = this.defaultSynced;
            Boolean local = this.defaultLocal;
            Integer rowId = this.defaultRowId;
            // Pairs are read in whatever order they arrive, and a key that appears twice keeps the
            // later value: {"ID":7,"ID":9} gives id 9.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit JSON null is consumed and skipped rather than passed to the adapter,
                // so {"Title":null} leaves title at its default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Names match case-sensitively, so "id" or "Id" falls to the default branch and is
                // ignored.
                switch (_name) {
                    case "ID": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "Date": {
                        date = dateAdapter.read(jsonReader);
                        break;
                    }
                    case "StartTime": {
                        startTime = startTimeAdapter.read(jsonReader);
                        break;
                    }
                    case "EndTime": {
                        endTime = endTimeAdapter.read(jsonReader);
                        break;
                    }
                    case "Title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "Location": {
                        location = locationAdapter.read(jsonReader);
                        break;
                    }
                    case "SenderID": {
                        senderId = senderIdAdapter.read(jsonReader);
                        break;
                    }
                    case "RecipientID": {
                        recipientId = recipientIdAdapter.read(jsonReader);
                        break;
                    }
                    case "Sender": {
                        sender = senderAdapter.read(jsonReader);
                        break;
                    }
                    case "Recipient": {
                        recipient = recipientAdapter.read(jsonReader);
                        break;
                    }
                    case "SenderType": {
                        senderType = senderTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "RecipientType": {
                        recipientType = recipientTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "Status": {
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "HBPAppointment": {
                        hbpAppointment = hbpAppointmentAdapter.read(jsonReader);
                        break;
                    }
                    case "TableType": {
                        tableType = tableTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "Message": {
                        message = messageAdapter.read(jsonReader);
                        break;
                    }
                    case "Notes": {
                        notes = notesAdapter.read(jsonReader);
                        break;
                    }
                    case "Synced": {
                        synced = syncedAdapter.read(jsonReader);
                        break;
                    }
                    case "Local": {
                        local = localAdapter.read(jsonReader);
                        break;
                    }
                    case "_id": {
                        rowId = rowIdAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped; skipValue consumes a whole nested object or array,
                    // leaving the reader on the next name. For {"ID":7,"Extra":{"a":1}} only id is
                    // set.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace after the loop, then passes all twenty values to
            // AutoValue_Appointment in constructor order.
            jsonReader.endObject();
            return new AutoValue_Appointment(id, date, startTime, endTime, title, location, senderId, recipientId, sender, recipient, senderType, recipientType, status, hbpAppointment, tableType, message, notes, synced, local, rowId);
        }
    }
}
