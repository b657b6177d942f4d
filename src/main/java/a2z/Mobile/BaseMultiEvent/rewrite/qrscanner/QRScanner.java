/*
 * Runs a continuous QR and barcode scanner inside the drawer activity. The scanner layout is
 * inflated into the parent coordinator layout on create, but decoding starts only on resume, once
 * the camera permission is granted. Each decoded text becomes the status text and is logged to
 * analytics. If the text matches a web URL or an event URL, it is turned into a deep-link intent
 * and started. Permission is asked for through a rationale snackbar or directly: a grant restarts
 * the activity, and a denial sets a flag that stops later resumes from asking again.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.qrscanner;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

public class QRScanner
        extends AbsDrawerActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    private CompoundBarcodeView barcodeScanner;
    private CheckBox flashlightSwitch;
    /**
     * Set when a camera request is answered with anything but a grant. While it is true, resuming
     * the screen no longer asks again, so the user isn't prompted on every resume.
     */
    private boolean cameraPermissionDenied;

    /**
     * Receives each result while continuous decoding runs. A result whose text is null is ignored
     * entirely: no status, no analytics, no navigation.
     */
    private BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override public void barcodeResult(BarcodeResult result) {
            Intent intent = null;
            if (result.getText() != null) {
                barcodeScanner.setStatusText(result.getText());

                AnalyticsTracker.getInstance(QRScanner.this).trackEvent(AnalyticsEvent2.builder()
                        .setActivity("QRScan")
                        .setCategory("Custom")
                        .setCurrentPage("QRScanner")
                        .setReferrer("QRScanner")
                        .setValue(result.getText())
                        .build());

                // A full web URL is parsed with the boolean flag true. Otherwise, text accepted by
                // the event-URL matcher is parsed with false. Text matching neither leaves intent
                // null, so nothing is launched and the scanner keeps running.
                if (Patterns.WEB_URL.matcher(result.getText()).matches()) {
                    intent = DeepLinkIntents.parseUrlIntent(result.getText(), QRScanner.this, true, null);
                } else if (TextHelpers.matchEventUrl(result.getText()) != null) {
                    intent = DeepLinkIntents.parseUrlIntent(result.getText(), QRScanner.this, false, null);
                }

                // The parser may also return null, in which case the scan only updates the status
                // text and analytics.
                if (intent != null) {
                    intent.putExtra("animate_exit", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                }
            }
        }

        // Candidate points are ignored; only completed results are acted on.
        @Override public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                                                        setupAds();
    }

    /**
     * Builds the whole scanner UI. The layout is attached to the inherited coordinator layout
     * (attachToRoot true), so the findViewById calls below can reach the scanner and checkbox.
     * decodeContinuous only registers the callback; decoding needs the view to be resumed, which
     * setupToolbar does once permission exists.
     */
    private void setupAds() {

        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.activity_qr_scanner, parentCoordinatorLayout, true);

        barcodeScanner = (CompoundBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        flashlightSwitch = (CheckBox) findViewById(R.id.switch_flashlight);


        TextView statusView = (TextView) findViewById(R.id.zxing_status_view);
        String statusText = getLocalizedString(6523);
        statusView.setText(statusText);

        barcodeScanner.decodeContinuous(scanCallback);

        // showRatingPrompt reports camera-flash support. Devices without a flash have the
        // flashlight checkbox hidden; the others get this activity as its click listener.
        if (!showRatingPrompt()) {
            flashlightSwitch.setVisibility(View.GONE);
        } else {
            flashlightSwitch.setOnClickListener(this);
        }


        // Below API 21 the app bar is brought in front of the inflated scanner. Below 19 the
        // coordinator layout is also invalidated and laid out again after that reordering.
        if (Build.VERSION.SDK_INT < 21) {
            parentAppBarLayout.bringToFront();
            if (Build.VERSION.SDK_INT < 19) {
                parentCoordinatorLayout.invalidate();
                parentCoordinatorLayout.requestLayout();
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Permission is checked again on every resume. The scanner is resumed only when the camera
        // is granted; otherwise a request is made unless one was already denied.
        setupToolbar();
    }

    @Override protected void onPause() {
        super.onPause();
        // Releases the camera while the screen is hidden; onResume starts it again through
        // setupToolbar.
        barcodeScanner.pause();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first pick of key presses; only keys it doesn't handle fall
        // through to the activity.
        return barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Returns whether the package manager reports a camera flash feature on this device.
     */
    private boolean showRatingPrompt() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_flashlight:
                // The checkbox state is read after the click has toggled it, so checked means the
                // torch should be on.
                if (flashlightSwitch.isChecked()) {
                    barcodeScanner.setTorchOn();
                } else {
                    barcodeScanner.setTorchOff();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the camera permission with request code 0, which onRequestPermissionsResult
     * matches. When a rationale should be shown, an indefinite snackbar appears and the request
     * waits for its action tap; otherwise the system dialog opens at once.
     */
    private void setupFab() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            Snackbar.make(parentCoordinatorLayout, getLocalizedString(6509),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(getLocalizedString(6496), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request the permission
                            ActivityCompat
                                    .requestPermissions(QRScanner.this,
                                            new String[]{Manifest.permission.CAMERA},
                                            0);
                        }
                    })
                    .setActionTextColor(EventSettings.getInstance().getColor("ThemeColor"))
                    .show();
        } else {

            ActivityCompat
                    .requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    private void setupToolbar() {

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!cameraPermissionDenied) {
                setupFab();
            }
        } else {
            barcodeScanner.resume();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // A single granted result restarts the screen with the same intent, so the scanner is
            // set up again with camera access. Anything else, including an empty result array from
            // a cancelled request, is treated as a denial.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted, restart the scanner screen.
                finish();
                startActivity(getIntent());
            } else {
                cameraPermissionDenied = true;
                Snackbar.make(parentCoordinatorLayout, getLocalizedString(6495),
                        Snackbar.LENGTH_LONG)
                        .show();
            }

            // Code 0 is consumed here; other request codes go to the superclass.
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onInitialize() {
        // Logs a screen load, using the referrer extra or an empty string when the launching
        // intent has none.
        AnalyticsTracker.getInstance(this).trackEvent(
                AnalyticsEvent2.builder()
                        .setActivity("Load")
                        .setCategory("QRScanner")
                        .setCurrentPage("QRScanner")
                        .setReferrer(getIntent().hasExtra("referrer")
                                ? getIntent().getStringExtra(
                                "referrer")
                                : "")
                        .build());

    }
}
