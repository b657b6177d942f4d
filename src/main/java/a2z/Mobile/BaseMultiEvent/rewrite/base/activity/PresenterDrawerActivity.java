package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterViewModel;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

/**
 * Base for drawer activities whose presenter lives in a PresenterViewModel; subclasses supply the
 * factory through createPresenterFactory and must implement V themselves.
 */
public abstract class PresenterDrawerActivity<P extends MvpPresenter<V>, V extends MvpView> extends AbsDrawerActivity {

    private MvpPresenter<V> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model keeps the presenter across configuration changes.
        PresenterViewModel viewModel = ViewModelProviders.of(this).get(PresenterViewModel.class);
        if (viewModel.getPresenter() == null) {
            // The factory runs only when the view model has no presenter yet, so after rotation
            // the existing presenter is reused.
            viewModel.setPresenter(createPresenterFactory().createPresenter());
        }
        this.presenter = (MvpPresenter<V>) viewModel.getPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen that left while being created (a refused check) attaches nothing and asks nothing.
        if (isFinishing()) return;

        attachPresenter((P) presenter);

        // The view is attached on every start and detached in onStop, so the presenter never holds
        // a stopped activity.
        presenter.attachView(getView(), getView().getPresenterArguments());
    }
    @Override
    protected void onStop() {
        // Detach before super.onStop so the presenter stops talking to the view before the
        // activity finishes stopping.
        presenter.detachView();
        super.onStop();
    }


    // Subclasses are expected to implement V.
    protected V getView() {
        // noinspection unchecked
        return (V) this;
    }

    protected abstract void attachPresenter(P presenter);
    protected abstract PresenterFactory<P> createPresenterFactory();
}
