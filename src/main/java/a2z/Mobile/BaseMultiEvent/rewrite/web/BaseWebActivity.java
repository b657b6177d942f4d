/*
 * Hosts a WebView page inside the drawer layout and routes its links, files and downloads out to
 * other apps or screens. onCreate inflates the layout and takes url and title from the current
 * navigation or the intent. It then configures the WebView, installs the page client, chrome
 * client and download listener, and calls the subclass drawer hook; onPostCreate loads the url.
 * Fields shared across callbacks carry pending work: pdfLink, downloadRequest and the file-chooser
 * callbacks. Request code 1 serves both the image chooser result and the PDF storage permission,
 * and 1313 serves the download permission.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AdsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage.NativeContentPageActivity;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply setupDrawer, which runs last in the WebView setup once every client and
 * listener is installed.
 */
public abstract class BaseWebActivity extends AbsDrawerActivity {

    /**
     * Last intercepted PDF url; kept so the permission result can retry or open it externally, and
     * saved across recreation.
     */
    String pdfLink;

    protected WebView webView;
    private LinearLayout webViewHolder;

    private String title;
    /**
     * Starts as the navigation target or intent extra and is overwritten in onPageStarted, so
     * saved state holds the page actually being shown.
     */
    String url;
    private WebViewClient webViewClient;

