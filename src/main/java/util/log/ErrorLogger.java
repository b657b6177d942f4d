package util.log;

import timber.log.Timber;

/**
 * Logs an error that was caught and handled.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(Throwable throwable) {
        // Goes through Timber, so nothing is logged unless a tree is planted.
        Timber.e(throwable);
    }
}
