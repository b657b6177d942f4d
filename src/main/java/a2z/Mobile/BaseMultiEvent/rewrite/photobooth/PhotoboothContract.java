package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;

import android.net.Uri;

import java.util.List;

/**
 * The photobooth screen (my photos and the event's gallery) and its presenter.
 */
public interface PhotoboothContract {
    interface View extends MvpView {
        void showMyPhotos(List<String> photos);

        void showGalleryPhotos(List<String> photos);

        void showRefreshing(boolean isRefreshing);

        /**
         * True when the user has no photos yet.
         */
        void showEmptyMyPhotos(boolean visible);

        /**
         * The presenter passes the photobooth base URL plus "frame.png".
         */
        void setFrameUrl(String frameUrl);

        void setShareTag(String shareTag);

        /**
         * Called as an upload starts; hideUploadingMessage follows on both success and failure.
         */
        void toggleUploadingMessage();

        void hideUploadingMessage();

        /**
         * The upload failed and the photo was kept to send later.
         */
        void showPhotoQueued();
    }

    interface Presenter extends MvpPresenter<View> {
        void uploadPhoto(Uri photo);

        void refreshPhotos();
    }
}
