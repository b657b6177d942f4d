/*
 * Immutable value holder for a product listing with nine properties: two int identifiers and seven
 * strings, any of which may be null. Objects compare and hash by all nine values. equals reads the
 * other object through the Product getters, so it matches any Product implementation with the same
 * values.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Product extends Product {

    private final int id;
    private final String name;
    private final int exhibitorId;
    private final String exhibitorName;
    private final String boothNumber;
    private final String shortDescription;
    private final String descriptionHtml;
    private final String imageUrl;
    private final String thumbnailUrl;

    /**
     * Nothing is validated here, so a product with a null name or an empty booth number is
     * accepted as is.
     */
    $AutoValue_Product(
            int id,
            String name,
            int exhibitorId,
            String exhibitorName,
            String boothNumber,
            String shortDescription,
            String descriptionHtml,
            String imageUrl,
            String thumbnailUrl) {
        this.id = id;
        this.name = name;
        this.exhibitorId = exhibitorId;
        this.exhibitorName = exhibitorName;
        this.boothNumber = boothNumber;
        this.shortDescription = shortDescription;
        this.descriptionHtml = descriptionHtml;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getExhibitorId() {
        return exhibitorId;
    }

    @Override
    public String getExhibitorName() {
        return exhibitorName;
    }

    @Override
    public String getBoothNumber() {
        return boothNumber;
    }

    @Override
    public String getShortDescription() {
        return shortDescription;
    }

    @Override
    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Several labels differ from the field names: exhibitorId prints as BoothID and boothNumber as
     * BoothLabel, while id and name print as ProductID and ProductName. The full descriptionHtml
     * text is included, so the output can be long.
     */
    @Override
    public String toString() {
        return "Product{"
                + "ProductID=" + id + ", "
                + "ProductName=" + name + ", "
                + "BoothID=" + exhibitorId + ", "
                + "ExhibitorName=" + exhibitorName + ", "
                + "BoothLabel=" + boothNumber + ", "
                + "ShortDescription=" + shortDescription + ", "
                + "DescriptionHTML=" + descriptionHtml + ", "
                + "ImageURL=" + imageUrl + ", "
                + "ThumbnailURL=" + thumbnailUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Product) {
            Product that = (Product) o;
            // The two ints are compared with ==. Each string matches only if both sides are null
            // or both are equal, so a null and an empty exhibitorName count as different.
            return (this.id == that.getId())
                    && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                    && (this.exhibitorId == that.getExhibitorId())
                    && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
                    && ((this.boothNumber == null) ? (that.getBoothNumber() == null) : this.boothNumber.equals(that.getBoothNumber()))
                    && ((this.shortDescription == null) ? (that.getShortDescription() == null) : this.shortDescription.equals(that.getShortDescription()))
                    && ((this.descriptionHtml == null) ? (that.getDescriptionHtml() == null) : this.descriptionHtml.equals(that.getDescriptionHtml()))
                    && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
                    && ((this.thumbnailUrl == null) ? (that.getThumbnailUrl() == null) : this.thumbnailUrl.equals(that.getThumbnailUrl()));
        }
        return false;
    }

    /**
     * Ints are XORed in directly: an id of 7, applied after the first multiply, turns 1000003 into
     * 1000003 ^ 7 = 1000004. Null strings add 0, and so does an empty string, since "" hashes to
     * 0. A null and an empty description therefore add the same amount, while equals still
     * separates them.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= exhibitorId;
        h *= 1000003;
        h ^= (exhibitorName == null) ? 0 : exhibitorName.hashCode();
        h *= 1000003;
        h ^= (boothNumber == null) ? 0 : boothNumber.hashCode();
        h *= 1000003;
        h ^= (shortDescription == null) ? 0 : shortDescription.hashCode();
        h *= 1000003;
        h ^= (descriptionHtml == null) ? 0 : descriptionHtml.hashCode();
        h *= 1000003;
        h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
        h *= 1000003;
        h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
        return h;
    }
}
