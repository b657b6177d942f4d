/*
 * Pairs a navigation list view, which receives the navigation converters to display, with a
 * presenter that declares nothing beyond the base MVP presenter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import java.util.List;

interface NavContract {

    interface NavView extends MvpView {

        void showNavigation(List<Navigation.NavigationConverter> items);
    }

    interface NavPresenter extends MvpPresenter<NavView> {

    }

}
