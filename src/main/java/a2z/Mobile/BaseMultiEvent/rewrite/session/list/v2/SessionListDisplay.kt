package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

/**
 * parentId is null for top-level sessions. Headers use itemId -1.
 */
data class SessionListDisplay(
        val parentId: Int?,
        val itemId: Int,
        val title: String,
        val headerText: String,
        val time: String,
        val rooms: String,
        val isFavorite: Boolean,
        val isRegistered: Boolean,
        /** The string to search through when using keyword search. */
        val keywordSearchText: String
)