    /**
     * Pending WebView file request; onActivityResult answers and clears it, and a new chooser
     * request first answers any older one with null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri callback answered in onActivityResult when no Uri[] callback is pending.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * "file:"-prefixed path of the temp image handed to the camera; it becomes the result when the
     * camera returns no data, and the file is deleted on cancel.
     */
    private String cameraPhotoPath;
    /**
     * Built by the download listener and enqueued by openDrawerDelayed, either at once or after
     * the 1313 permission is granted.
     */
    private DownloadManager.Request downloadRequest;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        loadUrl2(url);
        // Logs the first page view; later navigations are logged from onPageStarted with a
        // different label.
        AnalyticsLogger.getInstance().logUiAction(url, "TRACKPAGE", null, 0, 0, 0, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: it inflates the layout and assigns webView, which every later step and
        // showRatingPrompt dereference.
        setupAds();
        setupToolbar();

        showRatingPrompt();

        // Remote WebView debugging is switched on only on API 19+ and only for builds whose
        // manifest marks them debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Goes back only if the previous history entry is not about:blank; canGoBack keeps index -
        // 1 at 0 or more. For history [about:blank, pageA] at index 1, entry 0 is about:blank, so
        // the activity closes instead.
        if (webView.canGoBack() && !webView.copyBackForwardList().getItemAtIndex(webView.copyBackForwardList().getCurrentIndex() - 1).getUrl().equalsIgnoreCase("about:blank")) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        webView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
        outState.putString("url", url);
        // Written only when set, so the containsKey check on restore leaves pdfLink null
        // otherwise.
        if (!TextUtils.isEmpty(pdfLink)) {
            outState.putString("pdf_link", pdfLink);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();

        // The native content page subclass skips the offline notice.
        if (!(this instanceof NativeContentPageActivity)) {
            showOfflineMessage();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Each key is checked so a missing one keeps the value set during onCreate.
        if (savedInstanceState.containsKey("url")) url = savedInstanceState.getString("url");
        if (savedInstanceState.containsKey("title"))
            title = savedInstanceState.getString("title");
        if (savedInstanceState.containsKey("pdf_link"))
            pdfLink = savedInstanceState.getString("pdf_link");
    }

    @SuppressWarnings("deprecation")
    private void setupAds() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches into parentCoordinatorLayout, so the returned view is that parent and the
        // lookups below search the whole attached tree.
        View navigationContent = layoutInflater.inflate(
                R.layout.webview_content,
                parentCoordinatorLayout,
                true
        );

        webView = (WebView) navigationContent.findViewById(R.id.webLayout);
        webViewHolder = (LinearLayout) navigationContent.findViewById(R.id.webViewHolder);

        // The progress view returned by handleBeaconIntent is visible from the start, before the
        // first page begins.
        handleBeaconIntent().setVisibility(View.VISIBLE);

        // Bottom padding equal to the ad height keeps page content clear of the ad; onAdClosed
        // resets it to zero.
        if (setupFab()) {
            // pad the bottom so the ad banner does not cover the page
            webViewHolder.setPadding(0, 0, 0, getNavAdHeight());
        }
    }

    @Override
    protected void onAdClosed() {
        webViewHolder.setPadding(0, 0, 0, 0);
    }

    /**
     * True only when ads are enabled and the ad list is non-null and non-empty.
     */
    protected boolean setupFab() {
        List<A2zXMLRootAdNode.Ad> ads = AdsManager.getInstance().getAds();
        return shouldShowAds()
                && ads != null
                && ads.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 1 matches the chooser started in onShowFileChooser; the PDF permission
        // request that also uses 1 returns through onRequestPermissionsResult instead.
        if (requestCode == 1 && filePathCallback != null) {
            // Stays null on cancel or empty data, and null is still delivered so the page's
            // pending file request completes with no file.
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // A camera capture writes to EXTRA_OUTPUT and usually returns no data Uri, so the
                // stored photo path becomes the result.
                if (intent == null || intent.getData() == null) {
                    // If there is not data, then we may have taken a photo
                    if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            } else if (!TextUtils.isEmpty(cameraPhotoPath)) {
                // On cancel, the unused temp file is removed; URI.create accepts the "file:/..."
                // string built in onShowFileChooser.
                final File file = new File(URI.create(cameraPhotoPath));
                file.delete();
            }

            filePathCallback.onReceiveValue(results);
            // Cleared so a later result cannot be delivered to a finished request.
            filePathCallback = null;
        } else if (requestCode == 1 && uploadMessage != null) {
            // Null when the intent is missing or the result is not OK.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * A current navigation entry supplies both url and title; otherwise only the url comes from
     * the intent. A title extra overrides either source whenever present.
     */
    void setupToolbar() {

        if (getCurrentNavigation() != null) {

            url = getCurrentNavigation().getTarget();
            title = getCurrentNavigation().getTitle();
        } else if (getIntent() != null) {

            if (getIntent().hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }
        }

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        // Title may be null here; the page title or a loading label then fills the bar, since both
        // check for an empty title.
        setTitle(title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showRatingPrompt() {
        // Configures the WebView and then installs the page client, chrome client and download
        // listener before calling setupDrawer.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Needs webView assigned already, because third-party cookies are set per WebView.
        setCookiesEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Offline, pages come from cache when present and fall back to the network only if
        // missing.
        if (!NetworkUtils.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Installs the WebViewClient; the next two calls install the WebChromeClient and the
        // download listener.
        loadMasthead();

        initNavigationFromIntent();
        populateNavigationMenu();

        setupDrawer();
    }

    protected abstract void setupDrawer();

    private void populateNavigationMenu() {

        // Each download the page triggers replaces downloadRequest; it is enqueued now if storage
        // permission is held, or after the 1313 grant.
        webView.setDownloadListener((urlDownload, userAgent, contentDisposition, mimeType, contentLength) -> {
            downloadRequest = new DownloadManager.Request(Uri.parse(urlDownload));
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


            // Lookbehind and lookahead capture what lies between filename=" and the last quote.
            // For `attachment; filename="agenda.pdf"` the match is agenda.pdf.
            Pattern compiledPattern = Pattern.compile("(?<=filename=\")(.*)(?=\")");
            Matcher regexMatcher = compiledPattern.matcher(contentDisposition);


            // With no filename match, destination and MIME type stay unset on the request.
            if (regexMatcher.find()) {
                String filename = regexMatcher.group();

                String baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

                File file = new File(baseDir + "/" + filename);

                downloadRequest.setDestinationUri(Uri.fromFile(file));

                // The type comes from the file extension; unknown extensions map to PDF.
                String mimetype = getMimeType(filename);
                if (mimetype != null) {
                    downloadRequest.setMimeType(mimetype);
                }
            }

            // A granted permission enqueues at once; otherwise a request with code 1313 is made,
            // after a rationale snackbar when Android asks for one.
            int hasWriteExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Indefinite length keeps the rationale up until the user taps the action.
                    Snackbar.make(parentCoordinatorLayout, getLocalizedString(6472), Snackbar.LENGTH_INDEFINITE)
                            .setAction(getLocalizedString(6474), view -> {
                                // Request permission
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1313);
                            })
                            .setActionTextColor(EventSettings.getInstance().getColor("ThemeColor"))
                            .show();
                } else {
                    // Request permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1313);
                }
            } else {
                // Enqueues the request just stored and closes the activity.
                openDrawerDelayed();
            }

        });
    }

    private void initNavigationFromIntent() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                String url = view.getHitTestResult().getExtra();

                Context context = view.getContext();
                Intent i = new Intent(BaseWebActivity.this, ContentPageActivity.class);
                i.putExtra("url", url);
                context.startActivity(i);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                return false;
            }

            // For Android 5.0
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // Callback used to notify the web view
                // onReceiveValue(T value)
                if (getFilePathCallback() != null) {
                    getFilePathCallback().onReceiveValue(null);
                }
                setFilePathCallback(filePath);

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is offered only when some app can handle image capture.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo
                    // should go
                    File photoFile = null;
                    try {
                        // Creates the temp JPEG; if that throws, photoFile stays null and the
                        // camera option is dropped below.
                        photoFile = stopAds();
                        takePictureIntent.putExtra("PhotoPath", createNavTextColors());
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The "file:" prefix lets onActivityResult turn the path back into a Uri
                        // or URI.
                        setCameraPhotoPath("file:" + photoFile.getAbsolutePath());
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                // Gallery pick limited to openable image content.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The chooser's main intent is the gallery pick, and the camera intent, when
                // present, is added as an extra initial option.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Returning true tells the WebView the chooser is handled and the callback will be
                // answered in onActivityResult.
                startActivityForResult(chooserIntent, 1);
                return true;
            }

            // onPageStarted sets the progress view indeterminate; the first progress report
            // switches it to determinate before setting the value.
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                if (handleBeaconIntent().isIndeterminate()) {
                    handleBeaconIntent().setIndeterminate(false);
                }
                handleBeaconIntent().setProgress(progress);
            }

            // The page title is shown only when no explicit title was given.
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);

