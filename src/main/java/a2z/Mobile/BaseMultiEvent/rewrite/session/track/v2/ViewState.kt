/*
 * Immutable snapshot the fragment renders: the complete list of track rows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.track.v2

data class ViewState(
        val displayList: List<TrackListDisplay>
)
