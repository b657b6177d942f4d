/*
 * Holds one content record as an immutable value with nine properties, and gives it value-based
 * equality, hashing and a readable string form. Instances come from the package-private
 * constructor or from the nested Builder. The Builder's setters reject null for required
 * properties, and its build() lists every required property still unset before it calls the
 * constructor. id, enabled, name, description, address and featured are required. city, state and
 * country may be null, and equals, hashCode and toString handle null for those three.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/**
 * All fields are final and set only in the constructor, so an instance never changes after
 * creation; each getter below overrides one declared by ContentRecord.
 */
final class AutoValue_ContentRecord extends ContentRecord {

    private final Integer id;
    private final Boolean enabled;
    private final String name;
    private final String description;
    private final String address;
    private final String city;
    private final String state;
    private final String country;
    private final Boolean featured;

    AutoValue_ContentRecord(
            Integer id,
            Boolean enabled,
            String name,
            String description,
            String address,
            String city,
            String state,
            String country,
            Boolean featured) {
        // Required properties are checked in declaration order, so when several are null the
        // exception names only the first one met: a null id and a null name give "Null id".
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (enabled == null) {
            throw new NullPointerException("Null enabled");
        }
        this.enabled = enabled;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (address == null) {
            throw new NullPointerException("Null address");
        }
        this.address = address;
        // city, state and country are stored without a check, so null is a legal value for these
        // three and the other members must cope with it.
        this.city = city;
        this.state = state;
        this.country = country;
        if (featured == null) {
            throw new NullPointerException("Null featured");
        }
        this.featured = featured;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public Boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public Boolean isFeatured() {
        return featured;
    }

    @Override
    public String toString() {
        return "ContentRecord{"
                + "id=" + id + ", "
                + "enabled=" + enabled + ", "
                + "name=" + name + ", "
                + "description=" + description + ", "
                + "address=" + address + ", "
                + "city=" + city + ", "
                + "state=" + state + ", "
                + "country=" + country + ", "
                + "featured=" + featured
                + "}";
    }

    /**
     * Accepts any ContentRecord, not only this class, and reads the other side through its
     * getters. Required fields are compared with equals on this object's non-null values. For
     * optional fields, two nulls count as equal and null against a value counts as unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentRecord) {
            ContentRecord that = (ContentRecord) o;
            return (this.id.equals(that.getId()))
                    && (this.enabled.equals(that.isEnabled()))
                    && (this.name.equals(that.getName()))
                    && (this.description.equals(that.getDescription()))
                    && (this.address.equals(that.getAddress()))
                    && ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()))
                    && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
                    && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
                    && (this.featured.equals(that.isFeatured()));
        }
        return false;
    }

    /**
     * Folds the properties in declaration order: multiply by 1000003, then XOR the property's
     * hash, with a null optional property contributing 0. Records that are equal under equals
     * therefore share a hash. Example: h starts at 1 and becomes 1000003; for an id of 5, 1000003
     * ^ 5 gives 1000006. Overflow simply wraps in int arithmetic.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= enabled.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= address.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : state.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= featured.hashCode();
        return h;
    }

    /**
     * Mutable accumulator whose fields all start null; each setter returns the builder so calls
     * can be chained before build().
     */
    static final class Builder extends ContentRecord.ContentRecordBuilder {
        private Integer id;
        private Boolean enabled;
        private String name;
        private String description;
        private String address;
        private String city;
        private String state;
        private String country;
        private Boolean featured;

        Builder() {
        }

        @Override
        public ContentRecord.ContentRecordBuilder setId(final Integer id) {
            // Rejecting null here makes a bad value fail at the setter call, not later inside
            // build().
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public ContentRecord.ContentRecordBuilder setEnabled(final Boolean enabled) {
            if (enabled == null) {
                throw new NullPointerException("Null enabled");
            }
            this.enabled = enabled;
            return this;
        }

        @Override
        public ContentRecord.ContentRecordBuilder setName(final String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public ContentRecord.ContentRecordBuilder setDescription(final String description) {
            if (description == null) {
                throw new NullPointerException("Null description");
            }
            this.description = description;
            return this;
        }

        @Override
        public ContentRecord.ContentRecordBuilder setAddress(final String address) {
            if (address == null) {
                throw new NullPointerException("Null address");
            }
            this.address = address;
            return this;
        }

        @Override
        public ContentRecord.ContentRecordBuilder setCity(final String city) {
            // No null check, matching the constructor's optional treatment; passing null clears an
            // earlier value.
            this.city = city;
            return this;
        }

        @Override
        public ContentRecord.ContentRecordBuilder setState(final String state) {
            this.state = state;
            return this;
        }

        @Override
        public ContentRecord.ContentRecordBuilder setFeatured(final Boolean featured) {
            if (featured == null) {
                throw new NullPointerException("Null featured");
            }
            this.featured = featured;
            return this;
        }

        /**
         * Collects the name of every unset required property before throwing once, so a caller
         * sees all gaps together. With only id set, the message is "Missing required properties:
         * enabled name description address featured".
         */
        @Override
        public ContentRecord build() {
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.enabled == null) {
                missing += " enabled";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (this.description == null) {
                missing += " description";
            }
            if (this.address == null) {
                missing += " address";
            }
            if (this.featured == null) {
                missing += " featured";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Optional properties that were never set pass through as null, and the constructor
            // repeats the required-property checks.
            return new AutoValue_ContentRecord(this.id, this.enabled, this.name, this.description, this.address, this.city, this.state, this.country, this.featured);
        }
    }
}
