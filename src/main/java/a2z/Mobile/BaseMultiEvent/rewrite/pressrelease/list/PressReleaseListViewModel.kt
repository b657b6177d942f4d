package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorHandlers
import android.arch.lifecycle.m
import android.text.format.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class PressReleaseListViewModel : BaseViewModel() {
    private val repository = Injection.provideBriteDatabase()

    val releases = m<List<PressReleaseDisplay>>()

    init {

        // Reads the PressRelease table once: take(1) ends the stream after the first emission, so
        // later table changes are not shown.
        val dispose = repository.a("PressRelease", PressRelease.FACTORY.selectAll().a)
                .b(PressRelease.CURSOR_MAPPER)
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.h.a_2.b())
                .subscribe({ postReleases(it) }, ErrorHandlers.getHandler())

        disposables.a(dispose)
    }

    /**
     * Missing title, company or location become empty strings so search and sort never see null.
     */
    private fun postReleases(items: List<PressRelease>) {
        val rows = items.map { PressReleaseDisplay(
                id = it.id().toInt(),
                title = (it.title() ?: ""),
                company = it.company() ?: "",
                location = it.location() ?: "",
                dateDisplay = DateUtils.getRelativeTimeSpanString(Injection.provideSessionId(), DateTimeUtils.parseIsoTimestamp(it.date())).toString(),
                dateEpoch = DateTimeUtils.parseIsoTimestamp(it.date())
        )
        }
        releases.a(rows)
    }

}
