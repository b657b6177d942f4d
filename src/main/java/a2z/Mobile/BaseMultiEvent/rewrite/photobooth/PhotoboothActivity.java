/*
 * Runs the photobooth screen: a single-row list of the user's photos and a gallery grid, both
 * filled by the presenter through showMyPhotos and showGalleryPhotos and refreshed by swiping
 * down. The primary action checks the stored contact id, then offers the camera or an image
 * picker; both routes end in CameraActivity, and its returned Uri goes to presenter.uploadPhoto. A
 * camera permission request resolves in onRequestPermissionsResult, which launches the camera when
 * granted. Tapping a photo opens PhotosActivity with a copy of that list's URLs, and its result
 * scrolls the matching list. The presenter also pushes frameUrl and shareTag, which are stored and
 * put into later intents.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.PresenterDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.utils.NetworkUtils;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.BaseMultiEvent.widget.GridSpacingItemDecoration;
import a2z.Mobile.Event4706.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;

import com.desmond.squarecamera.CameraActivity;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the photobooth feature
 */
public class PhotoboothActivity extends
        PresenterDrawerActivity<PhotoboothPresenter, PhotoboothContract.View>
        implements PhotoBoothAdapter.PhotoClickListener, PhotoboothContract.View,
                    SwipeRefreshLayout.OnRefreshListener {

    /**
     * These request codes tell results apart in onActivityResult and onRequestPermissionsResult.
     * REQUEST_EXTERNAL_STORAGE is the code requestPermission sends with the camera permission
     * request.
     */
    private static final int REQUEST_CODE = 420;
    private static final int REQUEST_PHOTOS = 222;
    private static final int REQUEST_CHOOSE_IMAGE = 111;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Set in attachPresenter and used without a null check by the upload and refresh paths.
     */
    private PhotoboothContract.Presenter presenter;

    /**
     * PhotoboothActivity_ViewBinding fills this in pixels; it is the gap between icon and text on
     * both source buttons.
     */
    @BindDimen(R.dimen.keyline_1_by_2)
    int drawablePadding;

    // the photos recycler views
    private RecyclerView myPhotosRecycler;
    private RecyclerView photoGalleryRecycler;
    private SwipeRefreshLayout refreshLayout;
    private TextView myPhotosLabel;
    private TextView photoGalleryLabel;

    // the photo adapters
    private PhotoBoothAdapter myPhotosAdapter;
    private PhotoBoothAdapter photoGalleryAdapter;

    /**
     * The presenter supplies this through setFrameUrl, and it goes to CameraActivity as frame_url;
     * it stays null until set.
     */
    private String frameUrl;
    /**
     * The presenter supplies this, and it goes to PhotosActivity as key_share_tag.
     */
    private String shareTag;
    /**
     * Holds only the indefinite uploading message, so toggleUploadingMessage and
     * hideUploadingMessage can dismiss it later.
     */
    private Snackbar snackbar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // CameraActivity returns the photo's Uri here. This result comes from both
            // launchCamera and the image picker branch below.
            if (requestCode == REQUEST_CODE) {
                Uri uri = data.getData();
                // upload the captured photo
                presenter.uploadPhoto(uri);
            } else if (requestCode == REQUEST_PHOTOS) {
                // PhotosActivity reports the last viewed position plus an extra named after the
                // list it showed. A position of -1 means the extra is absent, and the list keeps
                // its scroll.
                if (data.hasExtra("new_position") && data.hasExtra("photo_gallery")) {
                    int pos = data.getIntExtra("new_position", -1);
                    if (pos != -1)
                        photoGalleryRecycler.scrollToPosition(pos);
                } else if (data.hasExtra("new_position") && data.hasExtra("my_photos")) {
                    int pos = data.getIntExtra("new_position", -1);
                    if (pos != -1)
                        myPhotosRecycler.scrollToPosition(pos);
                }
            } else if (requestCode == REQUEST_CHOOSE_IMAGE) {
                // A picked image is not uploaded directly. It goes to CameraActivity with the
                // frame URL, and that result returns under REQUEST_CODE to the upload branch
                // above.
                Uri uri = data.getData();
                if (NetworkUtils.isNetworkAvailable()) {
                    // start the camera activity with the chosen picture
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("file_url", uri);
                    intent.putExtra("frame_url", frameUrl);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    // With no network, nothing is started and the snackbar stays until dismissed;
                    // launchCamera shows the same message.
                    Snackbar.make(parentCoordinatorLayout,
                            String.format("%s. %s", getLocalizedString(6016),
                                    getLocalizedString(6055)), Snackbar.LENGTH_INDEFINITE).show();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated straight into the coordinator with attachToRoot true. That lets
        // bindViews find its views through the activity's findViewById; the returned rootView is
        // not used there.
        bindViews(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_photobooth, parentCoordinatorLayout, true));

        // Must follow bindViews, since it uses refreshLayout and both recyclers.
        setupRecyclers();
        fixFabLayer();
        setScreenTitle(getLocalizedString(6424));
    }

    /**
     * bind the activity layout views and the parent's
     *
     * @param rootView photobooth layout view
     */
    private void bindViews(View rootView) {
        // get reference to views
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.photos_swipe_refresh);
        photoGalleryRecycler = (RecyclerView) findViewById(R.id.photo_gallery);
        myPhotosRecycler = (RecyclerView) findViewById(R.id.my_photos);
        myPhotosLabel = (TextView) findViewById(R.id.my_photos_label);
        photoGalleryLabel = (TextView) findViewById(R.id.photo_gallery_label);

        // update share fab icon
        handleTargetEventIntent().setImageResource(R.drawable.ic_add_photo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showOfflineMessage();
        // show the fab once the pending layout work is done
        handleTargetEventIntent().post(() -> handleTargetEventIntent().show());
    }

    @Override
    public void onPrimaryAction() {
        // The contact id is read for the current event. Only a nonempty, digits-only value above
        // zero counts as a created profile: "42" passes, while "", "0" and "12a" fail.
        String contactId = SharedPrefs.getInstance(this).getString2(this.getCurrentEventId(), "contact_id");
        // The && chain stops at the first false test, so Integer.valueOf only ever parses
        // nonempty, digits-only text.
        final boolean isProfileCreated = !TextUtils.isEmpty(contactId) &&
                TextUtils.isDigitsOnly(contactId) &&
                Integer.valueOf(contactId) > 0;

        // ask the user to complete profile for uploading photos
        if (!isProfileCreated) {
            // The snackbar stays until its action is taken or it is dismissed; the action starts
            // OverlayActivity with a custom open transition.
            Snackbar.make(parentCoordinatorLayout, getLocalizedString(6427), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction(getLocalizedString(6246),
                            v -> {
                                new OverlayActivity.Builder(0).start(this);
                                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                            }).show();
        } else {
            // show a bottom sheet with source picker options
            BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
            sheetDialog.setContentView(R.layout.photo_bottom_sheet);
            sheetDialog.show();

            // get reference to views
            AppCompatButton choosePicture = (AppCompatButton) sheetDialog.findViewById(R.id.source_camera);
            AppCompatButton captureImage = (AppCompatButton) sheetDialog.findViewById(R.id.source_gallery);
            TextView selectSourceLabel = (TextView) sheetDialog.findViewById(R.id.source_heading_text);

            styleSourceButtons(choosePicture, captureImage);

            if (selectSourceLabel != null)
                selectSourceLabel.setText(getLocalizedString(6520));

            if (choosePicture != null) {
                choosePicture.setText(getLocalizedString(6522));
                choosePicture.setOnClickListener(v -> {
                    // Dismissing first means no sheet stays over the permission prompt, the
                    // snackbar or the started activity.
                    sheetDialog.dismiss();

                    // If the permission is already granted, the camera starts at once. Otherwise
                    // the request's result comes back in onRequestPermissionsResult, which
                    // launches the camera on a grant.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                            // Show an explanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the explanation, try again to request the permission.
                            showPermissionRationale(Manifest.permission.CAMERA);
                        } else {
                            // No explanation needed, we can request the permission.
                            requestPermission(Manifest.permission.CAMERA);
                        }
                    } else {
                        launchCamera();
                    }
                });
            }
            if (captureImage != null) {
                captureImage.setText(getLocalizedString(6521));
                captureImage.setOnClickListener(v -> {
                    sheetDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);
                });
            }
        }
    }

    /**
     * Puts each source icon at the left of its button, with drawablePadding between icon and text.
     */
    private void styleSourceButtons(AppCompatButton camera,
                                    AppCompatButton gallery) {

        Drawable cameraSource = AppCompatResources.getDrawable(this, R.drawable.ic_source_camera);
        Drawable gallerySource = AppCompatResources.getDrawable(this, R.drawable.ic_source_gallery);

        camera.setCompoundDrawablesWithIntrinsicBounds(cameraSource, null, null, null);
        camera.setCompoundDrawablePadding(drawablePadding);

        gallery.setCompoundDrawablesWithIntrinsicBounds(gallerySource, null, null, null);
        gallery.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * show an explanation to the user *asynchronously* -- don't block
     * this thread waiting for the user's response! After the user
     * sees the explanation, try again to request the permission.
     * @param permission the permission to request again
     */
    private void showPermissionRationale(String permission) {
        // The action calls requestPermission again for the same permission, so its answer still
        // arrives in onRequestPermissionsResult.
        Snackbar.make(parentCoordinatorLayout,
                getLocalizedString(6429),
                Snackbar.LENGTH_LONG)
                .setAction(getLocalizedString(6496), view -> requestPermission(permission))
                .setActionTextColor(Color.WHITE)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the code that requestPermission uses is handled here; other codes go to the
        // superclass.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    launchCamera();
                }
                // Returning keeps this result from the superclass; a denied or cancelled request
                // does nothing further.
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void requestPermission(String permission) {
        // Asks for one permission per request, so a grant yields exactly one result, which the
        // length check in onRequestPermissionsResult expects.
        ActivityCompat.requestPermissions(this,
                new String[]{permission},
                REQUEST_EXTERNAL_STORAGE);
    }

    /**
     * launch the camera activity
     */
    private void launchCamera() {
        // If the presenter hasn't called setFrameUrl yet, frameUrl is still null and the extra is
        // sent as null.
        if (NetworkUtils.isNetworkAvailable()) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("frame_url", frameUrl);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            Snackbar.make(parentCoordinatorLayout,
                    String.format("%s. %s", getLocalizedString(6016),
                            getLocalizedString(6055)), Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    @Override
    public void onBaseStart() {
        // Uses both labels without null checks, so bindViews must already have run.
        myPhotosLabel.setText(getLocalizedString(6431));
        photoGalleryLabel.setText(getLocalizedString(6433));
    }

    @Override
    public void showMyPhotos(List<String> photos) {
        // Replaces the whole list; the adapter then calls notifyDataSetChanged, which redraws
        // every item.
        myPhotosAdapter.setPhotos(photos);
    }

    @Override
    public void showGalleryPhotos(List<String> photos) {
        // Does the same replacement as showMyPhotos, but for the gallery grid.
        photoGalleryAdapter.setPhotos(photos);
    }

    @Override
    public void showRefreshing(boolean isRefreshing) {
        // Posting queues the change on the UI thread after pending work, so this can be called
        // from any thread once the views exist.
        refreshLayout.post(() -> {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(isRefreshing);
        });
    }

    @Override
    public void showEmptyMyPhotos(boolean visible) {
        // The flag means the list is empty: true hides both the label and the row, false shows
        // them.
        myPhotosLabel.setVisibility(visible ? View.GONE :View.VISIBLE);
        myPhotosRecycler.setVisibility(visible ? View.GONE :View.VISIBLE);
    }

    @Override
    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    @Override
    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    @Override
    public void toggleUploadingMessage() {
        // Each call flips the uploading message: a visible snackbar is dismissed; otherwise a new
        // indefinite one is made and kept in snackbar.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        } else {
            snackbar = Snackbar.make(parentCoordinatorLayout, getLocalizedString(6530),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }
    }

    @Override
    public void hideUploadingMessage() {
        // This never shows anything, so repeated calls leave the message hidden.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void showPhotoQueued() {
        // This short snackbar isn't stored, so hideUploadingMessage has no effect on it.
        Snackbar.make(parentCoordinatorLayout,
                getLocalizedString(6531),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onPhotoClick(String type, int position) {
        ArrayList<String> photoUrls;
        // type is the adapterType string from the tapped holder, and any value other than
        // photo_gallery selects the my-photos list.
        if (type.equals("photo_gallery")) {
            // The copy is needed because putStringArrayListExtra takes only an ArrayList.
            photoUrls = new ArrayList<>(photoGalleryAdapter.getItems());
        } else {
            photoUrls = new ArrayList<>(myPhotosAdapter.getItems());
        }

        Intent intent = new Intent(this, PhotosActivity.class);
        intent.putStringArrayListExtra("urls", photoUrls);
        intent.putExtra("key_share_tag", shareTag);
        // PhotosActivity gets the tapped position and the list type, and its REQUEST_PHOTOS result
        // scrolls that list back.
        intent.putExtra("start", position);
        intent.putExtra("adapter_type", type);
        startActivityForResult(intent, REQUEST_PHOTOS);
    }

    // swipe down reloads the photos
    @Override
    public void onRefresh() {
        presenter.refreshPhotos();
    }

    private void setupRecyclers() {
        // A swipe calls onRefresh, which asks the presenter to reload; showRefreshing controls the
        // spinner.
        refreshLayout.setOnRefreshListener(this);

        /* define the layout managers for both recyclers */
        int numberOfColumns = getResources().getInteger(R.integer.span_count);

        // find the screen width to size the grid items
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;

        // My photos form a single horizontal row (span 1); the gallery is a vertical grid with
        // span_count columns.
        GridLayoutManager myPhotosLayoutManager =
                new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        GridLayoutManager photoGalleryLayoutManager =
                new GridLayoutManager(this, numberOfColumns);

        /* set the layout managers to the recyclers */
        myPhotosRecycler.setLayoutManager(myPhotosLayoutManager);
        photoGalleryRecycler.setLayoutManager(photoGalleryLayoutManager);

        // add spacing between items
        myPhotosRecycler.addItemDecoration(new GridSpacingItemDecoration(numberOfColumns, 4, false));
        photoGalleryRecycler.addItemDecoration(new GridSpacingItemDecoration(numberOfColumns, 4, false));

        // Subtracts numberOfColumns + 1 gaps of 4 from the width and splits the rest evenly. For
        // example, a 1080-pixel screen with 3 columns gives 1080 - 16 = 1064, and integer division
        // makes 1064 / 3 = 354.
        int gridWidth = screenWidth - (numberOfColumns + 1) * 4;
        int horizontalItemSize = gridWidth / numberOfColumns;
        /* create the adapters of both lists */
        myPhotosAdapter = new PhotoBoothAdapter(this, "my_photos", horizontalItemSize);
        // Both adapters use the same square size, so photos in the row match the gallery cells.
        photoGalleryAdapter = new PhotoBoothAdapter(this, "photo_gallery", horizontalItemSize);

        // set the adapters
        myPhotosRecycler.setAdapter(myPhotosAdapter);

        /* the gallery adapter is wrapped twice to animate its items */
        AlphaInAnimationAdapter dswa = new AlphaInAnimationAdapter(photoGalleryAdapter);
        // The gallery adapter first fades items in with an overshoot interpolator. That adapter is
        // then wrapped to scale items from 0.9 with accelerate-decelerate easing.
        dswa.setInterpolator(new OvershootInterpolator());
        ScaleInAnimationAdapter sial = new ScaleInAnimationAdapter(dswa, 0.9f);
        sial.setInterpolator(new AccelerateDecelerateInterpolator());
        // The recycler gets only the outer wrapper, but showGalleryPhotos and onPhotoClick still
        // work on photoGalleryAdapter directly.
        photoGalleryRecycler.setAdapter(sial);

        /* the photobooth will handle these */
        myPhotosRecycler.setNestedScrollingEnabled(false);
        photoGalleryRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Setup the presenter factory of this activity
     *
     * @return PresenterFactory that creates the photobooth presenter
     */
    @Override
    protected PresenterFactory<PhotoboothPresenter> createPresenterFactory() {

        // The license id is read from event settings, passed through TextHelpers.applyKeyShift,
        // and has '/' replaced by '_' before it names a preferences store.
        String pixeLicenseId = TextHelpers.applyKeyShift(EventSettings.getInstance().getString("PixeLicenseID")).replace('/', '_');
        // leave the photobooth if there is no license id
        if (TextUtils.isEmpty(pixeLicenseId)) {
            // An empty id shows a long toast and calls goHome(false).
            Toast.makeText(this, getLocalizedString(6058), Toast.LENGTH_LONG)
                    .show();
            goHome(false);
        }

        // The factory receives the event settings, this event's preferences, the photobooth
        // service, the preferences keyed by license id, and the SharedPrefs wrapper itself.
        return new PhotoboothPresenterFactory(
                EventSettings.getInstance(),
                SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()),
                A2zApplication.getInstance().getPhotoBoothService(),
                SharedPrefs.getInstance(this).getPrefs(pixeLicenseId),
                SharedPrefs.getInstance(this));
    }

    @Override
    protected void attachPresenter(PhotoboothPresenter presenter) {
        // Keeps the presenter for the uploadPhoto and refreshPhotos calls.
        this.presenter = presenter;
    }

    @Override
    public Bundle getPresenterArguments() {
        // The presenter is passed no arguments, only an empty Bundle.
        return new Bundle();
    }

}
