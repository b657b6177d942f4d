/*
 * Implements the Session value type: twenty-four fields fixed at construction, read through
 * getters, and compared in equals and hashCode. The constructor rejects null for title,
 * sessionDate, startTime and endTime, and equals and hashCode rely on that by calling methods on
 * those four without null checks. The other reference fields are handled null-safely, while the
 * int and boolean fields are compared with == and hashed from their raw values.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/**
 * Declared abstract, so instances exist only through a subclass that calls the constructor below.
 */
abstract class $$AutoValue_Session extends Session {

  private final int sessionId;

  private final String sessionNumber;

  private final String title;

  private final String description;

  private final String roomNumber;

  private final String sessionDate;

  private final String startTime;

  private final String endTime;

  private final String sessionType;

  private final String sponsor;

  private final String sponsorImage;

  /**
   * favorite is a nullable Integer exposed as getIsFavorite, separate from the primitive
   * favoriteOnDevice flag; both take part in equals.
   */
  private final Integer favorite;

  private final Integer dateSortId;

  private final Integer timeSortId;

  private final boolean favoriteOnDevice;

  /**
   * rowId is returned by getId, not getSessionId, and toString prints it as _id.
   */
  private final int rowId;

  private final int mapId;

  private final Integer sessionRoomX;

  private final Integer sessionRoomY;

  private final String savedNote;

  private final boolean registered;

  private final boolean qaEnabled;

  private final String detailHtml;

  private final int parentSessionId;

  /**
   * Arguments are positional, and neighbours share types (sessionDate, startTime and endTime;
   * rowId and mapId), so a swapped call still compiles. Only the four checked Strings can fail,
   * and the first null among them decides the message: a valid title and sessionDate with a null
   * startTime throws "Null StartTime".
   */
  $$AutoValue_Session(
      int sessionId,
      String sessionNumber,
      String title,
      String description,
      String roomNumber,
      String sessionDate,
      String startTime,
      String endTime,
      String sessionType,
      String sponsor,
      String sponsorImage,
      Integer favorite,
      Integer dateSortId,
      Integer timeSortId,
      boolean favoriteOnDevice,
      int rowId,
      int mapId,
      Integer sessionRoomX,
      Integer sessionRoomY,
      String savedNote,
      boolean registered,
      boolean qaEnabled,
      String detailHtml,
      int parentSessionId) {
    this.sessionId = sessionId;
    this.sessionNumber = sessionNumber;
    if (title == null) {
      throw new NullPointerException("Null Title");
    }
    this.title = title;
    // description and roomNumber are optional and are stored even when null.
    this.description = description;
    this.roomNumber = roomNumber;
    if (sessionDate == null) {
      throw new NullPointerException("Null SessionDate");
    }
    this.sessionDate = sessionDate;
    if (startTime == null) {
      throw new NullPointerException("Null StartTime");
    }
    this.startTime = startTime;
    if (endTime == null) {
      throw new NullPointerException("Null EndTime");
    }
    this.endTime = endTime;
    this.sessionType = sessionType;
    this.sponsor = sponsor;
    this.sponsorImage = sponsorImage;
    this.favorite = favorite;
    this.dateSortId = dateSortId;
    this.timeSortId = timeSortId;
    this.favoriteOnDevice = favoriteOnDevice;
    this.rowId = rowId;
    this.mapId = mapId;
    this.sessionRoomX = sessionRoomX;
    this.sessionRoomY = sessionRoomY;
    this.savedNote = savedNote;
    this.registered = registered;
    this.qaEnabled = qaEnabled;
    this.detailHtml = detailHtml;
    this.parentSessionId = parentSessionId;
  }

  /**
   * Each getter returns its final field as stored, so the nullable ones, such as sessionNumber,
   * can return null.
   */
  @Override
  public int getSessionId() {
    return sessionId;
  }

