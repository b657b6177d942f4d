/*
 * Holds the five settings lists of an event app as an immutable value that rejects nulls. equals
 * and hashCode cover all five lists, so two instances with equal contents compare equal and hash
 * alike. The lists are stored as passed, not copied, so a caller that changes a list changes this
 * value too.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import java.util.List;

final class EventAppData extends AppData {

    EventAppData(List<AppSettings> appSetting, List<Navigation> navigation, List<Interface> interfaceList, List<Message> message, List<Beacon> beacons) {
        // The lists are checked in order, and the first null throws a NullPointerException that
        // names the parameter. No partially built object escapes.
        if (appSetting == null) {
            throw new NullPointerException("Null appSetting");
        }
        this.appSettings = appSetting;
        if (navigation == null) {
            throw new NullPointerException("Null navigation");
        }
        this.navigation = navigation;
        if (interfaceList == null) {
            throw new NullPointerException("Null interfaceList");
        }
        this.interfaces = interfaceList;
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.messages = message;
        if (beacons == null) {
            throw new NullPointerException("Null beacons");
        }
        this.beacons = beacons;
    }

    @Override
    public List<AppSettings> getAppSettings() {
        return appSettings;
    }

    @Override
    public List<Navigation> getNavigation() {
        return navigation;
    }

    @Override
    public List<Interface> getInterfaces() {
        return interfaces;
    }

    @Override
    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public List<Beacon> getBeacons() {
        return beacons;
    }

    @Override
    public String toString() {
        // The labels use the constructor's parameter names, not the field names.
        return "EventAppData{"
                + "appSetting=" + appSettings
                + ", navigation=" + navigation
                + ", interfaceList=" + interfaces
                + ", message=" + messages
                + ", beacons=" + beacons
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean obj = true;
        if (o != this) {
            // Any AppData is accepted, not only this class, and it is compared through its
            // getters. List.equals is order-sensitive, so the same items in a different order are
            // not equal.
            if (o instanceof AppData) {
                AppData that = (AppData) o;
                obj = this.appSettings.equals(that.getAppSettings())
                        && this.navigation.equals(that.getNavigation())
                        && this.interfaces.equals(that.getInterfaces())
                        && this.messages.equals(that.getMessages())
                        && this.beacons.equals(that.getBeacons());
            } else {
                obj = false;
            }
        }
        return obj;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies by 1000003 and XORs in the next list's hash, in the same order as
        // equals. Example: with the first list's hash equal to 1, the first step gives 1 * 1000003
        // = 1000003, and 1000003 ^ 1 = 1000002. Overflow just wraps around.
        result = ((((((result) * 1000003 ^ appSettings.hashCode()) * 1000003 ^ navigation.hashCode()) * 1000003
                ^ interfaces.hashCode()) * 1000003 ^ messages.hashCode()) * 1000003 ^ beacons.hashCode());
        return result;
    }

    /**
     * The fields are final and set only in the constructor. Their values never become null,
     * because the constructor checks.
     */
    private final List<AppSettings> appSettings;
    private final List<Navigation> navigation;
    private final List<Interface> interfaces;
    private final List<Message> messages;
    private final List<Beacon> beacons;

}
