/*
 * Holds one speaker row's display text and image URL. matchesSearch ignores case across name,
 * company and title, so "smi" matches "Smith".
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

data class SpeakerListDisplay(
    val id: Int,
    val name: String,
    val title: String,
    val company: String,
    val imgUrl: String?,
) {

    fun matchesSearch(searchText: String): Boolean {
        return name.contains(searchText, true)
                || company.contains(searchText, true)
                || title.contains(searchText, true)
    }

}
