/*
 * A flattened show special row for the list, with a case-insensitive text match used by the
 * adapter's search filter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.utils.v2.containsIgnoreCase

data class ShowSpecialDisplay(
        val id: Int,
        val title: String,
        val company: String,
        val location: String,
        val date: String
) {
    /**
     * Checks title, company and location only, so id and date never affect search results.
     */
    fun matches(searchText: String): Boolean {
        return title.containsIgnoreCase(searchText)
                || company.containsIgnoreCase(searchText)
                || location.containsIgnoreCase(searchText)
    }
}
