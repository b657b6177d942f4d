package util.log;

import timber.log.Timber;

/**
 * Logs a caught error through Timber.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(Throwable error) {
        Timber.e(error);
    }
}
