/*
 * One track row: the id used for navigation and the displayed name.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.track.v2

data class TrackListDisplay(
        val trackId: Int,
        val trackName: String
)
