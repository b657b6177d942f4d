/*
 * Loads booths from BoothRepository on an IO thread, keeps them in the booths list and publishes
 * them as ExhibitorListDisplay rows through boothsLiveData on the main thread. applyFilter chooses
 * the query: "prodcatid" and "subprodcatid" load by category using selectedId, and any other value
 * loads all booths. Toggling the favorite or visited flag writes the inverted value through the
 * repository, swaps the returned booth into booths, republishes the rows and then calls
 * syncFavorite. Every subscription is added to the one CompositeDisposable.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth
import a2z.Mobile.BaseMultiEvent.utils.Injection

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences
import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ExhibitorListViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val repository: BoothRepository = Injection.provideBoothRepository()
    private val eventKey = Injection.provideEventId()
    private val preferences: SharedPreferences = Injection.provideEventSharedPrefs()

    private val boothsLiveData = MutableLiveData<List<ExhibitorListDisplay>>()
    fun displayItems() = boothsLiveData

    val booths = mutableListOf<Booth>()

    private var filterType: String? = null
    /**
     * This value stays -1 until applyFilter is called, and only the two category loaders read it.
     */
    private var selectedId: Int = -1

    /**
     * Both values are stored before loadBooths runs, because the chosen loader reads them from the
     * fields rather than from parameters.
     */
    fun applyFilter(coId: String?, selectedId: Int) {
        this.filterType = coId
        this.selectedId = selectedId
        loadBooths()
    }

    // ─────────────────────────────────────
    // Load booths
    // ─────────────────────────────────────

    private fun loadBooths() {
        when (filterType) {
            "prodcatid" -> loadByProductCategory(selectedId)
            "subprodcatid" -> loadBySubProductCategory(selectedId)
            else -> loadAllBooths()
        }
    }

    private fun loadAllBooths() {
        val eventId = eventKey
        // Each emitted list of pairs is reduced to the pairs' first values. A null first makes the
        // !! throw, which sends the stream to the error callback instead of onNext.
        disposables.add(
            repository.loadBoothsByFilter(eventId, 300, Bundle(), 9999, emptyMap())
                .flatMap { Observable.just(it.map { pair -> pair.first!! }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                        list ->
                    booths.clear()
                    // In this branch, only booths whose isFavoriteOnDevice is true are kept, and a
                    // null flag counts as false.
                    if (filterType === "favorites") {
                        booths.addAll(list.filter { it.isFavoriteOnDevice ?: false })
                    } else {
                        booths.addAll(list)
                    }

                    publishBooths()
                },
                    {
                }
            )
        )
    }

    private fun loadByProductCategory(categoryId: Int) {
        val args = Bundle()
        // The bundle key is the same string as the filterType that selects this loader.
        args.putInt("prodcatid", categoryId)
        val eventId = eventKey

        disposables.add(
            repository.loadBoothsByFilter(eventId, 303, args, 9999, emptyMap())
                .flatMap { Observable.just(it.map { pair -> pair.first!! }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                            list ->
                        booths.clear()
                        // Each category load replaces the whole list rather than adding to the
                        // previous results.
                        booths.addAll(list)
                        publishBooths()
                    },
                    {
                            }
                )
        )
    }

    private fun loadBySubProductCategory(categoryId: Int) {
        val args = Bundle()
        args.putInt("subprodcatid", categoryId)
        val eventId = eventKey

        disposables.add(
            repository.loadBoothsByFilter(eventId, 302, args, 9999, emptyMap())
                .flatMap { Observable.just(it.map { pair -> pair.first!! }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                            list ->
                        booths.clear()
                        booths.addAll(list)
                        publishBooths()
                    },
                    {
                            }
                )
        )
    }

    // ─────────────────────────────────────
    // Actions
    // ─────────────────────────────────────

    fun toggleVisited(boothId: Int) {
        // first throws NoSuchElementException when no loaded booth has this id, for example before
        // any load has finished.
        val booth = booths.first { it.boothId == boothId }
        // A null flag counts as false, so toggling a null flag writes true.
        val current = booth.isVisitedOnDevice ?: false

        updateBoothFlag(
            booth,
            "IsVisitedOnDevice",
            !current
        )
    }

    fun toggleFavorite(boothId: Int) {
        val booth = booths.first { it.boothId == boothId }
        val current = booth.isFavoriteOnDevice ?: false

        updateBoothFlag(
            booth,
            "IsFavoriteonDevice",
            !current
        )
    }

    private fun updateBoothFlag(
        booth: Booth,
        field: String,
        value: Boolean
    ) {

        // The booth returned by the repository, not the local copy, replaces the matching entry.
        disposables.add(
            repository.updateBoothFlag(
                eventKey,
                booth,
                field,
                value
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updated ->

                        // 1️⃣ mettre à jour la liste source (celle utilisée par publishBooths)
                        val updatedList = booths.map { b ->
                            if (b.boothId == updated.boothId) updated else b
                        }

                        // booths is a val, so its contents are replaced in place, and anything
                        // holding a reference to the list sees the new entries.
                        booths.clear()
                        booths.addAll(updatedList)

                        // 2️⃣ republier l'UI
                        publishBooths()

                        // The same preferences object is passed for both preference arguments, and
                        // this call runs after the UI already shows the new flag.
                        repository.syncFavorite(
                            eventKey,
                            preferences,
                            preferences,
                            updated
                        )
                    },
                    {
                        // If the write fails, the error is logged and both booths and the
                        // published rows stay unchanged.
                        Timber.e(it)
                    }
                )
        )
    }

    // ─────────────────────────────────────
    // Mapping → UI
    // ─────────────────────────────────────

    private fun publishBooths() {
        // A null videoCount gives hasVideo false, and upgradeLevel 2 gives isEnhanced true while 1
        // gives false. keywordSearchText joins name, profile, labels and brands with no separator,
        // and this is the text the adapter's filter searches.
        val result = booths.map { booth ->
            ExhibitorListDisplay(
                boothId = booth.boothId,
                title = booth.exhibitorName,
                booths = booth.boothLabels,
                isFavorite = booth.isFavoriteOnDevice ?: false,
                isVisited = booth.isVisitedOnDevice ?: false,
                hasVideo = (booth.videoCount ?: 0) > 0,
                isEnhanced = (booth.upgradeLevel ?: 0) > 1,
                keywordSearchText = booth.exhibitorName + booth.profile + booth.boothLabels + booth.brands
            )
        }

        // Setting value directly requires the main thread, and every caller runs inside a callback
        // observed on AndroidSchedulers.mainThread().
        boothsLiveData.value = result
    }
}
