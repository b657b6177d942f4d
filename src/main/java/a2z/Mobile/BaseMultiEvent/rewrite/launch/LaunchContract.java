/*
 * Pairs the launch screen with its presenter. The presenter takes an event id and a source label;
 * the view reports the result by opening the event or showing an error, and it also resolves
 * Branch links and toggles tracking.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;

public interface LaunchContract {
    interface LaunchView extends MvpView {
        void openEvent(String eventId, boolean updates, boolean showChirpe);
        void setTrackingEnabled(boolean enabled);
        void handleBranchLink();

        void showError();

        void initViews();
    }

    interface LaunchPresenter extends MvpPresenter<LaunchContract.LaunchView> {
        void launchEvent(String eventId, String launchSource, String customEventName, String customEventIdentifier);
    }
}
