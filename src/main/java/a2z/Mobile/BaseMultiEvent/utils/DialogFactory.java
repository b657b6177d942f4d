package a2z.Mobile.BaseMultiEvent.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;

/**
 * Builds a two-button dialog around a layout; the buttons report to the callback. The layout's
 * views exist once the dialog is shown.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * Both buttons also dismiss the dialog after the callback returns; the callback gets that
     * dialog, so it can reach the layout's views through it.
     */
    public static Dialog createDialog(Context context, @LayoutRes int layoutId, String positive, String negative, DialogCallback callback) {
        return new AlertDialog.Builder(context)
                .setView(layoutId)
                .setPositiveButton(positive, (dialog, which) -> callback.onPositive(dialog))
                .setNegativeButton(negative, (dialog, which) -> callback.onNegative(dialog))
                .create();
    }

    /**
     * Each method receives the dialog whose button was pressed.
     */
    public interface DialogCallback {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);
    }
}
