/*
 * Loads the tracks from the database once, when the view model is created, and exposes them as a
 * ViewState of display rows through LiveData. loadTracks runs the query on an io thread and builds
 * a Track from each mapped builder. It collects them into one list and delivers it on the main
 * thread to publishTracks, which keeps each track's id and title. The subscription is held in
 * disposables from BaseViewModel.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.track.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Track
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TrackListViewModel() : BaseViewModel() {

    private val repository = Injection.provideBriteDatabase()

    val state: MutableLiveData<ViewState> = MutableLiveData()

    init {
        loadTracks()
    }

    private fun loadTracks() {
        // The query observable keeps emitting whenever the table changes, so the first take(1) is
        // what lets toList complete and emit a list.
        disposables.add(
            repository
                .createQuery("Tracks", Track.FACTORY.selectAll().statement)
                .mapToList(Track.CURSOR_MAPPER)

                //only the first query result is used
                .take(1)

                .flatMapIterable { sessionBuilders -> sessionBuilders }
                .map(Track.TrackBuilder::build)

                .toList()
                .toObservable()

                .take(1)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(
                        Consumer { tracks -> publishTracks(tracks) },

                        ErrorIgnorer
                )
        )
    }

    private fun publishTracks(tracks: List<Track>) {
        val displayItems = tracks.map {
            TrackListDisplay(
                    trackId = it.trackId,
                    trackName = it.title
            )
        }

        // Setting value directly requires the main thread, which the observeOn in loadTracks
        // ensures.
        state.value = (
                ViewState(
                        displayList = displayItems
                )
        )
    }

    // query errors are swallowed
    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }
}
