/*
 * Loads every press release once from the database on an IO thread, turns each into a display row
 * on the main thread and publishes the list through releases.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorHandlers
import android.arch.lifecycle.MutableLiveData
import android.text.format.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PressReleaseListViewModel : BaseViewModel() {
    private val repository = Injection.provideBriteDatabase()

    val releases = MutableLiveData<List<PressReleaseDisplay>>()

    init {

        // take(1) keeps only the first query result, so later table changes do not update the list
        // after it loads.
        val dispose = repository.createQuery("PressRelease", PressRelease.FACTORY.queryAll().statement)
                .mapToList(PressRelease.CURSOR_MAPPER)
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ postReleases(it) }, ErrorHandlers.handler())

        disposables.add(dispose)
    }

    private fun postReleases(items: List<PressRelease>) {
        // A null title, exhibitor name or subtitle becomes an empty string, and the subtitle fills
        // location. The date text is relative to the moment of mapping, such as "3 days ago", and
        // is not refreshed.
        val rows = items.map { PressReleaseDisplay(
                id = it.id.toInt(),
                title = (it.title ?: ""),
                company = it.exhibitorName ?: "",
                location = it.subtitle ?: "",
                dateDisplay = DateUtils.getRelativeTimeSpanString(Injection.provideAppContext(), DateTimeUtils.parseIsoTimestamp(it.publishedDate)).toString(),
                dateEpoch = DateTimeUtils.parseIsoTimestamp(it.publishedDate)
        )
        }
        // Setting value directly works because results are observed on the main thread.
        releases.value = rows
    }

}
