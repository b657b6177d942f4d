/*
 * Holds one session date as a numeric id paired with its display label.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

data class SessionDateDisplay(val id: Int, val dateLabel:String)
