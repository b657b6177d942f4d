/*
 * Immutable record of nine values for a media asset. The constructor requires externalAssetId and
 * externalAssetType to be non-null and leaves the others unchecked. getId returns rowId, and each
 * other getter returns the field of the same name. toString, equals and hashCode all cover the
 * nine fields, and equals compares against any MediaLibrary through its getters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_MediaLibrary extends MediaLibrary {
    private final Integer rowId;
    private final int coId;
    private final int boothId;
    private final String externalAssetId;
    private final String externalAssetType;
    private final String title;
    private final String dateAdded;
    private final String exhibitorName;
    private final String boothLabel;

    $AutoValue_MediaLibrary(
            Integer rowId,
            int coId,
            int boothId,
            String externalAssetId,
            String externalAssetType,
            String title,
            String dateAdded,
            String exhibitorName,
            String boothLabel) {
        this.rowId = rowId;
        this.coId = coId;
        this.boothId = boothId;
        // The two asset fields are checked in parameter order, so when both are null the exception
        // names ExternalAssetID; the fields assigned before the check are lost because no object
        // is returned.
        if (externalAssetId == null) {
            throw new NullPointerException("Null ExternalAssetID");
        }
        this.externalAssetId = externalAssetId;
        if (externalAssetType == null) {
            throw new NullPointerException("Null ExternalAssetType");
        }
        this.externalAssetType = externalAssetType;
        this.title = title;
        this.dateAdded = dateAdded;
        this.exhibitorName = exhibitorName;
        this.boothLabel = boothLabel;
    }


    @Override
    public Integer getId() {
        return this.rowId;
    }


    @Override
    public int getCoId() {
        return this.coId;
    }


    @Override
    public int getBoothId() {
        return this.boothId;
    }


    @Override
    public String getExternalAssetId() {
        return this.externalAssetId;
    }


    @Override
    public String getExternalAssetType() {
        return this.externalAssetType;
    }


    @Override
    public String getTitle() {
        return this.title;
    }


    @Override
    public String getDateAdded() {
        return this.dateAdded;
    }


    @Override
    public String getExhibitorName() {
        return this.exhibitorName;
    }


    @Override
    public String getBoothLabel() {
        return this.boothLabel;
    }

    @Override
    public String toString() {
        // Labels follow column-style names, e.g. "_id" for rowId and "CoID" for coId.
        return "MediaLibrary{"
                + "_id=" + rowId + ", "
                + "CoID=" + coId + ", "
                + "BoothID=" + boothId + ", "
                + "ExternalAssetID=" + externalAssetId + ", "
                + "ExternalAssetType=" + externalAssetType + ", "
                + "Title=" + title + ", "
                + "DateAdded=" + dateAdded + ", "
                + "ExhibitorName=" + exhibitorName + ", "
                + "BoothLabel=" + boothLabel
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MediaLibrary) {
            MediaLibrary that = (MediaLibrary) o;
            // The ints coId and boothId are compared with ==, the two required strings with plain
            // equals, and the other nullable fields with a null-aware test.
            return ((this.rowId == null) ? (that.getId() == null) : this.rowId.equals(that.getId()))
                    && (this.coId == that.getCoId())
                    && (this.boothId == that.getBoothId())
                    && (this.externalAssetId.equals(that.getExternalAssetId()))
                    && (this.externalAssetType.equals(that.getExternalAssetType()))
                    && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.dateAdded == null) ? (that.getDateAdded() == null) : this.dateAdded.equals(that.getDateAdded()))
                    && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
                    && ((this.boothLabel == null) ? (that.getBoothLabel() == null) : this.boothLabel.equals(that.getBoothLabel()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in declaration order: ints go in as their own value, the required
        // strings through hashCode with no null test, and nullable fields as 0 when null. Example:
        // with rowId null, h is 1000003 after the first two lines.
        int h = 1;
        h *= 1000003;
        h ^= (rowId == null) ? 0 : this.rowId.hashCode();
        h *= 1000003;
        h ^= this.coId;
        h *= 1000003;
        h ^= this.boothId;
        h *= 1000003;
        h ^= this.externalAssetId.hashCode();
        h *= 1000003;
        h ^= this.externalAssetType.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (dateAdded == null) ? 0 : this.dateAdded.hashCode();
        h *= 1000003;
        h ^= (exhibitorName == null) ? 0 : this.exhibitorName.hashCode();
        h *= 1000003;
        h ^= (boothLabel == null) ? 0 : this.boothLabel.hashCode();
        return h;
    }

}
