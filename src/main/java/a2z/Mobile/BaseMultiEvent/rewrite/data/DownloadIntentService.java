/*
 * Handles intents that carry an event id in the "chirpeevent" extra. It opens that event's
 * database, reads the file URLs, and downloads each one into a private per-event directory unless
 * a file of that name is already there. Intents without the extra are ignored. The first exception
 * is logged and ends the remaining downloads for that intent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.FileUrlQuery;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.FileStore;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * Service that downloads the files listed in an event's database into a private directory.
 */
public class DownloadIntentService extends IntentService {

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    public DownloadIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.hasExtra("chirpeevent")) {
            try {
                String eventId = intent.getStringExtra("chirpeevent");
                com.squareup.sqlbrite2.BriteDatabase db = EventDatabaseManager.getInstance(this).openDatabase(eventId);

                List<String> files = FileUrlQuery.getInstance().getFileUrls(db);
                File tmpDirectory = getDir(eventId, Context.MODE_PRIVATE);
                for (int i = 0; i< files.size(); i++) {
                    // The local name is the URL's last path segment. For example,
                    // ".../docs/map.pdf" becomes "map.pdf". Two URLs that end in the same segment
                    // map to one file, so the second is skipped.
                    String name = Uri.parse(files.get(i)).getLastPathSegment();
                    File outputFile =  new File(tmpDirectory,name);
                    if (!outputFile.exists()) {
                        // The boolean result is not checked. A failed download simply leaves no
                        // file, and the next run tries again.
                        FileStore.getInstance(this).downloadFile(files.get(i), outputFile);
                    }

                }
            }
            catch (Exception exception) {
                // Any failure ends up here, including a database or query error or a bad URL, and
                // it stops the loop.
                timber.log.Timber.e(exception);
            }
        }
    }
}
