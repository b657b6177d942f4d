/*
 * Simple XML maps an ads.xml document onto these classes: the root's EventData element holds two
 * timing values and any number of Ad elements placed directly inside it. Every field inside
 * EventData and Ad is optional, so a missing element leaves its getter returning null, and an
 * EventData with no Ad children leaves the list null rather than empty.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * An event's ads.xml: timings and the Ad entries under EventData. Non-strict, so unknown elements
 * are ignored.
 */
@Root(strict = false, name = "A2zXMLRootAdNode")
public class A2zXMLRootAdNode {

    /**
     * Required, so a document without EventData fails to deserialize instead of yielding a null
     * getter.
     */
    @Element(name = "EventData")
    private EventData eventData;

    public EventData getEventData() {
        return eventData;
    }

    @Root(strict = false, name = "EventData")
    public static class EventData {

        /**
         * Read as plain text; no number format is enforced when parsing.
         */
        @Element(name = "AdRefreshTime", required = false)
        private String adRefreshTime;

        @Element(name = "AdRotateTime", required = false)
        private String adRotateTime;

        /**
         * Because inline is true, the Ad elements sit directly under EventData with no wrapping
         * list element.
         */
        @ElementList(entry = "Ad", inline = true, required = false)
        private List<Ad> adList;

        public String getAdRefreshTime() {
            return adRefreshTime;
        }

        public String getAdRotateTime() {
            return adRotateTime;
        }

        public List<Ad> getAdList() {
            return adList;
        }
    }

    @Root(strict = false, name = "Ad")
    public static class Ad {

        @Element(name = "BannerID", required = false)
        private String bannerID;

        @Element(name = "BoothID", required = false)
        private String boothID;

        @Element(name = "DefaultUrl", required = false)
        private String defaultUrl;

        @Element(name = "AdURL", required = false)
        private String adURL;

        public String getBannerID() {
            return bannerID;
        }

        public String getBoothID() {
            return boothID;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }

        public String getAdURL() {
            return adURL;
        }
    }
}
