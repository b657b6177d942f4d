/*
 * Immutable value for a track, holding two primitive ids, a required title and three nullable
 * fields. The constructor rejects a null title, and equals and hashCode rely on that when they
 * call title's methods directly. The constructor parameter description is stored as
 * trackDescription and returned by getDescription.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Track extends Track {

  private final int trackId;
  private final int sessionId;
  private final String title;
  private final String trackDescription;
  private final Integer sessionCount;
  private final Integer rowId;

  $AutoValue_Track(
      int trackId,
      int sessionId,
      String title,
      String description,
      Integer sessionCount,
      Integer rowId) {
    this.trackId = trackId;
    this.sessionId = sessionId;
    // Fails at construction with the message "Null Title", so an instance without a title can
    // never exist. This is what lets equals and hashCode skip null checks on title.
    if (title == null) {
      throw new NullPointerException("Null Title");
    }
    this.title = title;
    this.trackDescription = description;
    this.sessionCount = sessionCount;
    this.rowId = rowId;
  }

  @Override
  public int getTrackId() {
    return trackId;
  }

  @Override
  public int getSessionId() {
    return sessionId;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDescription() {
    return trackDescription;
  }

  @Override
  public Integer getSessionCount() {
    return sessionCount;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    return "Track{"
        + "TrackID=" + trackId + ", "
        + "SessionID=" + sessionId + ", "
        + "Title=" + title + ", "
        + "TrackDescription=" + trackDescription + ", "
        + "SessionCount=" + sessionCount + ", "
        + "_id=" + rowId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Track) {
      Track that = (Track) o;
      // Ints are compared with ==, and title with plain equals because it is never null. The
      // remaining fields use null-aware comparison.
      return this.trackId == that.getTrackId()
          && this.sessionId == that.getSessionId()
          && this.title.equals(that.getTitle())
          && (this.trackDescription == null ? that.getDescription() == null : this.trackDescription.equals(that.getDescription()))
          && (this.sessionCount == null ? that.getSessionCount() == null : this.sessionCount.equals(that.getSessionCount()))
          && (this.rowId == null ? that.getRowId() == null : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme, in field order. The ints are used as their own
    // hash, and title.hashCode is called without a guard.
    int h = 1;
    h *= 1000003;
    h ^= trackId;
    h *= 1000003;
    h ^= sessionId;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (trackDescription == null) ? 0 : trackDescription.hashCode();
    h *= 1000003;
    h ^= (sessionCount == null) ? 0 : sessionCount.hashCode();
    h *= 1000003;
    h ^= (rowId == null) ? 0 : rowId.hashCode();
    return h;
  }

}
