package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.detail.contract;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PressRelease;

/**
 * The press release detail screen: the release with its exhibitor's booth.
 */
public interface PressReleaseDetailView extends MvpView {
    void showMessage(int msgKey);

    /**
     * When the release's CoID matches no booth row, booth is Booth.empty().
     */
    void showPressRelease(PressRelease pressRelease, Booth booth);

    void updateBooth(Booth booth);
}
