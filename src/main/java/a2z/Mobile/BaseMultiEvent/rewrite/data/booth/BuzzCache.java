package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import java.util.List;

/**
 * Remembers per event how many buzz posts were received; the drawer badge shows those not yet
 * read.
 */
public final class BuzzCache {

    private BuzzCache() {
    }

    public static void saveBuzzes(SharedPrefs prefs, String eventId, List<Buzz> buzzes) {
        // Only the size is stored, under this event's key; an empty list stores 0.
        prefs.putInt2(eventId, "buzz_count_so_far", buzzes.size()).apply();
    }
}
