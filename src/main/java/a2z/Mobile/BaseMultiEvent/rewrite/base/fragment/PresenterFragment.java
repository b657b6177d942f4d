/*
 * Keeps one presenter per fragment across configuration changes and ties its view to the started
 * state. Subclasses supply a factory and a hook that receives the presenter on each start. They
 * must also implement V themselves, because onStart casts the fragment to V. onVisible fires when
 * the fragment is both resumed and marked visible to the user, from whichever of the two happens
 * last.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.fragment;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterViewModel;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.MessageFormatter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

/**
 * The fragment counterpart of PresenterActivity2: the presenter lives in a PresenterViewModel and
 * is attached from start to stop; the drawer's "ad_closed_action" broadcast reaches onAdClosed.
 */
public abstract class PresenterFragment<P extends MvpPresenter<V>, V extends MvpView> extends Fragment {

    private MvpPresenter<V> presenter;

    private final BroadcastReceiver adClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAdClosed();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Made here rather than in onCreate: subclasses read their arguments after super.onCreate,
        // and their factories pass those on.
        PresenterViewModel viewModel = ViewModelProviders.of(this).get(PresenterViewModel.class);
        // The factory runs only while the ViewModel holds no presenter, so after a rotation the
        // same presenter is reused and attachPresenter hands it over again.
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter(createPresenterFactory().createPresenter());
        }
        presenter = (MvpPresenter<V>) viewModel.getPresenter();
        attachPresenter((P) presenter);
        // An unchecked cast: a subclass that does not implement V fails here with a
        // ClassCastException on its first start.
        V view = (V) this;
        presenter.attachView(view, view.getPresenterArguments());
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(adClosedReceiver, new IntentFilter("ad_closed_action"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page that is already marked visible when it resumes. setUserVisibleHint below
        // covers a page that becomes visible while resumed, as a ViewPager does when switching
        // pages.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onStop() {
        // Reverses onStart: the receiver goes first, so no later onAdClosed is delivered once the
        // view is detached.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(adClosedReceiver);
        presenter.detachView();
        super.onStop();
    }

    protected abstract PresenterFactory<P> createPresenterFactory();

    protected abstract void attachPresenter(P presenter);

    protected String getLocalizedString(int messageId) {
        return MessageFormatter.getInstance(getContext()).getFormatted(messageId);
    }

    protected void onViewReady() {
    }

    protected void onVisible() {
    }

    protected void onAdClosed() {
    }

    /**
     * Whether the hosting drawer screen shows its navigation ad, which the list leaves room for.
     */
    protected boolean shouldShowNavAd() {
        // False when hosted by any other type of activity.
        return getActivity() instanceof AbsDrawerActivity && ((AbsDrawerActivity) getActivity()).shouldShowAds();
    }
}
