/*
 * Holds one press release row as the list shows it, and decides whether it matches a search by
 * checking its title, company and location.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.utils.v2.containsIgnoreCase

data class PressReleaseDisplay(val id: Int,
                          val title: String,
                          val company: String,
                          val location: String,
                          val dateDisplay: String,
                          val dateEpoch: Long) {

    fun matchesSearch(searchText: String) =
            title.containsIgnoreCase(searchText) || company.containsIgnoreCase(searchText) || location.containsIgnoreCase(searchText)

}
