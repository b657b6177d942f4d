package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.v2.FragmentDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.list.BuzzListActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.AuthRepository;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.NavigationManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.BaseMultiEvent.rewrite.launch.LaunchActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.login.LoginDrawerActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.meta.splash.SplashActivity2;
import a2z.Mobile.BaseMultiEvent.rewrite.multi_event.AppHomeActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.photobooth.PhotoboothActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.qrscanner.QRScanner;
import a2z.Mobile.BaseMultiEvent.rewrite.video.VideoListActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.walkingmap.WalkingMapActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.ContentPageActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.nativepage.NativeContentPageActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.web.p2p.P2PWebViewActivity;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Builds the intents that open an event and its screens: from a navigation (the drawer, the
 * event's launch) and from a link (event&lt;id&gt;://Type?key=value, or a web address).
 */
public final class DeepLinkIntents {
    private DeepLinkIntents() {
    }

    /**
     * Opens the event's splash screen, which goes on to the event home.
     */
    public static Intent launchChirpeEvent(Context context, String eventId) {
        // The splash reads the event to open from "chirpe_event_id".
        return new Intent(context, SplashActivity2.class).putExtra("chirpe_event_id", eventId);
    }

    /**
     * The screen of the navigation's type, carrying the navigation under "navigation"; a type that
     * no screen shows gives an intent marked with an "error" extra.
     */
    public static Intent createNavigationIntent(Context context, Navigation navigation) {
        Intent intent;
        // Types match case-sensitively here. parseUrlIntent compares case-insensitively but passes
        // the stored navigation, so its type matches.
        switch (navigation.getType()) {
            case "Home":
                intent = new Intent(context, NativeContentPageActivity.class);
                break;
            case "ContentPage":
                intent = new Intent(context, ContentPageActivity.class);
                break;
            case "P2P":
                intent = new Intent(context, P2PWebViewActivity.class);
                break;
            case "Login":
                intent = new Intent(context, LoginDrawerActivity.class);
                break;
            case "Exhibitors":
                // These numbers alone tell FragmentDrawerActivity which list to show under
                // "key_fragment_type", so each type keeps its own.
                intent = fragmentIntent(context, 1);
                break;
            case "ExhibitorList":
                intent = fragmentIntent(context, 2);
                break;
            case "Products":
                intent = fragmentIntent(context, 3);
                break;
            case "ProductGrid":
                intent = fragmentIntent(context, 4);
                break;
            case "Sessions":
                intent = fragmentIntent(context, 5);
                break;
            case "SessionList":
                intent = fragmentIntent(context, 6);
                break;
            case "Tracks":
                intent = fragmentIntent(context, 7);
                break;
            case "Speakers":
                intent = fragmentIntent(context, 8);
                break;
            case "ShowSpecials":
                intent = fragmentIntent(context, 9);
                break;
            case "PressReleases":
                intent = fragmentIntent(context, 10);
                break;
            case "Maps":
                intent = fragmentIntent(context, 11);
                break;
            case "Itinerary":
                intent = fragmentIntent(context, 12);
                break;
            case "MyExhibitors":
                intent = fragmentIntent(context, 13);
                break;
            case "Buzz":
                intent = new Intent(context, BuzzListActivity.class);
                break;
            case "Videos":
                intent = new Intent(context, VideoListActivity.class);
                break;
            case "WalkingMap":
                intent = new Intent(context, WalkingMapActivity.class);
                break;
            case "QRScanner":
                intent = new Intent(context, QRScanner.class);
                break;
            case "Photobooth":
                intent = new Intent(context, PhotoboothActivity.class);
                break;
            case "Event":
                // The navigation's target is the id of the event to open.
                intent = launchChirpeEvent(context, navigation.getTarget());
                break;
            case "meet-home":
                intent = new Intent(context, AppHomeActivity.class);
                break;
            default:
                // This intent names no activity, so callers check "error" before starting it.
                intent = new Intent().putExtra("error", navigation.getType());
                break;
        }
        // Every intent, the error one too, carries the navigation.
        return intent.putExtra("navigation", navigation);
    }

    private static Intent fragmentIntent(Context context, int fragmentType) {
        return new Intent(context, FragmentDrawerActivity.class).putExtra("key_fragment_type", fragmentType);
    }

    /**
     * An event link opens the first navigation of its type in the current event, with the link's
     * values as extras, or launches the event it names when another or no event is loaded (through
     * the launch screen, which loads it and hands the link on to the splash); with openWebLinks, a web address
     * opens in the content page. Null when the link has no screen here, or a private event's screen
     * with nobody logged in.
     */
    public static Intent parseUrlIntent(String url, Context context, boolean openWebLinks, Object unused) {
        // Null when the text is not an event link. Groups used: 1 event id, 2 screen type, 3 and 4
        // the first key and value, 6 and 7 an optional second pair.
        Matcher match = TextHelpers.matchEventUrl(url);
        if (match != null) {
            String eventId = match.group(1);
            if (!eventId.equals(EventSettings.getInstance().getString("EventId"))) {
                // The whole link goes along so it can be resolved again once that event is loaded.
                return new Intent(context, LaunchActivity.class).putExtra("eventid", Integer.parseInt(eventId)).putExtra("link", url);
            }
            // The first navigation of the type, in the map's order, is the one opened.
            for (Navigation navigation : NavigationManager.getInstance().getNavigations().values()) {
                if (navigation.getType().equalsIgnoreCase(match.group(2))) {
                    // As in the drawer, a private event shows its screens only to a logged-in user.
                    if (EventSettings.getInstance().getBoolean("PrivateEvent") && !navigation.getType().equals("Event")
                            && !AuthRepository.isLoggedIn(SharedPrefs.getInstance(context).getPrefs(eventId))) {
                        return null;
                    }
                    Intent intent = createNavigationIntent(context, navigation).putExtra(match.group(3), match.group(4));
                    if (match.group(6) != null) {
                        intent.putExtra(match.group(6), match.group(7));
                    }
                    return intent;
                }
            }
            // The current event has no navigation of that type.
            return null;
        }
        // Only text that is not an event link gets here. Without openWebLinks, a web address gives
        // null.
        if (openWebLinks && Patterns.WEB_URL.matcher(url).matches()) {
            return new Intent(context, ContentPageActivity.class).putExtra("url", url);
        }
        return null;
    }

    /**
     * The screen a link leads to, or the given intent when the link leads nowhere here.
     */
    public static Intent routeToScreen(Context context, String link, Intent fallback, String target, Object unused) {
        // Web addresses are always opened here.
        Intent intent = parseUrlIntent(link, context, true, null);
        return intent == null ? fallback : intent;
    }
}
