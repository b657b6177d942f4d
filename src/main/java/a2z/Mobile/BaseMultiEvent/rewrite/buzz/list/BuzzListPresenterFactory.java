/*
 * Holds the event id, service and prefs, and builds a new BuzzListPresenter from them on each
 * call. Each presenter therefore gets its own replayed request stream.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterFactory;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

public class BuzzListPresenterFactory implements PresenterFactory<BuzzListPresenter> {

    final String eventId;
    final A2ZExpoService expoService;
    final SharedPrefs cache;

    public BuzzListPresenterFactory(String eventId, A2ZExpoService expoService, SharedPrefs cache) {
        this.eventId = eventId;
        this.expoService = expoService;
        this.cache = cache;
    }

    @Override
    public BuzzListPresenter createPresenter() {
        // Delegates to newPresenter, so both entry points return a new, unshared instance.
        return newPresenter();
    }

    public BuzzListPresenter newPresenter() {
        return new BuzzListPresenter(eventId, expoService, cache);
    }
}
