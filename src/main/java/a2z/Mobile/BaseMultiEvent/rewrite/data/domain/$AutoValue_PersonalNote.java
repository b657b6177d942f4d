/*
 * Reads and writes personal notes as JSON objects whose keys are Uuid, Title, Body, CreatedAt and
 * UpdatedAt. The outer class only forwards its five values to $$AutoValue_PersonalNote. The nested
 * GsonTypeAdapter takes one delegate adapter per property from the Gson instance once, at
 * construction. Writing emits every key in a fixed order. Reading starts from default values,
 * overwrites them for each recognised non-null key, and then builds an AutoValue_PersonalNote.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;

abstract class $AutoValue_PersonalNote extends $$AutoValue_PersonalNote {

    $AutoValue_PersonalNote(
            UUID uuid,
            String title,
            String body,
            long createdAt,
            long updatedAt) {
        super(uuid, title, body, createdAt, updatedAt);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PersonalNote> {
        private final TypeAdapter<UUID> uuidAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> bodyAdapter;
        private final TypeAdapter<Long> createdAtAdapter;
        private final TypeAdapter<Long> updatedAtAdapter;
        /**
         * Values used for any property whose key is missing or null in the input: null for the
         * references and 0 for the two timestamps.
         */
        private UUID defaultUuid = null;
        private String defaultTitle = null;
        private String defaultBody = null;
        private long defaultCreatedAt = 0L;
        private long defaultUpdatedAt = 0L;

        public GsonTypeAdapter(Gson gson) {
            this.uuidAdapter = gson.getAdapter(UUID.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.bodyAdapter = gson.getAdapter(String.class);
            this.createdAtAdapter = gson.getAdapter(Long.class);
            this.updatedAtAdapter = gson.getAdapter(Long.class);
        }

        /**
         * A null note becomes a JSON null instead of an object. Each property goes through its own
         * adapter, so whether a null title or body appears as a null entry follows the
         * JsonWriter's own null-serialization setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, PersonalNote object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("Uuid");
            uuidAdapter.write(jsonWriter, object.getUuid());
            jsonWriter.name("Title");
            titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("Body");
            bodyAdapter.write(jsonWriter, object.getBody());
            jsonWriter.name("CreatedAt");
            createdAtAdapter.write(jsonWriter, object.getCreatedAt());
            jsonWriter.name("UpdatedAt");
            updatedAtAdapter.write(jsonWriter, object.getUpdatedAt());
            jsonWriter.endObject();
        }

        @Override
        public PersonalNote read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            UUID uuid = this.defaultUuid;
            String title = this.defaultTitle;
            String body = this.defaultBody;
            long createdAt = this.defaultCreatedAt;
            long updatedAt = this.defaultUpdatedAt;
            // Keys may arrive in any order, and a repeated key keeps its last non-null value. An
            // explicit null is consumed and skipped, so it leaves the current value in place
            // rather than erasing it.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "Uuid": {
                        uuid = uuidAdapter.read(jsonReader);
                        break;
                    }
                    case "Title": {
                        title = titleAdapter.read(jsonReader);
                        break;
                    }
                    case "Body": {
                        body = bodyAdapter.read(jsonReader);
                        break;
                    }
                    case "CreatedAt": {
                        createdAt = createdAtAdapter.read(jsonReader);
                        break;
                    }
                    case "UpdatedAt": {
                        updatedAt = updatedAtAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped whole, including nested arrays or objects, so extra
                    // fields do not break parsing. Example: {"Title":"A","Extra":[1],"Body":null}
                    // yields title "A", body null and both timestamps 0.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_PersonalNote(uuid, title, body, createdAt, updatedAt);
        }
    }
}
