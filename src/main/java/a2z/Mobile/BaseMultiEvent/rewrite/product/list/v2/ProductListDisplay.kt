/*
 * Holds the non-null text fields a product row shows and filters on.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

data class ProductListDisplay(
    val id: Int,
    val productName: String,
    val boothLabel: String,
    val companyName: String,
    val imgUrl: String?,
    val keywordSearchText: String
)
