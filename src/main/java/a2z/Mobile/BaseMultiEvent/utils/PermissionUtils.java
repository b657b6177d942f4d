package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission and system-service look-ups.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only when granted; any other result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the application context, so a service that holds its context does not keep an
     * activity alive.
     */
    public static Object getSystemServiceCompat(Context context, String name) {
        return context.getApplicationContext().getSystemService(name);
    }
}
