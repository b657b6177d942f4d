/*
 * Keeps the loaded Navigation entries keyed by id in load order. From them it derives the default,
 * buzz and login ids, the selected event, and the names of the other enabled events. load must run
 * before createLaunchIntent or getBuzzNavigation, which look entries up by those ids.
 * createLaunchIntent picks the first screen from event settings: a 365 activity, the login
 * navigation for a private event without a valid stored contact id, or else the default
 * navigation. It also derives image names and image URLs from a navigation.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.rewrite.archaic.Home365Activity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.threesixfive.NavListActivity;
import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * navigation manipulation utilities
 */

public final class NavigationManager {

    private static NavigationManager instance = new NavigationManager();

    private LinkedHashMap<Integer, Navigation> navigations;

    private List<String> eventNames;

    private Navigation defaultEvent;

    /**
     * Zero means "not found yet". After loading a non-empty list, each of the three ids falls back
     * to the first entry's id when no entry matched.
     */
    private int defaultNavId = 0;

    private int buzzNavId = 0;

    private int loginNavId = 0;

    public static NavigationManager getInstance() {
        return instance;
    }

    private NavigationManager() {
        navigations = new LinkedHashMap<>();
        eventNames = new ArrayList<>();
    }

    public LinkedHashMap<Integer, Navigation> getNavigations() {
        return navigations;
    }

    public NavigationManager load(List<Navigation> navigations) {
        this.navigations.clear();
        eventNames.clear();
        // The reset keeps a reload from carrying over state from the previous list. An empty list
        // leaves every id at 0 and defaultEvent null.
        defaultEvent = null;
        defaultNavId = 0;
        buzzNavId = 0;
        loginNavId = 0;

        for (int i = 0; i < navigations.size(); i++) {
            Navigation navigation = navigations.get(i);
            this.navigations.put(navigation.getId(), navigation);
            // When several entries match a rule, the last one wins because later iterations
            // overwrite the id.
            if (navigation.isDefault()) {
                defaultNavId = navigation.getId();
            }
            if (navigation.getType().equals("Buzz")) {
                buzzNavId = navigation.getId();
            }
            if (navigation.getType().equals("Login")) {
                loginNavId = navigation.getId();
            }
            // search for selected default event in event list
            if (navigation.getType().equals("Event") && navigation.isSelected()) {
                // Stores a copy built through the builder instead of the list element itself.
                defaultEvent = navigation.toBuilder().build();
            }
            if (navigation.getType().equals("Event") && navigation.isEnabled() && !navigation.isSelected()) {
                eventNames.add(navigation.getName());
            }
            // Here navigations is the parameter list, not the field. A fallback set at i = 0 is
            // overwritten by any later match: with ids 5, 7, 9 and only 9 of type Buzz, buzzNavId
            // goes 5 and then 9.
            if (defaultNavId == 0) {
                defaultNavId = navigations.get(0).getId();
            }
            if (buzzNavId == 0) {
                buzzNavId = navigations.get(0).getId();
            }
            if (loginNavId == 0) {
                loginNavId = navigations.get(0).getId();
            }
        }
        return NavigationManager.this;
    }

    public Intent createLaunchIntent(Activity context, EventSettings modelEvent) {
        Intent intent;
        // 365 events
        if (modelEvent.getBoolean("Is365Event")) {
            String style = modelEvent.getString("365Style");
            if (style.equals("Dashboard")) {
                intent = new Intent(context, Home365Activity.class);
            } else {
                intent = new Intent(context, NavListActivity.class);
            }
            // private event
        } else if (modelEvent.getBoolean("PrivateEvent")) {
            String contactId = SharedPrefs.getInstance(context).getString2(modelEvent.getString("EventId"), "contact_id");
            // Get the saved contact_id- the saved contact_id could be something that isn't a number.
            if (TextUtils.isEmpty(contactId) || !TextUtils.isDigitsOnly(contactId) || Integer.valueOf(contactId) <= 0) {
                // no contact id, open the login navigation.
                intent = DeepLinkIntents.createNavigationIntent(context, navigations.get(loginNavId));
            } else {
                intent = DeepLinkIntents.createNavigationIntent(context, navigations.get(defaultNavId));
            }
            // public event
        } else {
            intent = DeepLinkIntents.createNavigationIntent(context, navigations.get(defaultNavId));
        }
        // Every launch intent carries this flag, whichever branch built it.
        intent.putExtra("key_from_home_intent", true);
        return intent;
    }

    public Navigation getBuzzNavigation() {
        return navigations.get(buzzNavId);
    }

    public String getImageName(Navigation navigation) {
        return normalize(navigation.getImage());
    }

    private String normalize(String input) {
        if (TextUtils.isEmpty(input)) return "";
        String output = input.toLowerCase();
        output = output.replace("-", "_");
        return output;
    }

    public String buildImageUrl(String folder, Navigation navigation) {
        // Uses the navigation's image value as stored, without the lowercasing and underscore
        // substitution that getImageName applies.
        return String.format("http://www.eventportal.example/MobileInterface/%s/%s.png", folder, navigation.getImage());
    }

    public int getDefaultNavId() {
        return defaultNavId;
    }

    /**
     * Gives the id's position in load order, or -1 if absent. With ids loaded as 5, 7, 9, an
     * argument of 7 returns 1.
     */
    public int indexOf2(int navId) {
        List<Integer> keys = new ArrayList<>(navigations.keySet());
        return keys.indexOf(navId);
    }

}
