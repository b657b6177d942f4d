/*
 * Extends LocationRecordBase, passing every constructor value through unchanged, and memoizes
 * getActualLocation using double-checked locking.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class CachedLocationRecord extends LocationRecordBase {

    CachedLocationRecord(long id, long eventId, String name, String description, String address1, String address2, String city, String state, String zipCode, String country, String phone, String url, String contactName, String actualLocation, Long sequence) {
        super(id, eventId, name, description, address1, address2, city, state, zipCode, country, phone, url, contactName, actualLocation, sequence);
    }

    /**
     * volatile makes a value written inside the lock visible to threads that read it on the
     * unlocked path.
     */
    private volatile String cachedActualLocation;

    // computed once from the base implementation, then reused
    @Override
    public String getActualLocation() {
        if (cachedActualLocation == null) {
            synchronized (this) {
                // Checking again inside the lock stops threads that were waiting from calling the
                // base method once another thread has filled the field.
                if (cachedActualLocation == null) {
                    cachedActualLocation = super.getActualLocation();
                    // A null from the base method leaves the field null before throwing, so the
                    // next call asks the base again.
                    if (cachedActualLocation == null) {
                        throw new NullPointerException("ActualLocation() cannot return null");
                    }
                }
            }
        }
        return cachedActualLocation;
    }
}
