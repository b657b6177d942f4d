package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;

/**
 * The contract between the event splash screen and its presenter.
 */
public interface SplashContract {
    /**
     * The presenter's only call on the splash screen is launchMainScreen.
     */
    interface View2 extends MvpView {
        void launchMainScreen();
    }

    interface Presenter extends MvpPresenter<View2> {
        void cancelNavigation();
    }
}
