package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

/**
 * Builds a screen's presenter with its dependencies.
 */
public interface PresenterFactory<P extends MvpPresenter> {
    /**
     * The presenter built here is attached and detached by its screen.
     */
    P createPresenter();
}
