/*
 * Shows peer-to-peer web pages in a web view with scripts, pop-up windows, DOM storage and cookies
 * turned on. The presenter drives the activity through two calls. loadUrlAfterLogin loads a page
 * and marks the activity as not to reload. requestLogin shows a blocking dialog that either opens
 * the login overlay or leaves the screen. The no-reload mark survives recreation through the saved
 * instance state and reaches the presenter as an argument, alongside any peer page type from the
 * intent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.web.PresenterWebActivity;
import a2z.Mobile.BaseMultiEvent.utils.DialogFactory;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event4706.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import timber.log.Timber;

public class P2PWebViewActivity extends PresenterWebActivity<P2PPresenter, P2PContract.View> implements P2PContract.View {
	private P2PContract.Presenter presenter;
	/**
	 * Set once a page has loaded after login; it is saved and restored across recreation and
	 * forwarded to the presenter as no_reload.
	 */
	private boolean noReload;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (noReload) {
			outState.putBoolean("no_reload", true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected PresenterFactory<P2PPresenter> createPresenterFactory() {
		// Both preference arguments come from the same per-event store.
		return new P2PPresenterFactory(EventSettings.getInstance(),
				SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()),
				SharedPrefs.getInstance(this).getPrefs(getCurrentEventId()),
				A2zApplication.getInstance().getExpoService());
	}

	@Override
	protected void attachPresenter(P2PPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void setupDrawer() {
		WebSettings settings = webView.getSettings();

		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setGeolocationEnabled(false);
		// Multiple windows combined with script-opened windows let the pages open pop-ups.
		settings.setSupportMultipleWindows(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);

		setCookiesEnabled(true);
	}

	@Override
	public void loadUrl2(String uri) {
		super.loadUrl2(uri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// The key is only ever written with true, so its presence alone restores the flag.
		noReload = savedInstanceState.containsKey("no_reload");
	}

	@Override
	public Bundle getPresenterArguments() {
		Bundle args = new Bundle();

		if (noReload) {
			args.putBoolean("no_reload", true);
		}

		if (getIntent().hasExtra("peer_page_type")) {
			args.putString("peer_page_type", getIntent().getStringExtra("peer_page_type"));
		}

		return args;
	}

	@Override
	public void loadUrlAfterLogin(String url) {
		// The flag is set before the load starts, so any later state save records it.
		noReload = true;
		loadUrl2(url);
	}

	@Override
	public void requestLogin() {
		showLoginDialog();
	}

	private void showLoginDialog() {
		int descriptionId = 6117;
		DialogFactory.DialogCallback dialogCallback = new DialogFactory.DialogCallback() {
			@Override
			public void onPositive(DialogInterface dialog) {
				dialog.dismiss();

				// The positive button opens the overlay activity with the open transition
				// animations.
				new OverlayActivity.Builder(0).start(P2PWebViewActivity.this);
				overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			}

			@Override
			public void onNegative(DialogInterface dialog) {
				// A go_back extra returns to the previous screen with close animations; without it
				// the app goes home.
				if (getIntent().hasExtra("go_back")) {
					finish();
					overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
				} else {
					goHome(false);
				}
			}
		};

		Dialog dialog = DialogFactory.createDialog(this, R.layout.dialog_p2p_login, getLocalizedString(6246), getLocalizedString(6143), dialogCallback);
		// Not cancelable, so the user must choose one of the two buttons.
		dialog.setCancelable(false);
		dialog.show();

		// The texts are filled in after show(). A text view that cannot be found raises
		// NullPointerException, which is logged, and the dialog stays shown.
		try {
			((TextView) dialog.findViewById(R.id.welcome)).setText(getLocalizedString(6116));
			// A leaderboard peer page uses a different description string.
			if (getIntent().hasExtra("peer_page_type") && getIntent().getStringExtra("peer_page_type").equals("leaderboard")) {
				descriptionId = 6413;
			}
			((TextView) dialog.findViewById(R.id.connect)).setText(getLocalizedString(descriptionId));
		} catch (NullPointerException e) {
			Timber.e(e);
		}
	}
}
