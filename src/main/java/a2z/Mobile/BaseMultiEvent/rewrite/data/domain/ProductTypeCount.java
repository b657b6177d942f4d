/*
 * Holds one immutable product type row with its name, a product id, an image name and a product
 * count, read through the ProductType.ProductTypeBuilder getters. No constructor argument is
 * checked, so the three reference fields may be null. equals and hashCode cover all five fields
 * and treat null as a value.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class ProductTypeCount extends ProductType.ProductTypeBuilder {
    private final Integer ProductTypeID;
    private final String ProductTypeName;
    private final long ProductID;
    private final String ImageName;
    private final long ProductCount;

    ProductTypeCount(Integer ProductTypeID, String ProductTypeName, long ProductID, String ImageName, long ProductCount) {
        this.ProductTypeID = ProductTypeID;
        this.ProductTypeName = ProductTypeName;
        this.ProductID = ProductID;
        this.ImageName = ImageName;
        this.ProductCount = ProductCount;
    }

    @Override
    public Integer getProductTypeId() {
        return ProductTypeID;
    }

    @Override
    public String getProductTypeName() {
        return ProductTypeName;
    }

    @Override
    public long getProductId() {
        return ProductID;
    }

    @Override
    public String getImageName() {
        return ImageName;
    }

    @Override
    public long getProductCount() {
        return ProductCount;
    }

    @Override
    public String toString() {
        // The label printed here is not the class name, so search logs for that label.
        return "Select_product_type_count{" +
                "ProductTypeID=" + ProductTypeID +
                ", ProductTypeName=" + ProductTypeName +
                ", ProductID=" + ProductID +
                ", ImageName=" + ImageName +
                ", ProductCount=" + ProductCount +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ProductType.ProductTypeBuilder with the same values is treated as equal; nullable fields match when
        // both are null.
        if (o instanceof ProductType.ProductTypeBuilder) {
            ProductType.ProductTypeBuilder that = (ProductType.ProductTypeBuilder) o;
            return (this.ProductTypeID == null ? that.getProductTypeId() == null : this.ProductTypeID.equals(that.getProductTypeId()))
                    && (this.ProductTypeName == null ? that.getProductTypeName() == null : this.ProductTypeName.equals(that.getProductTypeName()))
                    && (this.ProductID == that.getProductId())
                    && (this.ImageName == null ? that.getImageName() == null : this.ImageName.equals(that.getImageName()))
                    && (this.ProductCount == that.getProductCount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs, field by field in equals order. For a small count
        // such as 7, ProductCount >>> 32 is 0 and the XOR adds just 7; only values of 2^32 or more
        // also mix in their high half.
        int h = 1;
        h *= 1000003;
        h ^= (ProductTypeID == null) ? 0 : ProductTypeID.hashCode();
        h *= 1000003;
        h ^= (ProductTypeName == null) ? 0 : ProductTypeName.hashCode();
        h *= 1000003;
        h ^= (ProductID >>> 32) ^ ProductID;
        h *= 1000003;
        h ^= (ImageName == null) ? 0 : ImageName.hashCode();
        h *= 1000003;
        h ^= (ProductCount >>> 32) ^ ProductCount;
        return h;
    }

}
