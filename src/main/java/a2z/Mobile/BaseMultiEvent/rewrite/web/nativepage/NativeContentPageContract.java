/*
 * Declares the native content page contract: the view either loads a page URI or, when the
 * presenter cannot resolve the page file, fills its navigation menu.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;

public interface NativeContentPageContract {
	interface Presenter extends MvpPresenter<View> {

	}

	public interface View extends MvpView {
		public void showPage(String uri);
		void populateNavigationMenu();
	}
}
