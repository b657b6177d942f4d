package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.A2zApplication;

/**
 * Network state for code that holds no context.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * Needs no context; the answer comes from the application object.
     */
    public static boolean isNetworkAvailable() {
        return A2zApplication.isOnline();
    }
}
