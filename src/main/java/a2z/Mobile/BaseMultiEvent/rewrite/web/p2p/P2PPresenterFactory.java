/*
 * Creates P2PPresenter instances from the settings store, the two preference stores and the expo
 * service held since construction. createPresenter satisfies the raw PresenterFactory interface by
 * delegating to newPresenter, which returns the concrete type. Each call builds a new presenter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.MvpPresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;

import android.content.SharedPreferences;

public class P2PPresenterFactory implements PresenterFactory {
	private final EventSettings dataStore;
	private final SharedPreferences loginPrefs;
	private final SharedPreferences settingsPrefs;
	private final A2ZExpoService expoService;

	@Override
	public MvpPresenter createPresenter() {
		return newPresenter();
	}

	public P2PPresenterFactory(EventSettings dataStore, SharedPreferences loginPrefs, SharedPreferences settingsPrefs, A2ZExpoService expoService) {
		this.dataStore = dataStore;
		this.loginPrefs = loginPrefs;
		this.expoService = expoService;
		this.settingsPrefs = settingsPrefs;
	}

	public P2PPresenter newPresenter() {
		return new P2PPresenter(dataStore, loginPrefs, settingsPrefs, expoService);
	}
}
