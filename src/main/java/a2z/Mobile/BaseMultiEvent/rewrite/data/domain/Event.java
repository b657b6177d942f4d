/*
 * Abstract event row. FACTORY builds instances through an EventQuery holding a creator, and
 * toEventData converts a row into a ChirpeEvent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/**
 * Row of the Event table that Navigation joins on AdditionalInfo; CachedLocationRecord is its
 * generated implementation.
 */
public abstract class Event {

    /**
     * The constructor reference must match EventCreator's fifteen parameters in order.
     */
    public static final EventQuery<Event> FACTORY = new EventQuery<>(CachedLocationRecord::new);

    public abstract long getId();

    public abstract long getEventId();

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getAddress1();

    public abstract String getAddress2();

    public abstract String getCity();

    public abstract String getState();

    public abstract String getZipCode();

    public abstract String getCountry();

    public abstract String getPhone();

    public abstract String getUrl();

    public abstract String getContactName();

    public abstract String getActualLocation();

    public abstract Long getSequence();

    /**
     * The event as the dashboard switches to it: its settings take the location from this row.
     */
    public ChirpeEvent toEventData() {
        // The long id is narrowed to int. Fields this row lacks become empty strings, the external
        // id becomes -1 and the trailing count 0L. The calendar argument holds the time of the
        // call, and the icon address is formatted from the event id.
        return ChirpeEvent.create((int) getEventId(), -1, orEmpty(getName()), "", orEmpty(getActualLocation()),
                orEmpty(getDescription()), "", orEmpty(getCity()), orEmpty(getState()), orEmpty(getCountry()), "", "",
                orEmpty(getUrl()), String.format("http://www.eventapp.example/mobileinterface/%s/event-icon.png", getEventId()),
                false, new java.util.GregorianCalendar(), false, "", true, "", 0L);
    }

    /**
     * Turns null into "", so none of the strings passed to ChirpeEvent.create is null.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public interface EventCreator<T extends Event> {
        T create(long id, long eventId, String name, String description, String address1,
                 String address2, String city, String state, String zipCode, String country,
                 String phone, String url, String contactName, String actualLocation, Long sequence);
    }

    public static final class EventQuery<T extends Event> {
        public final EventCreator<T> creator;

        public EventQuery(EventCreator<T> creator) {
            this.creator = creator;
        }
    }
}
