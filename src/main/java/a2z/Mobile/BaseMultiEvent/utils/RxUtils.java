package a2z.Mobile.BaseMultiEvent.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Helpers for subscriptions: the app-wide ones that outlive a screen, and screen-held ones.
 */
public final class RxUtils {
    /**
     * Never disposed here, so it lives with the process and always accepts additions.
     */
    private static final CompositeDisposable APP_DISPOSABLES = new CompositeDisposable();

    private RxUtils() {
    }

    public static void addDisposable(Disposable disposable) {
        APP_DISPOSABLES.add(disposable);
    }

    /**
     * Drops every app-wide subscription; the composite takes new ones afterwards.
     */
    public static void clearDisposables() {
        APP_DISPOSABLES.clear();
    }

    public static void disposeIfNotNull(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The same composite while it can still take subscriptions, else a new one.
     */
    public static CompositeDisposable ensureNotDisposed(CompositeDisposable disposables) {
        // A disposed composite disposes anything added to it at once; assign this result back
        // before adding.
        return disposables == null || disposables.isDisposed() ? new CompositeDisposable() : disposables;
    }
}
