package a2z.Mobile.BaseMultiEvent.rewrite.base.activity;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterViewModel;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Same presenter lifecycle as the drawer variant, but on a plain AppCompatActivity and with a
 * factory from createPresenterFactory.
 */
public abstract class PresenterActivity2<P extends MvpPresenter<V>, V extends MvpView> extends BaseActivity {

    private MvpPresenter<V> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d(getClass().getSimpleName());

        // The view model keeps the presenter across configuration changes.
        PresenterViewModel viewModel = ViewModelProviders.of(this).get(PresenterViewModel.class);
        if (viewModel.getPresenter() == null) {
            // Runs only on first creation; a presenter kept across configuration changes is not
            // rebuilt. A subclass that could not open its event database has no factory, and the
            // screen closes.
            PresenterFactory<P> factory = createPresenterFactory();
            if (factory == null) {
                finish();
                return;
            }
            viewModel.setPresenter(factory.createPresenter());
        }
        presenter = (MvpPresenter<V>) viewModel.getPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen that closed while being created attaches nothing.
        if (isFinishing()) return;

        // attachPresenter runs before attachView, so subclasses see the presenter before the view
        // is wired to it.
        attachPresenter((P) presenter);

        presenter.attachView(getView(), getView().getPresenterArguments());
    }

    @Override
    protected void onStop() {
        // Detached before super.onStop, mirroring the attach in onStart.
        presenter.detachView();
        super.onStop();
    }

    protected abstract PresenterFactory<P> createPresenterFactory();
    protected abstract void attachPresenter(P presenter);

    // Subclasses are expected to implement V.
    protected V getView() {
        // noinspection unchecked
        return (V) this;
    }
}
