/*
 * Immutable holder for an exhibitor's booth and product-category values. The constructor stores
 * eight values without checking them, and each getter returns one field. toString, equals and
 * hashCode are all built from the same eight fields. equals accepts any ExhibitorCategory and
 * compares through its getters, and hashCode mixes the fields in a fixed order, so equal instances
 * of this class hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ExhibitorCategory extends ExhibitorCategory {
    private final Integer boothId;
    private final String exhibitorName;
    private final String boothLabel;
    private final Integer prodCatId;
    private final String prodCatName;
    private final Integer subProdCatId;
    private final String subProdCatName;
    private final Integer exhibitorCount;

    /**
     * No argument is checked, so any of the fields, including the Integer ids and the count, may
     * be null.
     */
    $AutoValue_ExhibitorCategory(
            Integer boothId,
            String exhibitorName,
            String boothLabel,
            Integer prodCatId,
            String prodCatName,
            Integer subProdCatId,
            String subProdCatName,
            Integer exhibitorCount) {
        this.boothId = boothId;
        this.exhibitorName = exhibitorName;
        this.boothLabel = boothLabel;
        this.prodCatId = prodCatId;
        this.prodCatName = prodCatName;
        this.subProdCatId = subProdCatId;
        this.subProdCatName = subProdCatName;
        this.exhibitorCount = exhibitorCount;
    }


    @Override
    public Integer getBoothId() {
        return this.boothId;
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
    public Integer getProdCatId() {
        return this.prodCatId;
    }


    @Override
    public String getProdCatName() {
        return this.prodCatName;
    }


    @Override
    public Integer getSubProdCatId() {
        return this.subProdCatId;
    }


    @Override
    public String getSubProdCatName() {
        return this.subProdCatName;
    }


    @Override
    public Integer getExhibitorCount() {
        return this.exhibitorCount;
    }

    /**
     * Labels use column-style names such as "BoothID" instead of the Java field names; null fields
     * print as "null".
     */
    @Override
    public String toString() {
        return "ExhibitorCategory{"
                + "BoothID=" + boothId + ", "
                + "ExhibitorName=" + exhibitorName + ", "
                + "BoothLabel=" + boothLabel + ", "
                + "ProdCatID=" + prodCatId + ", "
                + "ProdCatName=" + prodCatName + ", "
                + "SubProdCatID=" + subProdCatId + ", "
                + "SubProdCatName=" + subProdCatName + ", "
                + "ExhibitorCount=" + exhibitorCount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Each field test treats two nulls as equal and a null against a value as unequal.
        // Integers are compared with equals rather than ==, because == compares identity, and
        // boxed values outside the small cached range would then mismatch.
        if (o instanceof ExhibitorCategory) {
            ExhibitorCategory that = (ExhibitorCategory) o;
            return ((this.boothId == null) ? (that.getBoothId() == null) : this.boothId.equals(that.getBoothId()))
                    && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
                    && ((this.boothLabel == null) ? (that.getBoothLabel() == null) : this.boothLabel.equals(that.getBoothLabel()))
                    && ((this.prodCatId == null) ? (that.getProdCatId() == null) : this.prodCatId.equals(that.getProdCatId()))
                    && ((this.prodCatName == null) ? (that.getProdCatName() == null) : this.prodCatName.equals(that.getProdCatName()))
                    && ((this.subProdCatId == null) ? (that.getSubProdCatId() == null) : this.subProdCatId.equals(that.getSubProdCatId()))
                    && ((this.subProdCatName == null) ? (that.getSubProdCatName() == null) : this.subProdCatName.equals(that.getSubProdCatName()))
                    && ((this.exhibitorCount == null) ? (that.getExhibitorCount() == null) : this.exhibitorCount.equals(that.getExhibitorCount()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, before each field, multiplies by 1000003 and then XORs in that field's
        // hash, or 0 for null. The int overflows and wraps, and the repeated multiply makes field
        // order matter, so moving one value into another field changes the result.
        int h = 1;
        h *= 1000003;
        h ^= (boothId == null) ? 0 : this.boothId.hashCode();
        h *= 1000003;
        h ^= (exhibitorName == null) ? 0 : this.exhibitorName.hashCode();
        h *= 1000003;
        h ^= (boothLabel == null) ? 0 : this.boothLabel.hashCode();
        h *= 1000003;
        h ^= (prodCatId == null) ? 0 : this.prodCatId.hashCode();
        h *= 1000003;
        h ^= (prodCatName == null) ? 0 : this.prodCatName.hashCode();
        h *= 1000003;
        h ^= (subProdCatId == null) ? 0 : this.subProdCatId.hashCode();
        h *= 1000003;
        h ^= (subProdCatName == null) ? 0 : this.subProdCatName.hashCode();
        h *= 1000003;
        h ^= (exhibitorCount == null) ? 0 : this.exhibitorCount.hashCode();
        return h;
    }

}
