/*
 * Holds the values one exhibitor list row shows, plus the text that keyword filters match against.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

data class ExhibitorListDisplay(
    val boothId: Int,
    val title: String,
    val booths: String,
    val isFavorite: Boolean,
    val isVisited: Boolean,
    val hasVideo: Boolean,
    val isEnhanced: Boolean,
    val keywordSearchText: String
)
