/*
 * Forwards twenty-four session fields unchanged to the $$AutoValue_Session superclass and adds a
 * per-instance cache of getStartMillis. The superclass computation runs at most once per object,
 * even when several threads call it at the same time.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Session extends $$AutoValue_Session {

  $AutoValue_Session(
      final int sessionId,
      final String sessionNumber,
      final String title,
      final String description,
      final String roomNumber,
      final String startDate,
      final String startTime,
      final String endTime,
      final String speakers,
      final String sponsors,
      final String hostImage,
      final Integer bookmarked,
      final Integer dateSortId,
      final Integer timeSortId,
      final boolean bookmarkedOnDevice,
      final int mapId,
      final int eventId,
      final Integer mapX,
      final Integer mapY,
      final String paidSessions,
      final boolean isPaid,
      final boolean needsQa,
      final String speakerText,
      final int detailImages) {
    super(sessionId,
        sessionNumber,
        title,
        description,
        roomNumber,
        startDate,
        startTime,
        endTime,
        speakers,
        sponsors,
        hostImage,
        bookmarked,
        dateSortId,
        timeSortId,
        bookmarkedOnDevice,
        mapId,
        eventId,
        mapX,
        mapY,
        paidSessions,
        isPaid,
        needsQa,
        speakerText,
        detailImages);
  }

  /**
   * Computes the duration once through the superclass and caches it (double-checked locking).
   */
  @Override
  public long getStartMillis() {
    // The unsynchronized first check skips locking once the value is cached. The second check
    // inside the lock stops a thread that was waiting from computing the value again.
    if (!durationCached) {
      synchronized (this) {
        if (!durationCached) {
          cachedDuration = super.getStartMillis();
          durationCached = true;
        }
      }
    }

    return cachedDuration;
  }

  /**
   * Both fields are volatile, and the flag is written after the value, so a thread that sees true
   * also sees the stored number. The flag separates a computed result of 0 from the
   * not-yet-computed state.
   */
  private volatile boolean durationCached;
  private volatile long cachedDuration;
}
