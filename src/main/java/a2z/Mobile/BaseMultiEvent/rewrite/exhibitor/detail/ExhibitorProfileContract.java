/*
 * Declares the two sides of the exhibitor profile screen. The presenter acts on a Booth: favorite
 * and visited toggles, refresh and meeting scheduling. It answers through the view, which shows a
 * booth, an appointment or short feedback.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;

import android.support.annotation.StringRes;

public interface ExhibitorProfileContract {
    interface ExhibitorProfileView extends MvpView {
        void showExhibitor(Booth booth);

        void showAppointment(Appointment appointment);

        void handleBeaconIntent();

        /**
         * Takes a string resource id, not text, so the view resolves the message itself.
         */
        void showActionFeedback(@StringRes int stringId);
    }

    interface ExhibitorProfilePresenter extends MvpPresenter<ExhibitorProfileView> {
        void setFavorite(Booth booth, boolean isFavorite);

        void onFavoriteClick(Booth booth);

        void setVisited(Booth booth, boolean isVisited);

        void onVisitedClick(Booth booth);

        void refreshBooth(Booth booth);

        void scheduleMeeting(Booth booth);
    }
}
