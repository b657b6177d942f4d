/*
 * Reads the show special rows from the database once and publishes them as display items for the
 * list screen. Loading starts in init. The query runs on the io scheduler, and results arrive on
 * the main thread, where buildItems sets specials. The subscription is added to disposables.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ShowSpecials
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorHandlers
import android.arch.lifecycle.MutableLiveData
import android.text.format.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShowSpecialListViewModel : BaseViewModel() {
    val specials = MutableLiveData<List<ShowSpecialDisplay>>()

    private fun loadSpecials() {
        disposables.add(
                database.createQuery("ShowSpecials", ShowSpecials.FACTORY.selectAll().statement)
                        .mapToList(ShowSpecials.CURSOR_MAPPER)
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::buildItems, ErrorHandlers.handler())
        )
    }

    private fun buildItems(list: List<ShowSpecials>) {
        // Row fields map by position into the display constructor, with nulls turned into empty
        // strings. The date is a relative span such as "2 days ago", built from link parsed as an
        // ISO timestamp.
        specials.value = (list.map {
            ShowSpecialDisplay(
                    it.ssid.toInt(),
                    it.description.orEmpty(),
                    it.title.orEmpty(),
                    it.exhibitorName.orEmpty(),
                    DateUtils.getRelativeTimeSpanString(Injection.provideAppContext(), DateTimeUtils.parseIsoTimestamp(it.link)).toString()
            )
        })
    }

    private val database = Injection.provideBriteDatabase()

    init {
        // database is already set here, because property initializers and init blocks run in
        // declaration order.
        loadSpecials()
    }
}