  @Override
  public String getSessionNumber() {
    return sessionNumber;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getRoomNumber() {
    return roomNumber;
  }

  @Override
  public String getSessionDate() {
    return sessionDate;
  }

  @Override
  public String getStartTime() {
    return startTime;
  }

  @Override
  public String getEndTime() {
    return endTime;
  }

  @Override
  public String getSessionType() {
    return sessionType;
  }

  @Override
  public String getSponsor() {
    return sponsor;
  }

  @Override
  public String getSponsorImage() {
    return sponsorImage;
  }

  @Override
  public Integer getIsFavorite() {
    return favorite;
  }

  @Override
  public Integer getDateSortId() {
    return dateSortId;
  }

  @Override
  public Integer getTimeSortId() {
    return timeSortId;
  }

  @Override
  public boolean getIsFavoriteOnDevice() {
    return favoriteOnDevice;
  }

  @Override
  public int getId() {
    return rowId;
  }

  @Override
  public int getMapId() {
    return mapId;
  }

  @Override
  public Integer getSessionRoomX() {
    return sessionRoomX;
  }

  @Override
  public Integer getSessionRoomY() {
    return sessionRoomY;
  }

  @Override
  public String getSavedNote() {
    return savedNote;
  }

  @Override
  public boolean getIsRegistered() {
    return registered;
  }

  @Override
  public boolean getIsQaEnabled() {
    return qaEnabled;
  }

  @Override
  public String getDetailHtml() {
    return detailHtml;
  }

  @Override
  public int getParentSessionId() {
    return parentSessionId;
  }

  /**
   * Prints the fields in constructor order under labels that differ from the field names, for
   * example favorite as IsFavorite, favoriteOnDevice as IsFavoriteonDevice and rowId as _id.
   */
  @Override
  public String toString() {
    return "Session{"
         + "SessionID=" + sessionId + ", "
         + "SessionNumber=" + sessionNumber + ", "
         + "Title=" + title + ", "
         + "Description=" + description + ", "
         + "RoomNumber=" + roomNumber + ", "
         + "SessionDate=" + sessionDate + ", "
         + "StartTime=" + startTime + ", "
         + "EndTime=" + endTime + ", "
         + "SessionType=" + sessionType + ", "
         + "Sponsor=" + sponsor + ", "
         + "SponsorImage=" + sponsorImage + ", "
         + "IsFavorite=" + favorite + ", "
         + "DateSortID=" + dateSortId + ", "
         + "TimeSortID=" + timeSortId + ", "
         + "IsFavoriteonDevice=" + favoriteOnDevice + ", "
         + "_id=" + rowId + ", "
         + "MapID=" + mapId + ", "
         + "SessionRoomX=" + sessionRoomX + ", "
         + "SessionRoomY=" + sessionRoomY + ", "
         + "SavedNote=" + savedNote + ", "
         + "IsRegistered=" + registered + ", "
         + "IsQAEnabled=" + qaEnabled + ", "
         + "DetailHTML=" + detailHtml + ", "
         + "ParentSessionID=" + parentSessionId
        + "}";
  }

  /**
   * Returns true for any Session, not only this class, whose twenty-four getter values all match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Session) {
      Session that = (Session) o;
      // title, sessionDate, startTime and endTime are compared with a direct equals call because
      // the constructor made them non-null. The other references go through null-safe checks, and
      // primitives through ==.
      return (this.sessionId == that.getSessionId())
           && ((this.sessionNumber == null) ? (that.getSessionNumber() == null) : this.sessionNumber.equals(that.getSessionNumber()))
           && (this.title.equals(that.getTitle()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && ((this.roomNumber == null) ? (that.getRoomNumber() == null) : this.roomNumber.equals(that.getRoomNumber()))
           && (this.sessionDate.equals(that.getSessionDate()))
           && (this.startTime.equals(that.getStartTime()))
           && (this.endTime.equals(that.getEndTime()))
           && ((this.sessionType == null) ? (that.getSessionType() == null) : this.sessionType.equals(that.getSessionType()))
           && ((this.sponsor == null) ? (that.getSponsor() == null) : this.sponsor.equals(that.getSponsor()))
           && ((this.sponsorImage == null) ? (that.getSponsorImage() == null) : this.sponsorImage.equals(that.getSponsorImage()))
           && ((this.favorite == null) ? (that.getIsFavorite() == null) : this.favorite.equals(that.getIsFavorite()))
           && ((this.dateSortId == null) ? (that.getDateSortId() == null) : this.dateSortId.equals(that.getDateSortId()))
           && ((this.timeSortId == null) ? (that.getTimeSortId() == null) : this.timeSortId.equals(that.getTimeSortId()))
           && (this.favoriteOnDevice == that.getIsFavoriteOnDevice())
           && (this.rowId == that.getId())
           && (this.mapId == that.getMapId())
           && ((this.sessionRoomX == null) ? (that.getSessionRoomX() == null) : this.sessionRoomX.equals(that.getSessionRoomX()))
           && ((this.sessionRoomY == null) ? (that.getSessionRoomY() == null) : this.sessionRoomY.equals(that.getSessionRoomY()))
           && ((this.savedNote == null) ? (that.getSavedNote() == null) : this.savedNote.equals(that.getSavedNote()))
           && (this.registered == that.getIsRegistered())
           && (this.qaEnabled == that.getIsQaEnabled())
           && ((this.detailHtml == null) ? (that.getDetailHtml() == null) : this.detailHtml.equals(that.getDetailHtml()))
           && (this.parentSessionId == that.getParentSessionId());
    }
    return false;
  }

  /**
   * Follows the same field order as equals, multiplying by 1000003 and then XORing in each field's
   * hash, so equal sessions hash equally. Int fields enter as their raw value: a sessionId of 7
   * turns the first 1000003 into 1000003 ^ 7 = 1000004.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= sessionId;
    h *= 1000003;
    h ^= (sessionNumber == null) ? 0 : this.sessionNumber.hashCode();
    h *= 1000003;
    // No null check is needed here because the constructor already rejected a null title; the same
    // holds for sessionDate, startTime and endTime below.
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (roomNumber == null) ? 0 : this.roomNumber.hashCode();
    h *= 1000003;
    h ^= sessionDate.hashCode();
    h *= 1000003;
    h ^= startTime.hashCode();
    h *= 1000003;
    h ^= endTime.hashCode();
    h *= 1000003;
    h ^= (sessionType == null) ? 0 : this.sessionType.hashCode();
    h *= 1000003;
    h ^= (sponsor == null) ? 0 : this.sponsor.hashCode();
    h *= 1000003;
    h ^= (sponsorImage == null) ? 0 : this.sponsorImage.hashCode();
    h *= 1000003;
    h ^= (favorite == null) ? 0 : this.favorite.hashCode();
    h *= 1000003;
    h ^= (dateSortId == null) ? 0 : this.dateSortId.hashCode();
    h *= 1000003;
    h ^= (timeSortId == null) ? 0 : this.timeSortId.hashCode();
    h *= 1000003;
    // A boolean adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= favoriteOnDevice ? 1231 : 1237;
    h *= 1000003;
    h ^= rowId;
    h *= 1000003;
    h ^= mapId;
    h *= 1000003;
    h ^= (sessionRoomX == null) ? 0 : this.sessionRoomX.hashCode();
    h *= 1000003;
    h ^= (sessionRoomY == null) ? 0 : this.sessionRoomY.hashCode();
    h *= 1000003;
    h ^= (savedNote == null) ? 0 : this.savedNote.hashCode();
    h *= 1000003;
    h ^= registered ? 1231 : 1237;
    h *= 1000003;
    h ^= qaEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (detailHtml == null) ? 0 : this.detailHtml.hashCode();
    h *= 1000003;
    // parentSessionId is the last term, and no mixing step follows it, so it reaches the result
    // through a single XOR.
    h ^= parentSessionId;
    return h;
  }

}
