/*
 * A background IntentService whose worker thread is named "EventPreloadService" by default. The
 * second constructor accepts any name.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.threesixfive;

import android.app.IntentService;
import android.content.Intent;

public class EventPreloadService extends IntentService {

    public EventPreloadService() {
        super("EventPreloadService");
    }

    public EventPreloadService(final String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

    }
}
