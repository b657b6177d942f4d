package a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PublicMenu;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.FileStore;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.os.Bundle;

import c.a.a_2;

import com.squareup.c.d;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Builds a page from the template plus a menu description, caches it as "<menuId>.html" per event,
 * and shows it.
 */
class NativeContentPresenter implements NativeContentPageContract.Presenter {
	private final com.squareup.b.b_2 database;
	private final SharedPrefs syncStore;
	private final FileStore htmlCache;
	private final String pageName;
	private NativeContentPageContract.View view;
	private io.reactivex.b.b_2 disposables = io.reactivex.b.c_2.a();

	private boolean pageLoaded;

	NativeContentPresenter(FileStore htmlCache, com.squareup.b.b_2 database, SharedPrefs syncStore, String pageName) {
		this.database = database;
		this.syncStore = syncStore;
		this.htmlCache = htmlCache;
		this.pageName = pageName;
	}

	public void loadPage(String eventId, int menuId, boolean reload) {
		String pageFileName = String.format("%s.html", String.valueOf(menuId));

		try {
			File file = htmlCache.getEventFile(eventId, pageFileName);

			// The cached file is rebuilt when missing or older than the last sync time stored for
			// the event.
			if (!file.exists() || syncStore.getLong(eventId, "lastSync") > file.lastModified()) {
				d query = PublicMenu.FACTORY.selectById(menuId);
				database.a("PublicMenu", query.a, query.b)
						.a(PublicMenu.CURSOR_MAPPER, PublicMenu.builder().build())
						.take(1)
						.flatMap(publicMenu -> {
							// The description replaces the marker comment in the template; only
							// the first emitted row is used.
							String page = htmlCache.readAsset("template.html")
									.replace("<!--actual_content_goes_here-->", publicMenu.getDescription());
							return Observable.just(page);
						})
						.subscribeOn(io.reactivex.h.a_2.b())
						.observeOn(io.reactivex.a.b.a_2.a())
						.subscribe(contents -> {
							URI uri = htmlCache.writeTextFile(eventId, pageFileName, contents);
							view.showPage(uri.toString());
						}, a_2::c);
			} else {
				view.showPage(file.toURI().toString());
			}
		} catch (IOException e) {
			a_2.c(e);
			// On a cache I/O failure the view falls back to its navigation menu instead of a page.
			view.populateNavigationMenu();
		}
	}

	@Override
	public void attachView(NativeContentPageContract.View view, Bundle args) {
		this.view = view;

		// Loading happens once per presenter, so re-attaching after a configuration change does
		// not rebuild the page.
		if (!pageLoaded) {
			// The first argument is the pageName field, which is passed where an event id is
			// expected.
			loadPage(pageName, args.getInt("menuid"), false);
			pageLoaded = true;
		}
	}

	@Override
	public void detachView() {
		view = null;
		disposables.dispose();
	}
}
