/*
 * Produces the HTML page for one menu entry and tells the view where to load it. On the first
 * attachView, loadPage looks up a cached file named after the menu id. If that file is missing or
 * older than the stored last sync value, the menu row is read from the database and merged into an
 * asset template off the main thread. The result is written to the cache, and its URI goes to the
 * view. Otherwise the URI of the existing file is shown at once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PublicMenu;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.FileStore;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.os.Bundle;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public class NativeContentPresenter implements NativeContentPageContract.Presenter {
	private final BriteDatabase database;
	private final SharedPrefs syncStore;
	private final FileStore htmlCache;
	private final String pageName;
	private NativeContentPageContract.View view;
	private Disposable disposables = Disposables.empty();

	private boolean pageLoaded;

	NativeContentPresenter(FileStore htmlCache, BriteDatabase database, SharedPrefs syncStore, String pageName) {
		this.database = database;
		this.syncStore = syncStore;
		this.htmlCache = htmlCache;
		this.pageName = pageName;
	}

	public void loadPage(String eventId, int menuId, boolean reload) {
		// For menu id 42 the cached file is named 42.html.
		String pageFileName = String.format("%s.html", String.valueOf(menuId));

		try {
			File file = htmlCache.getEventFile(eventId, pageFileName);

			// The file is regenerated when no cached copy exists or when the stored lastSync value
			// is greater than the file's lastModified time.
			if (!file.exists() || syncStore.getLong2(eventId, "lastSync") > file.lastModified()) {
				SqlDelightStatement query = PublicMenu.FACTORY.queryById(menuId);
				// A missing row maps to an empty PublicMenu built with defaults, and take(1) ends
				// the query after its first result instead of re-emitting on later table changes.
				database.createQuery("PublicMenu", query.statement, query.args)
						.mapToOneOrDefault(PublicMenu.CURSOR_MAPPER, PublicMenu.builder().build())
						.take(1)
						.flatMap(publicMenu -> {
							// The menu description replaces the marker comment in the template,
							// and an error reading the asset travels to Timber::e.
							String page = htmlCache.readAsset("template.html")
									.replace("<!--actual_content_goes_here-->", publicMenu.getDescription());
							return Observable.just(page);
						})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(contents -> {
							// The file is written on the main thread, after observeOn, and the
							// view receives the URI of the written file.
							URI uri = htmlCache.writeTextFile(eventId, pageFileName, contents);
							view.showPage(uri.toString());
						}, Timber::e);
			} else {
				view.showPage(file.toURI().toString());
			}
		} catch (IOException e) {
			Timber.e(e);
			// When the cache file cannot be resolved, the view fills its navigation menu instead
			// of showing a page.
			view.populateNavigationMenu();
		}
	}

	@Override
	public void attachView(NativeContentPageContract.View view, Bundle args) {
		this.view = view;

		if (!pageLoaded) {
			// pageName is passed as the event id, and the pageLoaded guard makes the load run only
			// on the first attach to this presenter.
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
