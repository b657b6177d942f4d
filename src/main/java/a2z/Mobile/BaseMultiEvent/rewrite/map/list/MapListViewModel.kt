/*
 * Loads the displayed maps from the database once, when the view model is created, and exposes
 * them as MapListDisplay through LiveData. The query runs on the io scheduler and results arrive
 * on the main thread. The subscription is held in BaseViewModel's disposables.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Map
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorHandlers
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MapListViewModel : BaseViewModel() {

    private val repository = Injection.provideBriteDatabase()

    private val maps = MutableLiveData<List<MapListDisplay>>()

    fun getMaps(): MutableLiveData<List<MapListDisplay>> {
        return maps
    }

    init {
        fetchMaps()
    }

    private fun fetchMaps() {
        disposables.add(repository.createQuery(
                "map",
                Map.FACTORY.queryDisplayed().statement
        )
                .mapToList(Map.CURSOR_MAPPER)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::publishMaps, ErrorHandlers.handler()))
    }

    private fun publishMaps(list: List<Map>) {
        // The value is set directly rather than posted, which is fine because observeOn delivers
        // this call on the main thread.
        maps.value = list.map { MapListDisplay(it.id, it.mapName) }
    }
}
