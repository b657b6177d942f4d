/*
 * Immutable four-value record whose getters expose its fields under the abstract type's names:
 * getId returns rowId, getParentId interfaceId, getName interfaceName and getValue
 * interfaceImageName. Any field may be null, and equals and hashCode use all four.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Interface extends Interface {
    private final Integer rowId;
    private final Integer interfaceId;
    private final String interfaceName;
    private final String interfaceImageName;

    $AutoValue_Interface(
            Integer rowId,
            Integer interfaceId,
            String interfaceName,
            String interfaceImageName) {
        this.rowId = rowId;
        this.interfaceId = interfaceId;
        this.interfaceName = interfaceName;
        this.interfaceImageName = interfaceImageName;
    }


    @Override
    public Integer getId() {
        return this.rowId;
    }


    @Override
    public Integer getParentId() {
        return this.interfaceId;
    }


    @Override
    public String getName() {
        return this.interfaceName;
    }


    @Override
    public String getValue() {
        return this.interfaceImageName;
    }

    @Override
    public String toString() {
        // Labels follow column-style names, with rowId printed as "_id".
        return "Interface{"
                + "_id=" + rowId + ", "
                + "InterfaceID=" + interfaceId + ", "
                + "InterfaceName=" + interfaceName + ", "
                + "InterfaceImageName=" + interfaceImageName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Interface) {
            Interface that = (Interface) o;
            // Each field is compared with the other object's getter that returns the same field
            // here, keeping the comparison in step with this class's own getters.
            return ((this.rowId == null) ? (that.getId() == null) : this.rowId.equals(that.getId()))
                    && ((this.interfaceId == null) ? (that.getParentId() == null) : this.interfaceId.equals(that.getParentId()))
                    && ((this.interfaceName == null) ? (that.getName() == null) : this.interfaceName.equals(that.getName()))
                    && ((this.interfaceImageName == null) ? (that.getValue() == null) : this.interfaceImageName.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with rowId null, h is 1000003 after the first two lines, and the next multiply
        // wraps the int to -721379959 before interfaceId is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= (rowId == null) ? 0 : this.rowId.hashCode();
        h *= 1000003;
        h ^= (interfaceId == null) ? 0 : this.interfaceId.hashCode();
        h *= 1000003;
        h ^= (interfaceName == null) ? 0 : this.interfaceName.hashCode();
        h *= 1000003;
        h ^= (interfaceImageName == null) ? 0 : this.interfaceImageName.hashCode();
        return h;
    }

}
