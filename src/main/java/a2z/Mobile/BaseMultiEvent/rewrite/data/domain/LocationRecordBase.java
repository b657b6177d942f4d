/*
 * Holds one immutable row of location details (two ids, name, description, address parts, phone,
 * url, contact, actual location and a nullable sequence) and returns them through getters that
 * override Event's. The constructor sets every field once, and afterwards they are only read.
 * Equality compares all fifteen values against any Event through its getters. The hash mixes the
 * same fifteen values in the same order, so two equal rows built by this class hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class LocationRecordBase extends Event {

    private final long id;
    private final long eventId;
    private final String name;
    private final String description;
    private final String address1;
    private final String address2;
    private final String city;
    private final String state;
    private final String zipCode;
    private final String country;
    private final String phone;
    private final String url;
    private final String contactName;
    private final String actualLocation;
    /**
     * Boxed, unlike the two ids, so a missing sequence stays null. equals and hashCode treat null
     * as a value of its own.
     */
    private final Long sequence;

    /**
     * Stores each argument as given, with no checks. Any String field and the sequence may be
     * null; the two ids are primitives and always have a value.
     */
    LocationRecordBase(
            long id,
            long eventId,
            String name,
            String description,
            String address1,
            String address2,
            String city,
            String state,
            String zipCode,
            String country,
            String phone,
            String url,
            String contactName,
            String actualLocation,
            Long sequence) {
        this.id = id;
        this.eventId = eventId;
        this.name = name;
        this.description = description;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
        this.phone = phone;
        this.url = url;
        this.contactName = contactName;
        this.actualLocation = actualLocation;
        this.sequence = sequence;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getEventId() {
        return eventId;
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
    public String getAddress1() {
        return address1;
    }

    @Override
    public String getAddress2() {
        return address2;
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
    public String getZipCode() {
        return zipCode;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getContactName() {
        return contactName;
    }

    @Override
    public String getActualLocation() {
        return actualLocation;
    }

    @Override
    public Long getSequence() {
        return sequence;
    }

    /**
     * Some labels differ from the field names: EventName for name, URL for url, Location for
     * actualLocation. Null fields print as the word null through string concatenation.
     */
    @Override
    public String toString() {
        return "Event{"
                + "ID=" + id + ", "
                + "EventID=" + eventId + ", "
                + "EventName=" + name + ", "
                + "Description=" + description + ", "
                + "Address1=" + address1 + ", "
                + "Address2=" + address2 + ", "
                + "City=" + city + ", "
                + "State=" + state + ", "
                + "ZipCode=" + zipCode + ", "
                + "Country=" + country + ", "
                + "Phone=" + phone + ", "
                + "URL=" + url + ", "
                + "ContactName=" + contactName + ", "
                + "Location=" + actualLocation + ", "
                + "Sequence=" + sequence
                + "}";
    }

    /**
     * Accepts any Event, not only this class, and reads the other side through its getters. A row
     * of another Event subclass with the same values therefore also compares equal. Each String
     * and the sequence compare null-safely: two nulls match, and null never matches a value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event that = (Event) o;
            // The ids compare with == as primitive longs, and the && chain stops at the first
            // field that differs.
            return (this.id == that.getId())
                    && (this.eventId == that.getEventId())
                    && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                    && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
                    && ((this.address1 == null) ? (that.getAddress1() == null) : this.address1.equals(that.getAddress1()))
                    && ((this.address2 == null) ? (that.getAddress2() == null) : this.address2.equals(that.getAddress2()))
                    && ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()))
                    && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
                    && ((this.zipCode == null) ? (that.getZipCode() == null) : this.zipCode.equals(that.getZipCode()))
                    && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
                    && ((this.phone == null) ? (that.getPhone() == null) : this.phone.equals(that.getPhone()))
                    && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
                    && ((this.contactName == null) ? (that.getContactName() == null) : this.contactName.equals(that.getContactName()))
                    && ((this.actualLocation == null) ? (that.getActualLocation() == null) : this.actualLocation.equals(that.getActualLocation()))
                    && ((this.sequence == null) ? (that.getSequence() == null) : this.sequence.equals(that.getSequence()));
        }
        return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, in the
     * same order equals checks them. Int overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A long is folded to an int by XOR of its high and low halves. Id 5 gives 0 ^ 5 = 5. Id
        // 4294967297 (high half 1, low half 1) gives an int of 0.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((eventId >>> 32) ^ eventId);
        h *= 1000003;
        // A null field contributes 0, which fits equals, where two nulls count as equal.
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (address1 == null) ? 0 : address1.hashCode();
        h *= 1000003;
        h ^= (address2 == null) ? 0 : address2.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : state.hashCode();
        h *= 1000003;
        h ^= (zipCode == null) ? 0 : zipCode.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (phone == null) ? 0 : phone.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (contactName == null) ? 0 : contactName.hashCode();
        h *= 1000003;
        h ^= (actualLocation == null) ? 0 : actualLocation.hashCode();
        h *= 1000003;
        h ^= (sequence == null) ? 0 : sequence.hashCode();
        return h;
    }
}
