/*
 * Stores one product type's five values in final fields set once by the constructor and exposed
 * through getters. toString, equals and hashCode all walk the same five fields in the same order,
 * so instances with equal values print, compare and hash alike. The class is abstract, leaving any
 * further behaviour to a subclass.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ProductType extends ProductType {

    private final Integer productTypeId;
    private final String productTypeName;
    private final Integer productId;
    private final String imageName;
    private final Integer productCount;

    /**
     * Every argument may be null; nothing is checked or copied, so each field holds exactly the
     * reference passed in.
     */
    $AutoValue_ProductType(
            Integer productTypeId,
            String productTypeName,
            Integer productId,
            String imageName,
            Integer productCount) {
        this.productTypeId = productTypeId;
        this.productTypeName = productTypeName;
        this.productId = productId;
        this.imageName = imageName;
        this.productCount = productCount;
    }

    @Override
    public Integer getProductTypeId() {
        return productTypeId;
    }

    @Override
    public String getProductTypeName() {
        return productTypeName;
    }

    @Override
    public Integer getProductId() {
        return productId;
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public Integer getProductCount() {
        return productCount;
    }

    @Override
    public String toString() {
        // Labels use capitalised keys such as ProductTypeID rather than the field names, and a
        // null field prints as the word null.
        return "ProductType{"
                + "ProductTypeID=" + productTypeId + ", "
                + "ProductTypeName=" + productTypeName + ", "
                + "ProductID=" + productId + ", "
                + "ImageName=" + imageName + ", "
                + "ProductCount=" + productCount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the other object's getters, so any ProductType can be equal to
        // this one, not only this class; a null field matches only a null value on the other side.
        if (o instanceof ProductType) {
            ProductType that = (ProductType) o;
            return ((this.productTypeId == null) ? (that.getProductTypeId() == null) : this.productTypeId.equals(that.getProductTypeId()))
                    && ((this.productTypeName == null) ? (that.getProductTypeName() == null) : this.productTypeName.equals(that.getProductTypeName()))
                    && ((this.productId == null) ? (that.getProductId() == null) : this.productId.equals(that.getProductId()))
                    && ((this.imageName == null) ? (that.getImageName() == null) : this.imageName.equals(that.getImageName()))
                    && ((this.productCount == null) ? (that.getProductCount() == null) : this.productCount.equals(that.getProductCount()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, with null counting as
        // 0 and int overflow simply wrapping. Example: productTypeId 5 gives 1 * 1000003 =
        // 1000003, then 1000003 ^ 5 = 1000006 before the next multiply.
        int h = 1;
        h *= 1000003;
        h ^= (productTypeId == null) ? 0 : productTypeId.hashCode();
        h *= 1000003;
        h ^= (productTypeName == null) ? 0 : productTypeName.hashCode();
        h *= 1000003;
        h ^= (productId == null) ? 0 : productId.hashCode();
        h *= 1000003;
        h ^= (imageName == null) ? 0 : imageName.hashCode();
        h *= 1000003;
        h ^= (productCount == null) ? 0 : productCount.hashCode();
        return h;
    }
}
