/*
 * Loads the SessionSpeaker rows once, when the model is created, and publishes them as
 * SpeakerListDisplay rows through speakers. The query runs on the io scheduler. The mapped list is
 * delivered on the main thread, where a LiveData value must be set.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorHandlers
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SpeakerListViewModel : BaseViewModel() {

    private val speakerDao = Injection.provideBriteDatabase()
    val speakers = MutableLiveData<List<SpeakerListDisplay>>()

    init {
        loadSpeakers()
    }

    private fun loadSpeakers() {
        disposables.add(speakerDao.run {
            // take(1) keeps only the first query result, so later table changes never reach the
            // list. The rows are then built one by one and gathered back into a single list.
            createQuery("SessionSpeaker", SessionSpeaker.FACTORY.selectQuery.statement)
                    .mapToList(SessionSpeaker.CURSOR_MAPPER).take(1)
                    .flatMapIterable { list -> list }
                    .map { it.build() }
                    .toList().toObservable()
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        }.subscribe(Consumer { updateSpeakers(it) }, ErrorHandlers.handler()))
    }

    private fun updateSpeakers(list: List<SessionSpeaker>) {
        // A missing id becomes -1, and a missing title or company becomes an empty string, so the
        // display fields stay non-null.
        speakers.value = list.map { SpeakerListDisplay(it.speakerId ?: -1, buildSpeakerName(it), it.title ?: "", it.company ?: "", it.imageName) }
    }

    private fun buildSpeakerName(speaker: SessionSpeaker): String {
        // Each present part is added with a trailing space. With first name "Ann", no middle name,
        // last name "Lee" and no suffix, the string is "Ann Lee ", and the final trim gives "Ann
        // Lee".
        var s = ""

        //Get first name, if available
        if (speaker.firstName.isNullOrBlank() == false)
            s += "${speaker.firstName} "


        //Get middle name, if available
        if (speaker.middleName.isNullOrBlank() == false)
            s += "${speaker.middleName} "


        //Get last name, if available
        if (speaker.lastName.isNullOrBlank() == false)
            s += "${speaker.lastName} "


        //Get suffix, if available
        if (speaker.suffix.isNullOrBlank() == false)
            s += "${speaker.suffix}"

        //trim whitespace from end
        return s.trim()
    }

}
