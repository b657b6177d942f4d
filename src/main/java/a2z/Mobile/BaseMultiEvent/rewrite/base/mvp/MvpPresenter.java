package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

import android.os.Bundle;

/**
 * A presenter attached to its view on every start and detached on every stop.
 */
public interface MvpPresenter<V extends MvpView> {
    /**
     * Called on every start, so one presenter may be attached and detached many times.
     */
    void attachView(V view, Bundle args);

    void detachView();
}
