/*
 * A map's id and title, as shown in the map list.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

data class MapListDisplay(val id: Int, val title: String)