                if (getSupportActionBar() != null && TextUtils.isEmpty(title)) {
                    getSupportActionBar().setTitle(receivedTitle);
                }
            }
        });
    }

    /**
     * Null or empty urls are ignored, so nothing loads when neither navigation nor intent gave
     * one.
     */
    protected void loadUrl2(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void loadMasthead() {
        webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                AnalyticsTracker.getInstance(BaseWebActivity.this).trackEvent(
                        AnalyticsEvent2.builder()
                                .setActivity("Load")
                                .setCategory("Page")
                                .setCurrentPage(url)
                                .setReferrer(getIntent().hasExtra("referrer") ? getIntent().getStringExtra("referrer") : "")
                                .build()
                );

                AnalyticsLogger.getInstance().logUiAction(url, "TRACKPAGE", null, 0, 0, 0, "URL Click Thrus");

                BaseWebActivity.this.url = url;

                if (TextUtils.isEmpty(title) && getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.loading_text);
                    if (!URLUtil.isFileUrl(url)) {
                        getToolbar().setSubtitleTextAppearance(BaseWebActivity.this, R.style.ToolBarSubtitleURL);
                        getToolbar().setSubtitle(TextHelpers.truncateWithEllipsis(url, 50));
                    }
                }

                handleBeaconIntent().setVisibility(View.VISIBLE);
                handleBeaconIntent().setIndeterminate(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // True means the url was handled here and the WebView does not load it; only the
                // deep-link miss below returns false.
                boolean retValue = true;

                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.toLowerCase().endsWith("pdf")) {
                    pdfLink = url;
                    loadUrl(url);
                } else if (url.toLowerCase().startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            PackageManager packageManager = BaseWebActivity.this.getPackageManager();
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                BaseWebActivity.this.startActivity(intent);
                                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                            }
                        }
                    } catch (URISyntaxException e) {
                        Timber.e(e);
                        Toast.makeText(BaseWebActivity.this, getLocalizedString(6058), Toast.LENGTH_LONG).show();
                    }
                } else if ("play.google.com".equalsIgnoreCase(Uri.parse(url).getHost())
                        || "market.android.com".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    // Open store links outside the web view
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setData(Uri.parse(url));
                    BaseWebActivity.this.startActivity(i);
                } else {
                    // A url that DeepLinkIntents maps to an in-app screen starts it; a null result
                    // lets the WebView load the url itself.
                    Intent i = DeepLinkIntents.parseUrlIntent(url, BaseWebActivity.this, false, null);
                    if (i != null) {
                        // Leaving content page this way, so set animate flag
                        i.putExtra("animate_exit", true);
                        BaseWebActivity.this.startActivity(i);
                        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                    } else {
                        retValue = false;
                    }
                }

                return retValue;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Hides the progress view once the page finishes.
                handleBeaconIntent().setVisibility(View.GONE);
            }


        };

        webView.setWebViewClient(webViewClient);
    }

    /**
     * Looks for a copy named by the url's last path segment in the event's private directory; for
     * .../docs/map.pdf that is map.pdf. With a copy and storage permission, it copies the file
     * once to the app's external Downloads and opens it in a PDF viewer. With a copy but no
     * permission, it requests permission; with no copy, it hands the remote url to a viewer.
     */
    private void loadUrl(String url) {

        File docsFolder = getDir(getCurrentEventId(), MODE_PRIVATE);
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        File pdfFile = new File(docsFolder, fileName);
        File newLocalFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);


        if (pdfFile.exists()) {
            int permisionCheck = ActivityCompat.checkSelfPermission(BaseWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permisionCheck != PackageManager.PERMISSION_GRANTED) {
                // Requests permission with code 1; a grant calls this method again with pdfLink.
                setupEasterEgg();
            } else {
                // The copy is made only once; try-with-resources closes both source and sink even
                // on failure.
                if (!newLocalFile.exists()) {
                    try (Source source = Okio.source(pdfFile);
                         BufferedSink sink = Okio.buffer(Okio.sink(newLocalFile))) {
                        sink.writeAll(source);
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }

                // A PDF viewer gets a file Uri for the copied file; with no viewer installed, a
                // toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(newLocalFile), "application/pdf");

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    Timber.e(anf);
                    Toast.makeText(BaseWebActivity.this, "\uD83D\uDE11 \uD83D\uDE11", Toast.LENGTH_LONG).show();
                }
            }

        } else {
            openPdfExternally(url);
        }


    }

    /**
     * Hands the remote url to any app that views PDFs; if none exists, the error is logged and a
     * toast shown.
     */
    private void openPdfExternally(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        try {
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        } catch (ActivityNotFoundException anf) {
            Timber.e(anf);
            Toast.makeText(BaseWebActivity.this, "\uD83D\uDE11 \uD83D\uDE11", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows a rationale snackbar first when Android asks for one; either way the request uses code
     * 1, matched in onRequestPermissionsResult.
     */
    private void setupEasterEgg() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(parentCoordinatorLayout, getLocalizedString(6472), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getLocalizedString(6474), view -> {
                        // Request permission
                        ActivityCompat.requestPermissions(BaseWebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    })
                    .setActionTextColor(EventSettings.getInstance().getColor("ThemeColor"))
                    .show();
        } else {
            // Request permission
            ActivityCompat.requestPermissions(BaseWebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the PDF permission: a grant retries the local copy, and a denial offers to
        // open the remote url externally.
        if (requestCode == 1) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadUrl(pdfLink);
            } else {

                Snackbar.make(parentCoordinatorLayout, getLocalizedString(6473), Snackbar.LENGTH_LONG)
                        .setAction(getLocalizedString(6519), view -> {
                            openPdfExternally(pdfLink);
                        })
                        .setActionTextColor(Color.WHITE)
                        .show();
            }
        } else if (requestCode == 1313) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openDrawerDelayed();
            } else {
                Toast.makeText(BaseWebActivity.this, getLocalizedString(6473), Toast.LENGTH_SHORT).show();

                finish();
            }
        } else {
            // Any other code goes to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Accepting cookies and file-scheme cookies are global CookieManager settings; third-party
     * cookies are set per WebView and only on API 21+.
     */
    protected void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, enabled);
        }

        CookieManager.setAcceptFileSchemeCookies(enabled);
    }

    /**
     * Name is "JPEG_" + a yyyyMMdd_HHmmss timestamp + "_", to which createTempFile adds unique
     * characters and ".jpg" in the public Pictures directory. An IOException is thrown if the file
     * cannot be created.
     */
    private File stopAds() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    private void setFilePathCallback(ValueCallback<Uri[]> filePath) {
        this.filePathCallback = filePath;
    }

    /**
     * Returns cameraPhotoPath as currently stored.
     */
    private String createNavTextColors() {
        return cameraPhotoPath;
    }

    private void setCameraPhotoPath(String cameraPhotoPath) {
        this.cameraPhotoPath = cameraPhotoPath;
    }

    /**
     * The extension keeps its dot and the match is case-sensitive. "notes.txt" gives ".txt" and
     * text/plain; "notes" gives "" and "REPORT.DOCX" gives ".DOCX", both falling to the PDF
     * default.
     */
    private String getMimeType(String fileName) {
        int dotIndex = fileName.lastIndexOf(".");
        String extension = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
        String mimeType;
        switch (extension) {
            case ".doc":
                mimeType = "application/msword";
                break;
            case ".docx":
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case ".gif":
                mimeType = "image/gif";
                break;
            case ".jpg":
            case ".jpeg":
                mimeType = "image/jpeg";
                break;
            case ".pdf":
                mimeType = "application/pdf";
                break;
            case ".ppt":
                mimeType = "application/vnd.ms-powerpoint";
                break;
            case ".pptx":
                mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            case ".txt":
                mimeType = "text/plain";
                break;
            case ".xls":
            case ".xlt":
                mimeType = "application/vnd.ms-excel";
                break;
            case ".xlsx":
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;
            case ".rtf":
                mimeType = "application/rtf";
                break;
            case ".png":
                mimeType = "image/png";
                break;
            case ".tif":
                mimeType = "image/tiff";
                break;
            case ".swf":
                mimeType = "application/vnd.adobe.flash-movie";
                break;
            default:
                mimeType = "application/pdf";
                break;

        }
        return mimeType;
    }

    /**
     * Does nothing without a stored request; otherwise it enqueues the request with
     * DownloadManager and closes the activity.
     */
    private void openDrawerDelayed() {
        if (downloadRequest == null) {
            return;
        }
        Toast.makeText(BaseWebActivity.this, "Download started. Check notification screen.", Toast.LENGTH_SHORT).show();
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadRequest.setVisibleInDownloadsUi(true);
        manager.enqueue(downloadRequest);
        finish();
    }
}
