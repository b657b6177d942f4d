/*
 * Declares the peer-to-peer page contract: the view either loads a URL once the user is logged in
 * or asks the user to log in.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpView;

public interface P2PContract {
	interface Presenter extends MvpPresenter<View> {

	}

	public interface View extends MvpView {

		public void loadUrlAfterLogin(String url);

		public void requestLogin();
	}
}
