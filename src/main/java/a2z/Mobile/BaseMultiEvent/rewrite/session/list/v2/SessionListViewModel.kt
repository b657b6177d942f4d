/*
 * Loads parent sessions with their child sessions, flattens them into display rows and publishes
 * them through the sessions LiveData. setFilter stores the filter type and day index, then starts
 * a load. Search and keyword types load by code, and the other types load by the numeric code from
 * getTypeCode. Each load runs on the io scheduler, delivers on the main thread and keeps only the
 * first emission. toggleFavorite writes the flipped flag and then calls setFilter again, so the
 * whole list is reloaded rather than edited in place.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.UiHelper
import android.arch.lifecycle.MutableLiveData
import android.text.format.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SessionListViewModel : BaseViewModel() {
    private val repository = Injection.provideSessionRepository()
    private val database =   Injection.provideBriteDatabase()
    private val eventId = Injection.provideEventId()
    private val translations = Injection.provideEventSettings()
    val displaySetting: String = translations.getString("SessionListDisplay")
    /**
     * Stays -1 until setFilter runs and is passed unchanged to the type query.
     */
    var dayIndex: Int = -1; private set
    //type selects the filter: "id_type_date", "id_type_track", "id_type_search", "id_type_keyword" or "" for none
    var type: String = ""; private set

    /**
     * Both fields are set before loadSessions reads them. Each call adds a new subscription
     * without disposing earlier ones.
     */
    fun setFilter(type: String, dayIndex: Int) {
        this.dayIndex = dayIndex
        this.type = type
        loadSessions()
    }
    val sessions = MutableLiveData<List<SessionListDisplay>>()

    private fun loadSessions() {
        // Search and keyword filters ignore dayIndex and request sessions by an empty code.
        if (type == "id_type_search" || type == "id_type_keyword") {
            disposables.add(repository.loadParentSessionsByCode(eventId, "", true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .take(1)
                    .subscribe({ populateSessions(it) }, SearchErrorHandler)
            )
        } else {
            // The date type, the track type and the empty type take this branch. The empty type
            // and unknown types reach the repository as -1.
            disposables.add(repository.loadParentSessionsByType(eventId, getTypeCode(type), dayIndex, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .take(1)
                    .subscribe({ populateSessions(it) }, SessionLoadErrorHandler)
            )
        }
    }

    /**
     * Each parent row is followed directly by its children. For example, parent A with children A1
     * and A2, then parent B, gives A, A1, A2, B.
     */
    private fun populateSessions(sessionList: List<ParentSession>) {
        val list = ArrayList<SessionListDisplay>()
        sessionList.forEach { parentSession ->
            val session = parentSession.session
            list.add(session.toSessionItem())
            parentSession.childList.forEach {
                list.add(it.toSessionItem())
            }
        }
        // Assigning value is done on the main thread, because observeOn routes the subscribe
        // callback there.
        sessions.value = list
    }

    private fun getTypeCode(type: String): Int {
        return when (type) {
            "id_type_date" -> 333
            "id_type_track" -> 334
            else -> -1
        }
    }

    /**
     * Does nothing when the id is not among the currently published rows, for example before the
     * first load completes.
     */
    fun toggleFavorite(id: Int) {
        val item = findSessionById(id)
        if (item != null) {
            disposables.add(repository.updateSessionFlag(database, id, "IsFavoriteonDevice", !item.isFavorite)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe({
                        // Reloads with the stored filter so the rows pick up the new favourite
                        // state.
                        setFilter(type, dayIndex)
                    }, FavoriteErrorHandler))
        }
    }

    private fun findSessionById(id: Int): SessionListDisplay? {
        // Parents and children share one flat list, so the id is matched across both and the first
        // hit wins.
        return sessions.value?.find { it.itemId == id }
    }

    private fun Session.toSessionItem(): SessionListDisplay {
        // A parentSessionId of 0 marks a top-level session and becomes null.
        val parentId = if (parentSessionId == 0) null else parentSessionId
        val itemId = sessionId
        val title = title
        val headerText = formatDate(this)
        val time = formatTimeRange(this)
        val rooms = getSessionCode(this)
        val isFavorite = isFavoriteOnDevice
        val isRegistered = isRegistered
        val keywordSearchText = buildSearchKey(this)
        return SessionListDisplay(parentId, itemId, title, headerText, time, rooms, isFavorite, isRegistered, keywordSearchText)
    }

    private fun formatDate(session: Session): String {
        // The header shows the weekday and date of startMillis, formatted for the device locale.
        return DateUtils.formatDateTime(Injection.provideAppContext(), session.startMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
    }

    private fun formatTimeRange(session: Session): String {
        // sessionDate and startTime or endTime are joined with '-' and must together match this
        // pattern.
        val format = "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a"
        val startString = "${session.sessionDate}-${session.startTime}"
        val endString = "${session.sessionDate}-${session.endTime}"
        val start = DateTimeUtils.parseTimeOrNow(startString, format)
        val end = DateTimeUtils.parseTimeOrNow(endString, format)
        // Only the times of the range are shown, not the dates.
        return DateUtils.formatDateRange(Injection.provideAppContext(), start, end, DateUtils.FORMAT_SHOW_TIME)
    }

    private fun getSessionCode(session: Session): String {
        // No room gives a blank line, which the row hides.
        if (session.roomNumber.isNullOrBlank()) return ""
        // The text looked up by this message id is joined to the room number with one space.
        val string = UiHelper.getMessageById(6351)
        return string + " " + session.roomNumber
    }

    private fun buildSearchKey(session: Session): String {
        // Fields are joined with no separators, so a match can span the boundary between two
        // fields.
        return "${session.sessionId}${session.title}${session.roomNumber}${session.detailHtml}"
    }

    /**
     * Load failures are ignored, so sessions keeps its previous value.
     */
    private object SessionLoadErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // Empty
        }
    }

    /**
     * Search load failures are likewise ignored.
     */
    private object SearchErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // Empty
        }
    }

    /**
     * A failed flag update is ignored and no reload follows.
     */
    private object FavoriteErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // Empty
        }
    }
}
