package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents that open an event and its screens.
 */
public final class DeepLinkIntents {
    private DeepLinkIntents() {
    }

    /**
     * Opens the event's splash screen, which goes on to the event home.
     */
    public static Intent launchChirpeEvent(Context context, String eventId) {
        return new Intent(context, SplashActivity2.class).putExtra("chirpe_event_id", eventId);
    }
}
