/*
 * Hosts a web view that shows a locally generated HTML page for one menu entry. The activity
 * builds the presenter's factory from the file store, the event database and shared preferences.
 * It passes the menu id to the presenter through getPresenterArguments and gets back a file URI to
 * load through showPage.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.FileStore;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.web.PresenterWebActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import timber.log.Timber;

import java.io.IOException;

public class NativeContentPageActivity extends PresenterWebActivity<NativeContentPresenter, NativeContentPageContract.View> implements NativeContentPageContract.View {
	private NativeContentPageContract.Presenter presenter;

	@Override
	protected PresenterFactory<NativeContentPresenter> createPresenterFactory() {
		// If opening the event database throws IOException, the error is logged and null is
		// returned as the factory.
		try {
			return new NativePageFactory(FileStore.getInstance(this),
					EventDatabaseManager.getInstance(this).openDatabase(getCurrentEventId()),
					SharedPrefs.getInstance(this), getCurrentEventId());
		} catch (IOException e) {
			Timber.e(e);
		}
		return null;
	}

	@Override
	protected void attachPresenter(NativeContentPresenter presenter) {
		this.presenter = presenter;

	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void setupDrawer() {
		WebSettings settings = webView.getSettings();

		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
	}

	@Override
	public void showPage(String url) {
		// Posting queues the load on the web view's message queue, so showPage may be called from
		// any thread.
		webView.post(() -> webView.loadUrl(url));
	}

	@Override
	public void populateNavigationMenu() {

	}

	@Override
	public Bundle getPresenterArguments() {
		Bundle args = new Bundle();
		// The navigation target must parse as an integer, or NumberFormatException is thrown.
		// Without a current navigation, the intent must carry extras, since getExtras would
		// otherwise return null.
		args.putInt("menuid", getCurrentNavigation() != null ?
				Integer.parseInt(getCurrentNavigation().getTarget()) :
				getIntent().getExtras().getInt("menuid"));
		return args;
	}
}
