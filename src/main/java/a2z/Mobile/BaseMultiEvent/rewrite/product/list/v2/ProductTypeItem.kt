/*
 * Holds a product type's id and display name, with value equality on both fields, so two instances
 * with the same id and productType compare equal and hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

public class ProductTypeItem constructor(
    public val id: Int,
    public val productType: String) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is ProductTypeItem) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (!this.productType.equals(other.productType)) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals. For example, id 2 gives 62 plus the productType hash,
        // and overflow simply wraps.
        return (id * 31 + this.productType.hashCode())
    }

    override fun toString(): String {
        return "ProductTypeDisplay(id=$id, productType=$productType)"
    }
}
