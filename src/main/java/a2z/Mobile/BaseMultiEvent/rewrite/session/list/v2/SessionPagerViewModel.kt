package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import android.arch.lifecycle.m
import android.database.Cursor

//View model for the session pager; loads the session dates.
class SessionPagerViewModel : BaseViewModel() {
    private val database = Injection.provideBriteDatabase()
    val sessionDates = m<List<SessionDateDisplay>>()

    init {
        loadDates()
    }

    private fun loadDates() {
        // Reads every Session row and maps each cursor row to a date entry; take(1) keeps only the
        // first emission.
        disposables.a(database.a("Session", Session.FACTORY.selectAll().a)
                .b(SessionDateMapper)
                .subscribeOn(io.reactivex.h.a_2.b())
                .observeOn(io.reactivex.a.b.a_2.a())
                .take(1)
                .subscribe({ sessionDates.a(it) }, DateLoadErrorHandler)
        )
    }

    private object SessionDateMapper : io.reactivex.c.g<Cursor, SessionDateDisplay> {
        override fun a(it: Cursor): SessionDateDisplay {
            // Column 1 holds the id and column 0 the label, the reverse of the constructor order.
            val id = it.getInt(1)
            val dateLabel = it.getString(0)
            return SessionDateDisplay(id, dateLabel)
        }
    }

    private object DateLoadErrorHandler : io.reactivex.c.f<Throwable> {
        override fun a(e: Throwable) {
            //Empty
        }
    }
}
