package a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker;

/**
 * Pairs the presenter and view of the speaker profile screen.
 */
public interface SpeakerContract {

    /**
     * Adds nothing to MvpPresenter; what to show comes in the attach arguments.
     */
    interface SpeakerPresenter extends MvpPresenter<SpeakerView> {
    }

    interface SpeakerView extends MvpView {
        void showSpeaker(SessionSpeaker speaker);
    }
}
