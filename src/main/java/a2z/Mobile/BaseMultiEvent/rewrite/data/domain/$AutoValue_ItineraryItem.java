/*
 * Adds a lazily computed, cached start time to an itinerary entry built from a session and an
 * appointment.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_ItineraryItem extends $$AutoValue_ItineraryItem {

    $AutoValue_ItineraryItem(
            ParentSession session,
            Appointment appointment) {
        super(session, appointment);
    }
    
    private volatile long cachedSortTime;
    private volatile boolean sortTimeCached;

    @Override public long getStartTime() {
        if (!sortTimeCached) {
            synchronized (this) {
                if (!sortTimeCached) {
                    // The value is stored before the volatile flag is set, so any thread that sees
                    // the flag true also sees the value.
                    cachedSortTime = super.getStartTime();
                    sortTimeCached = true;
                }
            }
        }
        return cachedSortTime;
    }
    
}
