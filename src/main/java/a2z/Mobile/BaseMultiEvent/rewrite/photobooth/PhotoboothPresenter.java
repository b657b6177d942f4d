/*
 * Drives the photobooth screen. Attaching sets the frame URL and the share tag and starts a
 * refresh. A refresh fetches the gallery list and, when a contact id is stored, that contact's
 * list in parallel, and shows both only once both have arrived. An upload posts the image as JPEG
 * and refreshes on success. On failure, the photo's URI joins the "queued_photos" set in the
 * licence preferences. Every service URL starts from baseUrl.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Photo;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.PhotoDocument;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.utils.TextHelpers;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the event's photo gallery and the user's own photos from the photobooth service of the
 * event's licence, and uploads new photos; a photo that cannot be sent is kept in the licence's
 * preferences as queued.
 */
class PhotoboothPresenter implements PhotoboothContract.Presenter {
    /**
     * The %s is filled with the transformed licence id, and each request path is appended after
     * the trailing slash.
     */
    private static final String PHOTOBOOTH_URL = "https://photobooth.example/photobooth/%s/";

    private final EventSettings settings;
    private final SharedPreferences eventPrefs;
    private final PhotoBoothService service;
    private final SharedPreferences licencePrefs;
    /**
     * Created once and cleared, not disposed, on detach, so the same presenter can start requests
     * again after a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PhotoboothContract.View view;

    PhotoboothPresenter(EventSettings settings, SharedPreferences eventPrefs, PhotoBoothService service,
                        SharedPreferences licencePrefs) {
        this.settings = settings;
        this.eventPrefs = eventPrefs;
        this.service = service;
        this.licencePrefs = licencePrefs;
    }

    @Override
    public void attachView(PhotoboothContract.View view, Bundle args) {
        this.view = view;
        view.setFrameUrl(baseUrl() + "frame.png");
        view.setShareTag(settings.getString("AppName"));
        refreshPhotos();
    }

    @Override
    public void detachView() {
        disposables.clear();
        view = null;
    }

    @Override
    public void refreshPhotos() {
        // Called from attachView and from the upload callback. A view must be attached, since it
        // is used here without a null check.
        view.showRefreshing(true);
        // zip waits for one item from each source and pairs them, gallery first and own photos
        // second. An error from either source goes to the error branch, and neither list is shown.
        disposables.add(Observable.zip(
                service.getPhotos(baseUrl() + "photos.xml").map(PhotoboothPresenter::urls),
                // With no contact logged in, "My photos" is empty and not asked for.
                contactId().isEmpty() ? Observable.<List<String>>just(new ArrayList<>())
                        : service.getPhotos(baseUrl() + "photos.xml?contactId=" + contactId()).map(PhotoboothPresenter::urls),
                Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    if (view != null) {
                        view.showRefreshing(false);
                        view.showGalleryPhotos(lists.first);
                        view.showMyPhotos(lists.second);
                        // The empty state follows the own-photo list, so an empty list, or no
                        // contact id, shows it.
                        view.showEmptyMyPhotos(lists.second.isEmpty());
                    }
                }, error -> {
                    // On failure the spinner stops, and the lists already shown stay.
                    Timber.e(error);
                    if (view != null) {
                        view.showRefreshing(false);
                    }
                }));
    }

    @Override
    public void uploadPhoto(Uri photo) {
        // Needs an attached view. The uploading message appears before the request starts.
        view.toggleUploadingMessage();
        // The URI's path is used as a local file path, and the body is typed image/jpeg whatever
        // the file holds.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(photo.getPath()));
        // An empty contact id still sends the upload, with the contactId parameter left blank.
        disposables.add(service.uploadPhoto(baseUrl() + "upload?contactId=" + contactId(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> {
                    if (view != null) {
                        view.hideUploadingMessage();
                        // Refreshes only while a view is attached, because refreshPhotos uses the
                        // view directly.
                        refreshPhotos();
                    }
                }, error -> {
                    Timber.e(error);
                    // Copied into a new set before adding, because the set returned by
                    // getStringSet must not be modified. The same URI queued twice stays one
                    // entry.
                    Set<String> queued = new HashSet<>(licencePrefs.getStringSet("queued_photos", new HashSet<>()));
                    queued.add(photo.toString());
                    // apply writes in the background, and the queue is stored even when no view is
                    // attached.
                    licencePrefs.edit().putStringSet("queued_photos", queued).apply();
                    if (view != null) {
                        view.hideUploadingMessage();
                        view.showPhotoQueued();
                    }
                }));
    }

    /**
     * Each call reads the licence setting again, transforms it with TextHelpers.applyKeyShift and
     * turns every '/' into '_', so the id forms a single path segment.
     */
    private String baseUrl() {
        // The licence id as PhotoboothActivity decodes it.
        return String.format(PHOTOBOOTH_URL, TextHelpers.applyKeyShift(settings.getString("PixeLicenseID")).replace('/', '_'));
    }

    private String contactId() {
        // An empty string means no contact is stored, and refreshPhotos then skips the own-photo
        // request.
        return eventPrefs.getString("contact_id", "");
    }

    /**
     * A document with no photo list gives an empty list. The URLs keep the document's order, and a
     * photo without a Url adds null.
     */
    private static List<String> urls(PhotoDocument document) {
        List<String> urls = new ArrayList<>();
        if (document.photos != null) {
            for (Photo photo : document.photos) {
                urls.add(photo.Url);
            }
        }
        return urls;
    }
}
