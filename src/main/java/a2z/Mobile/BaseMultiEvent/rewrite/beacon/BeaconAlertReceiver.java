package a2z.Mobile.BaseMultiEvent.rewrite.beacon;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

/**
 * Shows a beacon message that BeaconService sends while the app is in the foreground
 * ("beacon_alert_action", extra "beacon_message") as an alert over the current screen.
 */
public class BeaconAlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = A2zApplication.getCurrentActivity();
        BeaconMessage message = intent.getParcelableExtra("beacon_message");
        if (activity != null && message != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(message.getTitle())
                    .setMessage(message.getBody())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
