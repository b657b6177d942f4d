/*
 * Holds one presenter in a ViewModel, which outlives configuration changes, so a recreated screen
 * can get the same presenter back.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

import android.arch.lifecycle.ViewModel;

/**
 * Keeps a screen's presenter across configuration changes.
 */
public class PresenterViewModel extends ViewModel {
    private MvpPresenter presenter;

    public MvpPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(MvpPresenter presenter) {
        this.presenter = presenter;
    }
}
