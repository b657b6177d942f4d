/*
 * Holds five required, final fields and exposes them through getters overridden from Category:
 * getLabel returns dbguid, getOrder eventId, getCapacity chirpeEventId, getNote deviceType and
 * getCode token. The constructor rejects any null, so equals and hashCode can call methods on
 * every field without null checks. Equality compares against any Category through those getters,
 * and hashCode mixes the same five fields in the same order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class TokenJson extends Category {
    private final String dbguid;
    private final Integer eventId;
    private final Integer chirpeEventId;
    private final String deviceType;
    private final String token;

    /**
     * Checks each argument in declaration order and throws NullPointerException naming the first
     * null one, so no instance ever holds a null field.
     */
    TokenJson(String dbguid, Integer eventId, Integer chirpeEventId, String deviceType, String token) {
        if (dbguid == null) {
            throw new NullPointerException("Null Dbguid");
        }
        this.dbguid = dbguid;
        if (eventId == null) {
            throw new NullPointerException("Null Eventid");
        }
        this.eventId = eventId;
        if (chirpeEventId == null) {
            throw new NullPointerException("Null ChirpeEventId");
        }
        this.chirpeEventId = chirpeEventId;
        if (deviceType == null) {
            throw new NullPointerException("Null DeviceType");
        }
        this.deviceType = deviceType;
        if (token == null) {
            throw new NullPointerException("Null Token");
        }
        this.token = token;
    }

    @Override public String getLabel() {
        return dbguid;
    }

    @Override public Integer getOrder() {
        return eventId;
    }

    @Override public Integer getCapacity() {
        return chirpeEventId;
    }

    @Override public String getNote() {
        return deviceType;
    }

    @Override public String getCode() {
        return token;
    }

    @Override public String toString() {
        return "TokenJSON{"
                + "Dbguid=" + dbguid + ", "
                + "Eventid=" + eventId + ", "
                + "ChirpeEventId=" + chirpeEventId + ", "
                + "DeviceType=" + deviceType + ", "
                + "Token=" + token
                + "}";
    }

    /**
     * Any Category counts, not only TokenJson, so an object of another type is equal when its five
     * getters return equal values.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Category) {
            Category that = (Category) o;
            return dbguid.equals(that.getLabel())
                    && eventId.equals(that.getOrder())
                    && chirpeEventId.equals(that.getCapacity())
                    && deviceType.equals(that.getNote())
                    && token.equals(that.getCode());
        }
        return false;
    }

    /**
     * Multiplies by 1000003 before folding in each field with XOR, so field order affects the
     * result, and int overflow simply wraps. Example: the first step takes h from 1 to 1000003
     * before dbguid's hash is XORed in.
     */
    @Override public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= dbguid.hashCode();
        h *= 1000003;
        h ^= eventId.hashCode();
        h *= 1000003;
        h ^= chirpeEventId.hashCode();
        h *= 1000003;
        h ^= deviceType.hashCode();
        h *= 1000003;
        h ^= token.hashCode();
        return h;
    }
}
