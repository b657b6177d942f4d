/*
 * Holds one immutable row that pairs a booth's exhibitor with an optional product category and
 * subcategory and a count, read through the ExhibitorCategory.ExhibitorCategoryBuilder getters.
 * The constructor rejects a null exhibitor name or booth label, while the four category fields may
 * be null. equals and hashCode both read all eight fields, so the two stay consistent and
 * instances can serve as map keys or list items compared by value.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class ExhibitorCategoryCount extends ExhibitorCategory.ExhibitorCategoryBuilder {
    private final long BoothID;
    private final String ExhibitorName;
    private final String BoothLabel;
    private final Integer ProdCatID;
    private final String ProdCatName;
    private final Integer SubProdCatID;
    private final String SubProdCatName;
    private final long ExhibitorCount;

    /**
     * Package-private, so rows are created within this package; a null ExhibitorName or BoothLabel
     * fails here with NullPointerException, which lets equals and hashCode call methods on them
     * without checks.
     */
    ExhibitorCategoryCount(long BoothID, String ExhibitorName, String BoothLabel, Integer ProdCatID, String ProdCatName, Integer SubProdCatID, String SubProdCatName, long ExhibitorCount) {
        this.BoothID = BoothID;
        if (ExhibitorName == null) {
            throw new NullPointerException("Null ExhibitorName");
        }
        this.ExhibitorName = ExhibitorName;
        if (BoothLabel == null) {
            throw new NullPointerException("Null BoothLabel");
        }
        this.BoothLabel = BoothLabel;
        this.ProdCatID = ProdCatID;
        this.ProdCatName = ProdCatName;
        this.SubProdCatID = SubProdCatID;
        this.SubProdCatName = SubProdCatName;
        this.ExhibitorCount = ExhibitorCount;
    }

    @Override
    public long getBoothId() {
        return BoothID;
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
    public Integer getProdCatId() {
        return ProdCatID;
    }

    @Override
    public String getProdCatName() {
        return ProdCatName;
    }

    @Override
    public Integer getSubProdCatId() {
        return SubProdCatID;
    }

    @Override
    public String getSubProdCatName() {
        return SubProdCatName;
    }

    @Override
    public long getExhibitorCount() {
        return ExhibitorCount;
    }

    /**
     * The label printed here is not the class name, so search logs for that label rather than for
     * ExhibitorCategoryCount.
     */
    @Override
    public String toString() {
        return "Select_all_exhibitor_category_with_count{" +
                "BoothID=" + BoothID +
                ", ExhibitorName=" + ExhibitorName +
                ", BoothLabel=" + BoothLabel +
                ", ProdCatID=" + ProdCatID +
                ", ProdCatName=" + ProdCatName +
                ", SubProdCatID=" + SubProdCatID +
                ", SubProdCatName=" + SubProdCatName +
                ", ExhibitorCount=" + ExhibitorCount +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ExhibitorCategory.ExhibitorCategoryBuilder with the same values counts as equal, not only this class, so
        // other implementations must compare the same fields to keep equals symmetric.
        if (o instanceof ExhibitorCategory.ExhibitorCategoryBuilder) {
            ExhibitorCategory.ExhibitorCategoryBuilder that = (ExhibitorCategory.ExhibitorCategoryBuilder) o;
            // BoothID and ExhibitorCount are primitives compared with ==, the two required strings
            // use equals directly, and each nullable field matches only when both sides are null
            // or both are equal.
            return (this.BoothID == that.getBoothId())
                    && (this.ExhibitorName.equals(that.getExhibitorName()))
                    && (this.BoothLabel.equals(that.getBoothLabel()))
                    && (this.ProdCatID == null ? that.getProdCatId() == null : this.ProdCatID.equals(that.getProdCatId()))
                    && (this.ProdCatName == null ? that.getProdCatName() == null : this.ProdCatName.equals(that.getProdCatName()))
                    && (this.SubProdCatID == null ? that.getSubProdCatId() == null : this.SubProdCatID.equals(that.getSubProdCatId()))
                    && (this.SubProdCatName == null ? that.getSubProdCatName() == null : this.SubProdCatName.equals(that.getSubProdCatName()))
                    && (this.ExhibitorCount == that.getExhibitorCount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in equals order, multiplies by 1000003 and XORs in that
        // field's hash, with null giving 0; reordering the steps changes every hash value.
        int h = 1;
        h *= 1000003;
        // Folds the long into an int: for BoothID 4294967299 (2^32 + 3), BoothID >>> 32 is 1, 1 ^
        // 4294967299 is 4294967298, and the compound ^= keeps only the low 32 bits, which are 2.
        h ^= (BoothID >>> 32) ^ BoothID;
        h *= 1000003;
        h ^= ExhibitorName.hashCode();
        h *= 1000003;
        h ^= BoothLabel.hashCode();
        h *= 1000003;
        h ^= (ProdCatID == null) ? 0 : ProdCatID.hashCode();
        h *= 1000003;
        h ^= (ProdCatName == null) ? 0 : ProdCatName.hashCode();
        h *= 1000003;
        h ^= (SubProdCatID == null) ? 0 : SubProdCatID.hashCode();
        h *= 1000003;
        h ^= (SubProdCatName == null) ? 0 : SubProdCatName.hashCode();
        h *= 1000003;
        h ^= (ExhibitorCount >>> 32) ^ ExhibitorCount;
        return h;
    }
}
