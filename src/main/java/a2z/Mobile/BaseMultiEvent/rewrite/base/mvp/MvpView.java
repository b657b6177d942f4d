package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

import android.os.Bundle;

/**
 * A screen a presenter drives; it hands the presenter its arguments when attached.
 */
public interface MvpView {
    /**
     * Read each time the presenter is attached, which happens on every start.
     */
    Bundle getPresenterArguments();
}
