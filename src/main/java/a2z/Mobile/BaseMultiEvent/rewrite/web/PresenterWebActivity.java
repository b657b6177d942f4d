package a2z.Mobile.BaseMultiEvent.rewrite.web;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterViewModel;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

public abstract class PresenterWebActivity<P extends MvpPresenter<V>, V extends MvpView> extends BaseWebActivity {

    private MvpPresenter<V> presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PresenterViewModel viewModel = ViewModelProviders.of(this).get(PresenterViewModel.class);

        // The presenter is kept in the view model so it survives configuration changes
        if (viewModel.getPresenter() == null) {
            // The factory is called only when no presenter is stored yet, so after a configuration
            // change the existing presenter is reused. A subclass that could not open its event
            // database has no factory, and the screen closes.
            PresenterFactory<P> factory = createPresenterFactory();
            if (factory == null) {
                finish();
                return;
            }
            viewModel.setPresenter(factory.createPresenter());
        }

        presenter = (MvpPresenter) viewModel.getPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen that closed while being created attaches nothing.
        if (isFinishing()) return;
        attachPresenter((P) presenter);
        presenter.attachView(getView(), getView().getPresenterArguments());
    }

    @Override
    protected void onStop() {
        // Detach comes before super.onStop, mirroring onStart, so the presenter never holds a view
        // that has stopped.
        presenter.detachView();
        super.onStop();
    }

    protected abstract PresenterFactory<P> createPresenterFactory();

    protected abstract void attachPresenter(P p);

    protected V getView() {
        // Unchecked cast: the subclass must itself implement V, otherwise attachView fails with
        // ClassCastException when onStart runs.
        return (V) this;
    }
}
