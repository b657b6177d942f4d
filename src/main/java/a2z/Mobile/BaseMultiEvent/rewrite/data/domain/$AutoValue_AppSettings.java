/*
 * Holds one settings record as four values (id, key, value, type) fixed at construction and read
 * only through getters. Equality and hashing use all four values, so two instances with the same
 * values behave as the same key in hash maps and sets.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_AppSettings extends AppSettings {

    private final Integer id;
    private final String key;
    private final String value;
    private final String type;

    /**
     * Accepts null for any of the four values; nothing is checked.
     */
    $AutoValue_AppSettings(
            Integer id,
            String key,
            String value,
            String type) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AppSettings{"
                + "_id=" + id + ", "
                + "SettingKey=" + key + ", "
                + "SettingValue=" + value + ", "
                + "SettingType=" + type
                + "}";
    }

    /**
     * Compares through the other object's getters, so any AppSettings with equal values matches,
     * not only this class; two nulls in the same field count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppSettings) {
            AppSettings that = (AppSettings) o;
            return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.key == null) ? (that.getKey() == null) : this.key.equals(that.getKey()))
                    && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()))
                    && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
     * using 0 for null. For id 5 the first step gives 1000003 ^ 5 = 1000006; later products wrap
     * on int overflow.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        return h;
    }
}
