/*
 * Immutable beacon record of seven values, of which uuid must be non-null and beaconId and major
 * are primitive ints; the other four may be null. Value-based equals and hashCode call methods on
 * uuid directly, relying on the constructor's null check.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Beacon extends Beacon {

    private final int beaconId;
    private final String uuid;
    private final int major;
    private final Integer minor;
    private final String label;
    private final String description;
    private final Integer range;

    $AutoValue_Beacon(
            int beaconId,
            String uuid,
            int major,
            Integer minor,
            String label,
            String description,
            Integer range) {
        this.beaconId = beaconId;
        // Rejects a null uuid with "Null UUID" before storing it, so equals and hashCode can call
        // uuid methods without a null test.
        if (uuid == null) {
            throw new NullPointerException("Null UUID");
        }
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.description = description;
        this.range = range;
    }

    @Override
    public int getBeaconId() {
        return beaconId;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public int getMajor() {
        return major;
    }

    @Override
    public Integer getMinor() {
        return minor;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Integer getRange() {
        return range;
    }

    /**
     * Null values print as "null"; labels such as BeaconID and UUID differ from the getter names.
     */
    @Override
    public String toString() {
        return "Beacon{"
                + "BeaconID=" + beaconId + ", "
                + "UUID=" + uuid + ", "
                + "Major=" + major + ", "
                + "Minor=" + minor + ", "
                + "Label=" + label + ", "
                + "Description=" + description + ", "
                + "Range=" + range
                + "}";
    }

    /**
     * Accepts any Beacon implementation; the int fields compare with ==, uuid with equals, and the
     * nullable boxed and string fields treat two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Beacon) {
            Beacon that = (Beacon) o;
            return (this.beaconId == that.getBeaconId())
                    && (this.uuid.equals(that.getUuid()))
                    && (this.major == that.getMajor())
                    && ((this.minor == null) ? (that.getMinor() == null) : this.minor.equals(that.getMinor()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()))
                    && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
                    && ((this.range == null) ? (that.getRange() == null) : this.range.equals(that.getRange()));
        }
        return false;
    }

    /**
     * The int fields are XORed in as their own values. With beaconId 3 the first step gives
     * 1000003 ^ 3 = 1000000; every later field multiplies by 1000003 first, so the same value in a
     * different field changes the result.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= beaconId;
        h *= 1000003;
        h ^= uuid.hashCode();
        h *= 1000003;
        h ^= major;
        h *= 1000003;
        h ^= (minor == null) ? 0 : minor.hashCode();
        h *= 1000003;
        h ^= (label == null) ? 0 : label.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (range == null) ? 0 : range.hashCode();
        return h;
    }
}
