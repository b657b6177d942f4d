package a2z.Mobile.BaseMultiEvent.utils.v2

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Runs only the last of a burst of calls, once no call has come for the given time.
 */
class Debounce(private val delayMillis: Long) {
    private val handler = Handler(Looper.getMainLooper())

    fun execute(action: () -> Unit) {
        // Drops every pending action of this instance, so only the latest runs.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(action, delayMillis)
    }
}

/**
 * Runs an action only when the given time has passed since the last one it ran.
 */
class Throttle(private val intervalMillis: Long) {
    private var lastRun = 0L

    fun runIfElapsed(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        // The first call always runs; elapsedRealtime ignores wall-clock changes and keeps
        // counting through sleep.
        if (lastRun == 0L || now - lastRun >= intervalMillis) {
            lastRun = now
            action()
        }
    }
}
