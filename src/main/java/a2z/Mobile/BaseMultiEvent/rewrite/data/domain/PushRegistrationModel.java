/*
 * Provides a concrete TokenJson record of five registration values and a Gson TypeAdapter that
 * writes and reads PushRegistration objects as a JSON object with the keys Dbguid, Eventid,
 * ChirpeEventId, DeviceType and Token. Writing emits the five keys in that fixed order through
 * per-field adapters. Reading starts from the adapter's default values, overwrites them with each
 * key that has a non-null value, skips unknown keys and builds a PushRegistrationModel.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class PushRegistrationModel extends TokenJson {

    /**
     * Passes all five values to TokenJson unchanged.
     */
    PushRegistrationModel(String dbguid, Integer eventid, Integer chirpeEventId, String deviceType, String token) {
        super(dbguid, eventid, chirpeEventId, deviceType, token);
    }

    public static final class PushRegistrationAdapter extends TypeAdapter<PushRegistration> {
        private final TypeAdapter<String> dbguidAdapter;
        private final TypeAdapter<Integer> eventidAdapter;
        private final TypeAdapter<Integer> chirpeEventIdAdapter;
        private final TypeAdapter<String> deviceTypeAdapter;
        private final TypeAdapter<String> tokenAdapter;

        /**
         * These are the defaults used when a key is absent or null in the input; they start null
         * and nothing in this class changes them, so such keys come out null in the result.
         */
        private String dbguid = null;
        private Integer eventid = null;
        private Integer chirpeEventId = null;
        private String deviceType = null;
        private String token = null;

        /**
         * Looks up one adapter per field once, here in the constructor, so each read and write
         * reuses them instead of asking Gson every time.
         */
        public PushRegistrationAdapter(Gson gson) {
            this.dbguidAdapter = gson.getAdapter(String.class);
            this.eventidAdapter = gson.getAdapter(Integer.class);
            this.chirpeEventIdAdapter = gson.getAdapter(Integer.class);
            this.deviceTypeAdapter = gson.getAdapter(String.class);
            this.tokenAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter writer, PushRegistration value) throws IOException {

            // A null value becomes a JSON null rather than an object, and read turns that JSON
            // null back into null.
            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.beginObject();

            writer.name("Dbguid");
            dbguidAdapter.write(writer, value.getDbguid());

            writer.name("Eventid");
            eventidAdapter.write(writer, value.getEventid());

            writer.name("ChirpeEventId");
            chirpeEventIdAdapter.write(writer, value.getChirpeEventId());

            writer.name("DeviceType");
            deviceTypeAdapter.write(writer, value.getDeviceType());

            writer.name("Token");
            tokenAdapter.write(writer, value.getToken());

            writer.endObject();
        }

        @Override
        public PushRegistration read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            reader.beginObject();
            // Copying the defaults into locals keeps each read independent, so one call's values
            // never carry over to the next through the adapter's fields.
            String defaultDbguid = dbguid;
            Integer defaultEventid = eventid;
            Integer defaultChirpeEventId = chirpeEventId;
            String defaultDeviceType = deviceType;
            String defaultToken = token;

            while (reader.hasNext()) {
                String name = reader.nextName();
                // An explicit JSON null is consumed and ignored, leaving the default in place, so
                // a key given as null reads the same as a missing key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (name) {
                    case "Dbguid":
                        defaultDbguid = dbguidAdapter.read(reader);
                        break;
                    case "Eventid":
                        defaultEventid = eventidAdapter.read(reader);
                        break;
                    case "ChirpeEventId":
                        defaultChirpeEventId = chirpeEventIdAdapter.read(reader);
                        break;
                    case "DeviceType":
                        defaultDeviceType = deviceTypeAdapter.read(reader);
                        break;
                    case "Token":
                        defaultToken = tokenAdapter.read(reader);
                        break;
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new PushRegistrationModel(
                    defaultDbguid,
                    defaultEventid,
                    defaultChirpeEventId,
                    defaultDeviceType,
                    defaultToken
            );
        }
    }
}
