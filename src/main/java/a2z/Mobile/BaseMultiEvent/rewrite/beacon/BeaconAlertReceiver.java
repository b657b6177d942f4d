package a2z.Mobile.BaseMultiEvent.rewrite.beacon;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Shows a beacon message that BeaconService sends while the app is in the foreground
 * ("beacon_alert_action", extra "beacon_message") as an alert over the current screen; its OK
 * button opens the screen of a message that has only a link.
 */
public class BeaconAlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a current activity there is nothing to show the dialog over, so the broadcast is
        // ignored.
        Activity activity = A2zApplication.getCurrentActivity();
        BeaconMessage message = intent.getParcelableExtra("beacon_message");
        if (activity != null && message != null) {
            // As on the notification, a message without a body leads to its link's screen.
            Intent link = TextUtils.isEmpty(message.getBody()) && !TextUtils.isEmpty(message.getLink())
                    ? DeepLinkIntents.routeToScreen(activity, message.getLink(), null, null, null) : null;
            // With a null listener, OK only dismisses the alert; a message that has a body never
            // navigates.
            new AlertDialog.Builder(activity)
                    .setTitle(message.getTitle())
                    .setMessage(message.getBody())
                    .setPositiveButton(android.R.string.ok, link == null ? null : (dialog, which) -> activity.startActivity(link))
                    .show();
        }
    }
}
