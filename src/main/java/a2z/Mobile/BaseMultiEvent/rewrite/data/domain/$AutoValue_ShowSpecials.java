/*
 * Immutable value for a show special, with a primitive long id and int booth id that are always
 * present and six nullable fields. Getters read fields by position: getExhibitorId returns
 * boothId, getExhibitorName returns boothLabel, getTitle returns exhibitorName, getDescription
 * returns ssTitle, getLocation returns ssBody, getLink returns ssDate and getSequence returns
 * rowId.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ShowSpecials extends ShowSpecials {

    private final long ssId;
    private final int boothId;
    private final String boothLabel;
    private final String exhibitorName;
    private final String ssTitle;
    private final String ssBody;
    private final String ssDate;
    private final Long rowId;

    /**
     * The two primitive parameters cannot be null. The String and Long parameters are stored
     * without checks.
     */
    $AutoValue_ShowSpecials(
            long ssId,
            int boothId,
            String boothLabel,
            String exhibitorName,
            String ssTitle,
            String ssBody,
            String ssDate,
            Long rowId) {
        this.ssId = ssId;
        this.boothId = boothId;
        this.boothLabel = boothLabel;
        this.exhibitorName = exhibitorName;
        this.ssTitle = ssTitle;
        this.ssBody = ssBody;
        this.ssDate = ssDate;
        this.rowId = rowId;
    }

    @Override
    public long getSsid() {
        return ssId;
    }

    @Override
    public int getExhibitorId() {
        return boothId;
    }

    @Override
    public String getExhibitorName() {
        return boothLabel;
    }

    @Override
    public String getTitle() {
        return exhibitorName;
    }

    @Override
    public String getDescription() {
        return ssTitle;
    }

    @Override
    public String getLocation() {
        return ssBody;
    }

    @Override
    public String getLink() {
        return ssDate;
    }

    @Override
    public Long getSequence() {
        return rowId;
    }

    @Override
    public String toString() {
        // Prints the column-style labels for each field, with the boxed rowId shown as "null" when
        // absent.
        return "ShowSpecials{"
                + "SSID=" + ssId + ", "
                + "BoothID=" + boothId + ", "
                + "BoothLabel=" + boothLabel + ", "
                + "ExhibitorName=" + exhibitorName + ", "
                + "SSTitle=" + ssTitle + ", "
                + "SSBody=" + ssBody + ", "
                + "SSDate=" + ssDate + ", "
                + "_id=" + rowId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ShowSpecials) {
            ShowSpecials that = (ShowSpecials) o;
            // Primitive fields are compared with ==, and the nullable ones with a null-aware
            // equals, each against the getter that returns the matching field.
            return this.ssId == that.getSsid()
                    && this.boothId == that.getExhibitorId()
                    && (this.boothLabel == null ? that.getExhibitorName() == null : this.boothLabel.equals(that.getExhibitorName()))
                    && (this.exhibitorName == null ? that.getTitle() == null : this.exhibitorName.equals(that.getTitle()))
                    && (this.ssTitle == null ? that.getDescription() == null : this.ssTitle.equals(that.getDescription()))
                    && (this.ssBody == null ? that.getLocation() == null : this.ssBody.equals(that.getLocation()))
                    && (this.ssDate == null ? that.getLink() == null : this.ssDate.equals(that.getLink()))
                    && (this.rowId == null ? that.getSequence() == null : this.rowId.equals(that.getSequence()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the upper 32 bits of the long into the lower 32 by XOR, and the compound ^=
        // narrows the result to int by keeping the low 32 bits. Example: ssId 0x100000002 gives 1
        // XOR 0x100000002 = 0x100000003, and its low bits contribute 3, the same as Long.hashCode.
        h ^= (ssId >>> 32) ^ ssId;
        h *= 1000003;
        // An int field serves directly as its own hash.
        h ^= boothId;
        h *= 1000003;
        h ^= (boothLabel == null) ? 0 : boothLabel.hashCode();
        h *= 1000003;
        h ^= (exhibitorName == null) ? 0 : exhibitorName.hashCode();
        h *= 1000003;
        h ^= (ssTitle == null) ? 0 : ssTitle.hashCode();
        h *= 1000003;
        h ^= (ssBody == null) ? 0 : ssBody.hashCode();
        h *= 1000003;
        h ^= (ssDate == null) ? 0 : ssDate.hashCode();
        h *= 1000003;
        h ^= (rowId == null) ? 0 : rowId.hashCode();
        return h;
    }

}
