/*
 * Declares the dashboard MVP pair: the view takes navigation entries to show, and the presenter
 * adds nothing to the base presenter for that view.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import java.util.List;

public interface Home365Contract {

    interface View2 extends MvpView {
        void showNavigation(List<Navigation.NavigationConverter> items);
    }

    interface Presenter
            extends
            MvpPresenter<View2> {


    }
}
