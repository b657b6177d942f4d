/*
 * Sends UI-action hits to the Google Analytics tracker held by the application singleton; each
 * method does nothing when no tracker exists. Each builds a label string of booth, company and
 * session numbers plus a reference tag, updates the tracker's screen name and sends an event with
 * category "uiAction" and value 1.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import a2z.Mobile.BaseMultiEvent.A2zApplication;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Locale;

public class AnalyticsLogger {

    /**
     * Eagerly created and stateless, so every caller shares it.
     */
    private static AnalyticsLogger instance = new AnalyticsLogger();

    public static AnalyticsLogger getInstance() {
        return instance;
    }

    private AnalyticsLogger() {
    }

    /**
     * For boothId 12, coID 5 and logtype "list" the label reads "Value = BoothId=12&CoId=5,
     * BoothID = 0, CoId = 0, SessID = 0, withRef: list". The separate ID slots are always 0 here.
     */
    public void addToExpoPlan(String screenName, int boothId, int coID, String logtype) {
        if (A2zApplication.getInstance().getTracker() != null) {
            String format = String.format(Locale.US, "Value = BoothId=%d&CoId=%d, BoothID = %d, CoId = %d, SessID = %d, withRef: %s", boothId, coID, 0, 0, 0, logtype);

            A2zApplication.getInstance().getTracker().setScreenName(screenName);
            A2zApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("uiAction")
                    .setAction("ADDTOEXPOPLAN")
                    .setLabel(format)
                    .setValue(1L)
                    .build());
        }
    }

    /**
     * Uses the same label shape as addToExpoPlan, with action EXHIBITOR_PROFILE instead.
     */
    public void logExhibitorProfile(String screenName, int boothId, int coID, String logtype) {
        if (A2zApplication.getInstance().getTracker() != null) {
            String format = String.format(Locale.US, "Value = BoothId=%d&CoId=%d, BoothID = %d, CoId = %d, SessID = %d, withRef: %s", boothId, coID, 0, 0, 0, logtype);

            A2zApplication.getInstance().getTracker().setScreenName(screenName);
            A2zApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("uiAction")
                    .setAction("EXHIBITOR_PROFILE")
                    .setLabel(format)
                    .setValue(1L)
                    .build());
        }
    }


    /**
     * A null screen leaves the tracker's previous screen name in place. value "Map", ids 3, 4, 9
     * and logtype "tab" give "Value = Map, BoothID = 3, CoId = 4, SessID = 9, withRef: tab".
     */
    public void logUiAction(String value, String action, String screen, int boothID, int coID, int sess, String logtype) {
        if (A2zApplication.getInstance().getTracker() != null) {
            String format = String.format(Locale.US, "Value = %s, BoothID = %d, CoId = %d, SessID = %d, withRef: %s", value, boothID, coID, sess, logtype);

            if (screen != null) {
                A2zApplication.getInstance().getTracker().setScreenName(screen);
            }

            A2zApplication.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("uiAction")
                    .setAction(action)
                    .setLabel(format)
                    .setValue(1L)
                    .build());
        }
    }
}
