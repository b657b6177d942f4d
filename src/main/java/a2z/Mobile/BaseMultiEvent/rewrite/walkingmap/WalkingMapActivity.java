/*
 * Shows a placeholder screen for the walking-map PDF of the signed-in contact, downloads it with
 * DownloadManager and hands it to an external PDF viewer through a FileProvider content URI.
 * onCreate inflates the placeholder, binds the buttons and warns when no PDF viewer is installed.
 * onResume reads the contact id, and setupFab continues to setupAds only when that id is a
 * positive number. The `opened` flag is kept across recreation through saved state, so the
 * download path runs only on the first valid resume; later resumes just reveal the open button.
 * The sample button instead copies a bundled PDF out of the assets once storage permission is
 * granted.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.walkingmap;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import com.mikepenz.iconics.view.IconicsTextView;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;

public class WalkingMapActivity extends AbsDrawerActivity
    implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

  /**
   * Request code that onRequestPermissionsResult matches to pick out the storage request; any
   * other code goes to the superclass.
   */
  private static final int REQUEST_WRITE_STORAGE = 1;
  private BroadcastReceiver downloadReceiver;
  private DownloadManager downloadManager;
  /**
   * Id returned by enqueue; the receiver acts only on completion broadcasts that carry this same
   * id.
   */
  private long downloadId;
  private ProgressBar progressBar;
  private Button loginButton;
  private Button sampleButton;
  private LinearLayout loginActions;
  private Button openPdfButton;

  private TextView progressText;
  private String contactId;

  private IconicsTextView pdfIcon;

  private String fileName;
  /**
   * Set true the first time setupAds takes the download path, and saved in onSaveInstanceState so
   * a recreated activity does not register the receiver or download again.
   */
  private boolean opened;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null && savedInstanceState.containsKey("opened")) {
      opened = savedInstanceState.getBoolean("opened");
    }

    // Built from the AppName setting, so AppName "Expo" gives "Expo_walking_map.pdf"; the download
    // destination and getPdfUri(false) both use this name, which lets them find the same file.
    fileName = String.format("%s_walking_map.pdf", EventSettings.getInstance().getString("AppName"));

    // Inflates the placeholder and binds every view field; this must run before anything touches
    // progressBar, pdfIcon or the buttons.
    showRatingPrompt();

    // When no activity resolves a PDF view intent, an indefinite snackbar offers to open the store
    // page of the package named in R.string.pdf_viewer_package.
    if (!hasPdfViewer(this)) {
      Snackbar.make(parentCoordinatorLayout, getLocalizedString(6475), Snackbar.LENGTH_INDEFINITE)
          .setAction(getLocalizedString(6476), view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                String.format("https://play.google.com/store/apps/details?id=%1$s",
                    getString(R.string.pdf_viewer_package))));
            startActivity(intent);
          }).show();
    }
  }

  private void setupAds() {
    // contactId is filled in by onResume before setupFab calls this method, so the URL carries the
    // current event's contact.
    final String pdfUrl = String.format("%s/Public/nz_ALMyShowGuide.aspx?Task=Download&Print=1&ContactID=%s&Mode=2", EventSettings.getInstance().getString("PublicSiteUrl"), contactId);
    boolean downloadAd = false;
    File file = null;

    // Same directory and name that the DownloadManager request writes to, so exists() reflects an
    // earlier download.
    file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);

    // Should download?
    if (!opened) {

      // Only the first call on this activity instance, or on an instance restored with opened
      // false, takes the download branch.
      opened = true;
      downloadAd = true;
    }

    if (downloadAd) {
      downloadReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // Falls back to 0 when the extra is missing, which then fails the id comparison below.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(WalkingMapActivity.this.downloadId);
            Cursor c = downloadManager.query(query);
            // The query is filtered by the stored id, and the broadcast id must also match, so
            // completions of unrelated downloads are ignored.
            if (c.moveToFirst() && downloadId == WalkingMapActivity.this.downloadId) {
              int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);

              // Only a successful status opens the file; any other status leaves the progress bar
              // showing.
              if (DownloadManager.STATUS_SUCCESSFUL == +c.getInt(columnIndex)) {
                Uri pdfUri = getPdfUri(false);

                if (progressBar != null){
                  progressBar.setVisibility(View.GONE);
                }
                if (progressText != null){
                  progressText.setText(R.string.pdf_downloaded_text);
                }
                Intent target = new Intent(Intent.ACTION_VIEW);
                // Grants the viewer read access to the FileProvider content URI; without the flag
                // the viewer could not read the file.
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                target.setDataAndType(pdfUri, "application/pdf");
                try {
                  startActivity(target);

                  // The analytics event is logged only after a viewer was actually started.
                  stopAds();
                } catch (ActivityNotFoundException e) {
                  Timber.e(e);
                }
              }
            }
          }
        }
      };

      // Registered before the download is enqueued so its completion broadcast cannot be missed;
      // onDestroy unregisters it.
      registerReceiver(downloadReceiver,
          new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

      // Delete current file before downloading a new one
      if (file.exists() && A2zApplication.isDebug()){
        // In debug builds an existing copy is removed so a fresh one downloads; release builds
        // keep reusing the saved file.
        file.delete();
      }

      // A download only starts when no local copy exists and the network is up; a saved copy is
      // opened directly.
      if (!file.exists() && NetworkUtils.isNetworkAvailable()){
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl))
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName)
            .setTitle(EventSettings.getInstance().getString("AppName") + " Walking Map")
            .setDescription(fileName);
        // The returned id is what the receiver compares against when the download finishes.
        downloadId = downloadManager.enqueue(request);
        if (progressBar != null){
          progressBar.setVisibility(View.VISIBLE);
        }
        if (progressText != null){
          progressText.setVisibility(View.GONE);
        }
      } else if (file.exists()){
        // A file saved earlier is opened straight away, with no download and no progress bar.
        progressText.setVisibility(View.GONE);
        initNavigationFromIntent();
      } else {
        // With no file and no network, two localized messages are joined as "A. B" and the icon
        // switches to the warning triangle.
        if (progressText != null){
          progressText.setVisibility(View.VISIBLE);
          progressText.setText(String.format("%s. %s", getLocalizedString(6016), getLocalizedString(6055)));
        }
        setStatusIcon(pdfIcon, true);
      }
    } else {
      // On later calls, once opened is true, only the open button is revealed, and only if the
      // file exists.
      if (file.exists()) {
        openPdfButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // Read again on every resume, so a login finished in the overlay takes effect as soon as the
    // user returns.
    contactId = SharedPrefs.getInstance(this)
        .getString2(getCurrentEventId(), "contact_id");

    setupFab();
  }

  private void showRatingPrompt() {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // attachToRoot is true, so the returned view is the parent layout itself, and the lookups
    // below search the whole hierarchy under it.
    View placeholder =
        inflater.inflate(R.layout.walkingmap_placeholder, parentCoordinatorLayout,
            true);

    progressBar = (ProgressBar) placeholder.findViewById(R.id.pdf_progress_bar);
    progressText = (TextView) placeholder.findViewById(R.id.pdf_progress_text);
    pdfIcon = (IconicsTextView) placeholder.findViewById(R.id.pdf_icon);
    loginButton = (Button) placeholder.findViewById(R.id.login_button);
    sampleButton = (Button) placeholder.findViewById(R.id.sample_button);
    loginActions = (LinearLayout) placeholder.findViewById(R.id.login_actions);
    openPdfButton = (Button) placeholder.findViewById(R.id.open_pdf_button);

    loginButton.setText(getLocalizedString(6246));
    sampleButton.setText(getLocalizedString(6098));
    openPdfButton.setText(getLocalizedString(6510));

    progressText.setText(getLocalizedString(6477));

    setupToolbar();

    setupDrawer();
  }

  private void setupFab() {
    // An empty, non-numeric or non-positive id does nothing, which leaves the login actions
    // visible; "0" stays on login while "1234" proceeds. A digit string beyond int range, such as
    // 99999999999, makes Integer.valueOf throw NumberFormatException.
    if (TextUtils.isEmpty(contactId) || !TextUtils.isDigitsOnly(contactId) || Integer.valueOf(
        contactId) <= 0) {
    } else {
      loginActions.setVisibility(View.GONE);
      progressText.setText("");

      setupAds();
    }
  }

  private void setupToolbar() {
    // All three buttons get the same background tint from EventSettings.
    ViewCompat.setBackgroundTintList(loginButton, EventSettings.getInstance().getColorStateList(1));
    ViewCompat.setBackgroundTintList(sampleButton, EventSettings.getInstance().getColorStateList(1));
    ViewCompat.setBackgroundTintList(openPdfButton, EventSettings.getInstance().getColorStateList(1));
  }

  private void setupDrawer() {

    // The activity itself handles the clicks, and onClick dispatches on the view id.
    loginButton.setOnClickListener(this);
    sampleButton.setOnClickListener(this);
    openPdfButton.setOnClickListener(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Restored in onCreate, which keeps the download from repeating after rotation.
    outState.putBoolean("opened", opened);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Null when setupAds never took the download path, for example when no valid contact id was
    // found.
    if (downloadReceiver != null) {
      unregisterReceiver(downloadReceiver);
    }
  }

  /**
   * Copy assets/walkingMapSample.pdf to the app's external downloads directory so a PDF viewer
   * can open it.
   */
  private File populateNavigationMenu() {
    // The copy is skipped when the file already exists; the File is returned even when the copy
    // fails.
    File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "walkingMapSample.pdf");
    try {
      if (!dir.exists()) {
        // try-with-resources closes both the asset stream and the file sink, even when writeAll
        // throws.
        try (Source bufferedSource = Okio.source(getAssets().open("walkingMapSample.pdf"));
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(dir))) {
          bufferedSink.writeAll(bufferedSource);
        }
      }
    } catch (IOException e) {
      Timber.e(e);
      Snackbar.make(parentCoordinatorLayout, getLocalizedString(6471), Snackbar.LENGTH_INDEFINITE)
          .show();
    }
    return dir;
  }

  private static boolean hasPdfViewer(Context context) {
    PackageManager packageManager = context.getPackageManager();
    Intent testIntent = new Intent(Intent.ACTION_VIEW);
    testIntent.setType("application/pdf");
    // True when at least one default-category activity accepts the application/pdf type.
    return packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size()
        > 0;
  }

  private Uri getPdfUri(boolean sample) {
    String filename = sample ? "walkingMapSample.pdf" : fileName;

    // The authority is the package name plus ".walkingmap.authority"; sample picks the bundled
    // copy, otherwise the downloaded file name is used.
    return FileProvider.getUriForFile(this,
        String.format("%s.walkingmap.authority", getPackageName()),
        new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            filename));
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.login_button:
        // Opens the login overlay with a custom enter and exit animation.
        new OverlayActivity.Builder(0).start(this);

        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        break;

      case R.id.sample_button:
        //sample button
        loadMasthead();
        break;

      case R.id.open_pdf_button:
        // Reopens the downloaded file, and logs the analytics event again when a viewer starts.
        initNavigationFromIntent();
        break;
    }
  }

  private void initNavigationFromIntent() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(getPdfUri(false), "application/pdf");
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    try {
      startActivity(intent);

      stopAds();
    } catch (ActivityNotFoundException e) {
      Timber.e(e);
    }
  }

  private void loadMasthead() {
    // Without write permission the request is made and the warning icon shown; a grant comes back
    // through onRequestPermissionsResult, which calls this method again.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      setupEasterEgg();

      setStatusIcon(pdfIcon, true);
    } else {
      setStatusIcon(pdfIcon, false);

      // The return value is not needed here, because getPdfUri rebuilds the same path from the
      // file name.
      populateNavigationMenu();

      // Show file
      Intent intent = new Intent(Intent.ACTION_VIEW);

      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(getPdfUri(true), "application/pdf");
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Timber.e(e);
        // Reached when no viewer can handle the sample PDF.
        Toast.makeText(this, "\uD83D\uDE11 \uD83D\uDE11", Toast.LENGTH_LONG).show();
      }
    }
  }

  private void setupEasterEgg() {
    // After an earlier denial, a snackbar explains the need and requests the permission only when
    // its action is tapped.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

      Snackbar.make(parentCoordinatorLayout, getLocalizedString(6472), Snackbar.LENGTH_INDEFINITE)
          .setAction(getLocalizedString(6474), view -> ActivityCompat.requestPermissions(this,
              new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_WRITE_STORAGE))
          .setActionTextColor(EventSettings.getInstance().getColor("ThemeColor"))
          .show();
    } else {
      // Permission has not been granted yet. Request it directly.
      ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
          REQUEST_WRITE_STORAGE);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // A single granted result retries the sample; a denial or an empty result, as when the request
    // is interrupted, shows the warning icon and a message.
    if (requestCode == REQUEST_WRITE_STORAGE) {
      // Received permission result for storage permission.
      if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Storage permission has been granted, the sample can be opened
        loadMasthead();
      } else {
        setStatusIcon(pdfIcon, true);

        Snackbar.make(parentCoordinatorLayout, getLocalizedString(6473), Snackbar.LENGTH_LONG)
            .show();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * The strings are icon markup that IconicsTextView renders: true shows the warning triangle and
   * false shows the PDF file icon.
   */
  private void setStatusIcon(TextView view, boolean fix) {
    if (fix) {
      view.setText("{faw-exclamation-triangle}");
    } else {
      view.setText("{faw-file-pdf-o}");
    }
  }

  private void stopAds() {
    // Records a "Load" event for the WalkingMap page, passing on the referrer extra from the
    // launching intent, or an empty string when there is none.
    AnalyticsTracker.getInstance(this).trackEvent(AnalyticsEvent2.builder()
        .setActivity("Load")
        .setCategory("WalkingMap")
        .setCurrentPage("WalkingMap")
        .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
        .build());
  }
}
