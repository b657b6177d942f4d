/*
 * Groups the five lists an event database yields at load into one value. The static create method
 * hands them in the same order to EventAppData's constructor, and callers read them back through
 * the abstract getters, so no caller names the concrete class.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import java.util.List;

/**
 * The lists an event's database supplies at load: settings, navigation, interface images,
 * messages and beacons.
 */
public abstract class AppData {

    /**
     * No list is copied or checked here; each goes on to EventAppData exactly as given.
     */
    public static AppData create(List<AppSettings> appSettings, List<Navigation> navigation, List<Interface> interfaces, List<Message> messages, List<Beacon> beacons) {
        return new EventAppData(appSettings, navigation, interfaces, messages, beacons);
    }

    public abstract List<AppSettings> getAppSettings();

    public abstract List<Navigation> getNavigation();

    public abstract List<Interface> getInterfaces();

    public abstract List<Message> getMessages();

    public abstract List<Beacon> getBeacons();
}
