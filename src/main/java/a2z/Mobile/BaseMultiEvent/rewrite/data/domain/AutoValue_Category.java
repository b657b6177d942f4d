/*
 * Holds one category's five values immutably and converts it to and from JSON through the nested
 * Gson adapter. The adapter's write emits the fields under capitalised keys, and its read accepts
 * them back in any order, builds a new instance, and leaves absent or null keys at their defaults.
 * equals, hashCode and toString cover the same five fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Category extends Category {

    private final String code;
    private final Integer note;
    private final Integer capacity;
    private final String label;
    private final String order;

    /**
     * Any argument may be null; the values are stored as given without checks.
     */
    AutoValue_Category(
            String code,
            Integer note,
            Integer capacity,
            String label,
            String order) {
        this.code = code;
        this.note = note;
        this.capacity = capacity;
        this.label = label;
        this.order = order;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public Integer getNote() {
        return note;
    }

    @Override
    public Integer getCapacity() {
        return capacity;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getOrder() {
        return order;
    }

    @Override
    public String toString() {
        // A null field prints as the word null, and the labels match the JSON keys used by the
        // adapter.
        return "Category{"
                + "Code=" + code + ", "
                + "Note=" + note + ", "
                + "Capacity=" + capacity + ", "
                + "Label=" + label + ", "
                + "Order=" + order
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other object's getters are used, so any Category can compare equal; a null field
        // equals only a null value.
        if (o instanceof Category) {
            Category that = (Category) o;
            return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
                    && ((this.note == null) ? (that.getNote() == null) : this.note.equals(that.getNote()))
                    && ((this.capacity == null) ? (that.getCapacity() == null) : this.capacity.equals(that.getCapacity()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()))
                    && ((this.order == null) ? (that.getOrder() == null) : this.order.equals(that.getOrder()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply by 1000003, then XOR in the next field's hash, with null counting as 0 and
        // overflow wrapping. Example: code null gives 1 * 1000003 = 1000003, then 1000003 ^ 0 =
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (note == null) ? 0 : note.hashCode();
        h *= 1000003;
        h ^= (capacity == null) ? 0 : capacity.hashCode();
        h *= 1000003;
        h ^= (label == null) ? 0 : label.hashCode();
        h *= 1000003;
        h ^= (order == null) ? 0 : order.hashCode();
        return h;
    }

    /**
     * Converts a Category to and from a JSON object with the keys Code, Note, Capacity, Label and
     * Order.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Category> {
        private final TypeAdapter<String> codeAdapter;
        private final TypeAdapter<Integer> noteAdapter;
        private final TypeAdapter<Integer> capacityAdapter;
        private final TypeAdapter<String> labelAdapter;
        private final TypeAdapter<String> orderAdapter;
        /**
         * These start as null and seed each local in read, so a key that is missing or null in the
         * input yields this value.
         */
        private String defaultCode = null;
        private Integer defaultNote = null;
        private Integer defaultCapacity = null;
        private String defaultLabel = null;
        private String defaultOrder = null;

        /**
         * Delegate adapters are fetched once from the given Gson instance and reused for every
         * read and write.
         */
        public GsonTypeAdapter(Gson gson) {
            this.codeAdapter = gson.getAdapter(String.class);
            this.noteAdapter = gson.getAdapter(Integer.class);
            this.capacityAdapter = gson.getAdapter(Integer.class);
            this.labelAdapter = gson.getAdapter(String.class);
            this.orderAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Category object) throws IOException {
            // A null Category is written as a JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys are written in a fixed order, each followed by the value from its delegate
            // adapter.
            jsonWriter.beginObject();
            jsonWriter.name("Code");
            codeAdapter.write(jsonWriter, object.getCode());
            jsonWriter.name("Note");
            noteAdapter.write(jsonWriter, object.getNote());
            jsonWriter.name("Capacity");
            capacityAdapter.write(jsonWriter, object.getCapacity());
            jsonWriter.name("Label");
            labelAdapter.write(jsonWriter, object.getLabel());
            jsonWriter.name("Order");
            orderAdapter.write(jsonWriter, object.getOrder());
            jsonWriter.endObject();
        }

        @Override
        public Category read(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null Category; nextNull consumes the token so the reader stays
            // positioned correctly.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String code = this.defaultCode;
            Integer note = this.defaultNote;
            Integer capacity = this.defaultCapacity;
            String label = this.defaultLabel;
            String order = this.defaultOrder;
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, leaving that field at its default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive, so a key such as "code" falls to the
                // default branch.
                switch (_name) {
                    case "Code": {
                        code = codeAdapter.read(jsonReader);
                        break;
                    }
                    case "Note": {
                        note = noteAdapter.read(jsonReader);
                        break;
                    }
                    case "Capacity": {
                        capacity = capacityAdapter.read(jsonReader);
                        break;
                    }
                    case "Label": {
                        label = labelAdapter.read(jsonReader);
                        break;
                    }
                    case "Order": {
                        order = orderAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys have their whole value skipped, nested content included, so
                    // parsing continues with the next key.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Fields never seen in the object are passed as their defaults, null here, so the
            // result may have any field null.
            return new AutoValue_Category(code, note, capacity, label, order);
        }
    }
}
