/*
 * Holds one immutable media entry for a booth: an optional row id, company and booth numbers, an
 * external asset id and type, an optional title and date, and the exhibitor name and booth label,
 * read through the MediaLibrary.MediaLibraryBuilder getters. The constructor rejects null for the
 * asset id, asset type, exhibitor name and booth label. equals and hashCode cover all nine fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class MediaItem2 extends MediaLibrary.MediaLibraryBuilder {
    /**
     * Boxed, so a missing row id can be null; equals and hashCode treat null as a value of its
     * own.
     */
    private final Integer _id;
    private final int CoID;
    private final int BoothID;
    private final String ExternalAssetID;
    private final String ExternalAssetType;
    private final String Title;
    /**
     * DateAdded is kept as the text given, with no parsing or format check.
     */
    private final String DateAdded;
    private final String ExhibitorName;
    private final String BoothLabel;

    /**
     * The checks run in field order, so when several values are null the NullPointerException
     * names the first, ExternalAssetID before ExternalAssetType, then ExhibitorName, then
     * BoothLabel.
     */
    MediaItem2(Integer _id, int CoID, int BoothID, String ExternalAssetID, String ExternalAssetType, String Title, String DateAdded, String ExhibitorName, String BoothLabel) {
        this._id = _id;
        this.CoID = CoID;
        this.BoothID = BoothID;
        if (ExternalAssetID == null) {
            throw new NullPointerException("Null ExternalAssetID");
        }
        this.ExternalAssetID = ExternalAssetID;
        if (ExternalAssetType == null) {
            throw new NullPointerException("Null ExternalAssetType");
        }
        this.ExternalAssetType = ExternalAssetType;
        this.Title = Title;
        this.DateAdded = DateAdded;
        if (ExhibitorName == null) {
            throw new NullPointerException("Null ExhibitorName");
        }
        this.ExhibitorName = ExhibitorName;
        if (BoothLabel == null) {
            throw new NullPointerException("Null BoothLabel");
        }
        this.BoothLabel = BoothLabel;
    }

    @Override
    public Integer getId() {
        return _id;
    }

    @Override
    public int getCoId() {
        return CoID;
    }

    @Override
    public int getBoothId() {
        return BoothID;
    }

    @Override
    public String getExternalAssetId() {
        return ExternalAssetID;
    }

    @Override
    public String getExternalAssetType() {
        return ExternalAssetType;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    @Override
    public String getDateAdded() {
        return DateAdded;
    }

    @Override
    public String getExhibitorName() {
        return ExhibitorName;
    }

    @Override
    public String getBoothLabel() {
        return BoothLabel;
    }

    @Override
    public String toString() {
        // The label printed here is not the class name, so search logs for that label.
        return "Select_all_media{" +
                "_id=" + _id +
                ", CoID=" + CoID +
                ", BoothID=" + BoothID +
                ", ExternalAssetID=" + ExternalAssetID +
                ", ExternalAssetType=" + ExternalAssetType +
                ", Title=" + Title +
                ", DateAdded=" + DateAdded +
                ", ExhibitorName=" + ExhibitorName +
                ", BoothLabel=" + BoothLabel +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MediaLibrary.MediaLibraryBuilder with the same values is treated as equal, not only this class.
        if (o instanceof MediaLibrary.MediaLibraryBuilder) {
            MediaLibrary.MediaLibraryBuilder that = (MediaLibrary.MediaLibraryBuilder) o;
            // CoID and BoothID compare with ==, and the four required strings use equals directly
            // because the constructor rules out null; _id, Title and DateAdded match only when
            // both sides are null or both are equal.
            return (this._id == null ? that.getId() == null : this._id.equals(that.getId()))
                    && (this.CoID == that.getCoId())
                    && (this.BoothID == that.getBoothId())
                    && (this.ExternalAssetID.equals(that.getExternalAssetId()))
                    && (this.ExternalAssetType.equals(that.getExternalAssetType()))
                    && (this.Title == null ? that.getTitle() == null : this.Title.equals(that.getTitle()))
                    && (this.DateAdded == null ? that.getDateAdded() == null : this.DateAdded.equals(that.getDateAdded()))
                    && (this.ExhibitorName.equals(that.getExhibitorName()))
                    && (this.BoothLabel.equals(that.getBoothLabel()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs, over the fields in equals order; the int fields
        // CoID and BoothID go in unchanged, and each null contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= (_id == null) ? 0 : _id.hashCode();
        h *= 1000003;
        h ^= CoID;
        h *= 1000003;
        h ^= BoothID;
        h *= 1000003;
        h ^= ExternalAssetID.hashCode();
        h *= 1000003;
        h ^= ExternalAssetType.hashCode();
        h *= 1000003;
        h ^= (Title == null) ? 0 : Title.hashCode();
        h *= 1000003;
        h ^= (DateAdded == null) ? 0 : DateAdded.hashCode();
        h *= 1000003;
        h ^= ExhibitorName.hashCode();
        h *= 1000003;
        h ^= BoothLabel.hashCode();
        return h;
    }

}
