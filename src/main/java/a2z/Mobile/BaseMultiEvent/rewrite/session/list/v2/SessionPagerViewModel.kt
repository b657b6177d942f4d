package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import android.arch.lifecycle.MutableLiveData
import android.database.Cursor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

//View model for the session pager; loads the session dates.
class SessionPagerViewModel : BaseViewModel() {
    private val database = Injection.provideBriteDatabase()
    val sessionDates = MutableLiveData<List<SessionDateDisplay>>()

    init {
        loadDates()
    }

    private fun loadDates() {
        // Reads the distinct session dates and maps each cursor row to a date entry; take(1) keeps
        // only the first emission.
        disposables.add(database.createQuery("Session", Session.FACTORY.queryDistinctDates().statement)
                .mapToList(SessionDateMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({ sessionDates.value = it }, DateLoadErrorHandler)
        )
    }

    private object SessionDateMapper : Function<Cursor, SessionDateDisplay> {
        override fun apply(it: Cursor): SessionDateDisplay {
            // Column 1 (DateSortID) holds the id and column 0 (SessionDate) the label, the reverse of
        // the constructor order.
            val id = it.getInt(1)
            val dateLabel = it.getString(0)
            return SessionDateDisplay(id, dateLabel)
        }
    }

    private object DateLoadErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            //Empty
        }
    }
}
