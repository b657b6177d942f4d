/*
 * Implements the Appointment value type: twenty nullable fields set once by the constructor, read
 * back through getters, and compared field by field in equals and hashCode. Instances come from
 * the nested AppointmentBuilder, whose setters fill mutable fields and whose build passes them
 * positionally to the AutoValue_Appointment constructor. Nothing is null-checked, so equals and
 * hashCode treat null as a value of its own, and the two stay consistent with each other.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/**
 * Declared abstract, so it is only instantiated through a subclass; build creates an
 * AutoValue_Appointment.
 */
abstract class $$AutoValue_Appointment extends Appointment {

  /**
   * Every field has a boxed or reference type, so null stands for an absent value rather than zero
   * or false.
   */
  private final Integer appointmentId;

  private final String date;

  private final String startTime;

  private final String endTime;

  private final String title;

  private final String location;

  private final Integer senderId;

  private final Integer recipientId;

  private final String sender;

  private final String recipient;

  private final String senderType;

  private final String recipientType;

  private final Integer status;

  private final Integer hbpAppointment;

  private final String tableType;

  private final String message;

  private final String notes;

  private final Boolean synced;

  private final Boolean local;

  private final Integer localId;

  /**
   * Assigns all twenty arguments without checks. The order must match the call in build exactly,
   * because neighbouring parameters share types, such as senderId and recipientId or sender and
   * recipient, and a swap would still compile.
   */
  $$AutoValue_Appointment(
      Integer appointmentId,
      String date,
      String startTime,
      String endTime,
      String title,
      String location,
      Integer senderId,
      Integer recipientId,
      String sender,
      String recipient,
      String senderType,
      String recipientType,
      Integer status,
      Integer hbpAppointment,
      String tableType,
      String message,
      String notes,
      Boolean synced,
      Boolean local,
      Integer localId) {
    this.appointmentId = appointmentId;
    this.date = date;
    this.startTime = startTime;
    this.endTime = endTime;
    this.title = title;
    this.location = location;
    this.senderId = senderId;
    this.recipientId = recipientId;
    this.sender = sender;
    this.recipient = recipient;
    this.senderType = senderType;
    this.recipientType = recipientType;
    this.status = status;
    this.hbpAppointment = hbpAppointment;
    this.tableType = tableType;
    this.message = message;
    this.notes = notes;
    this.synced = synced;
    this.local = local;
    this.localId = localId;
  }

  /**
   * getId exposes appointmentId, while getRowId further down exposes localId. They are separate
   * values, and equals compares both.
   */
  @Override
  public Integer getId() {
    return appointmentId;
  }

  @Override
  public String getDate() {
    return date;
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
  public String getTitle() {
    return title;
  }

  @Override
  public String getLocation() {
    return location;
  }

  @Override
  public Integer getSenderId() {
    return senderId;
  }

  @Override
  public Integer getRecipientId() {
    return recipientId;
  }

  @Override
  public String getSender() {
    return sender;
  }

  @Override
  public String getRecipient() {
    return recipient;
  }

  @Override
  public String getSenderType() {
    return senderType;
  }

  @Override
  public String getRecipientType() {
    return recipientType;
  }

  @Override
  public Integer getStatus() {
    return status;
  }

  @Override
  public Integer getHbpAppointment() {
    return hbpAppointment;
  }

  @Override
  public String getTableType() {
    return tableType;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getNotes() {
    return notes;
  }

  /**
   * Returns the Boolean as stored, possibly null, and unboxing a null into a boolean throws
   * NullPointerException.
   */
  @Override
  public Boolean getSynced() {
    return synced;
  }

  @Override
  public Boolean getLocal() {
    return local;
  }

  /**
   * Returns localId under the name getRowId; toString labels it _id.
   */
  @Override
  public Integer getRowId() {
    return localId;
  }

  /**
   * Prints the fields in constructor order under labels that differ from the field names, for
   * example appointmentId as ID and hbpAppointment as HBPAppointment. Null fields print as the
   * text null.
   */
  @Override
  public String toString() {
    return "Appointment{"
         + "ID=" + appointmentId + ", "
         + "Date=" + date + ", "
         + "StartTime=" + startTime + ", "
         + "EndTime=" + endTime + ", "
         + "Title=" + title + ", "
         + "Location=" + location + ", "
         + "SenderID=" + senderId + ", "
         + "RecipientID=" + recipientId + ", "
         + "Sender=" + sender + ", "
         + "Recipient=" + recipient + ", "
         + "SenderType=" + senderType + ", "
         + "RecipientType=" + recipientType + ", "
         + "Status=" + status + ", "
         + "HBPAppointment=" + hbpAppointment + ", "
         + "TableType=" + tableType + ", "
         + "Message=" + message + ", "
         + "Notes=" + notes + ", "
         + "Synced=" + synced + ", "
         + "Local=" + local + ", "
         + "_id=" + localId
        + "}";
  }

  /**
   * Returns true when the other object is any Appointment, not only this class, and all twenty
   * getter values match this object's fields. Each pair counts as equal when both are null, or
   * when equals on this side's non-null value returns true.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for a null argument, so equals(null) returns false without dereferencing
    // anything.
    if (o instanceof Appointment) {
      Appointment that = (Appointment) o;
      // synced and local are Boolean, so Boolean.FALSE and null differ: an appointment with synced
      // set to false is not equal to one where synced was never set.
      return ((this.appointmentId == null) ? (that.getId() == null) : this.appointmentId.equals(that.getId()))
           && ((this.date == null) ? (that.getDate() == null) : this.date.equals(that.getDate()))
           && ((this.startTime == null) ? (that.getStartTime() == null) : this.startTime.equals(that.getStartTime()))
           && ((this.endTime == null) ? (that.getEndTime() == null) : this.endTime.equals(that.getEndTime()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
           && ((this.senderId == null) ? (that.getSenderId() == null) : this.senderId.equals(that.getSenderId()))
           && ((this.recipientId == null) ? (that.getRecipientId() == null) : this.recipientId.equals(that.getRecipientId()))
           && ((this.sender == null) ? (that.getSender() == null) : this.sender.equals(that.getSender()))
           && ((this.recipient == null) ? (that.getRecipient() == null) : this.recipient.equals(that.getRecipient()))
           && ((this.senderType == null) ? (that.getSenderType() == null) : this.senderType.equals(that.getSenderType()))
           && ((this.recipientType == null) ? (that.getRecipientType() == null) : this.recipientType.equals(that.getRecipientType()))
           && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
           && ((this.hbpAppointment == null) ? (that.getHbpAppointment() == null) : this.hbpAppointment.equals(that.getHbpAppointment()))
           && ((this.tableType == null) ? (that.getTableType() == null) : this.tableType.equals(that.getTableType()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.notes == null) ? (that.getNotes() == null) : this.notes.equals(that.getNotes()))
           && ((this.synced == null) ? (that.getSynced() == null) : this.synced.equals(that.getSynced()))
           && ((this.local == null) ? (that.getLocal() == null) : this.local.equals(that.getLocal()))
           && ((this.localId == null) ? (that.getRowId() == null) : this.localId.equals(that.getRowId()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and then
   * XORs in that field's hash, using 0 for null, so equal appointments hash equally. Int
   * multiplication wraps: with appointmentId and date both null, h goes 1, 1000003, then 1000003 *
   * 1000003 = 1000006000009, which wraps to -721379959.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (appointmentId == null) ? 0 : this.appointmentId.hashCode();
    h *= 1000003;
    h ^= (date == null) ? 0 : this.date.hashCode();
    h *= 1000003;
    h ^= (startTime == null) ? 0 : this.startTime.hashCode();
    h *= 1000003;
    h ^= (endTime == null) ? 0 : this.endTime.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : this.location.hashCode();
    h *= 1000003;
    h ^= (senderId == null) ? 0 : this.senderId.hashCode();
    h *= 1000003;
    h ^= (recipientId == null) ? 0 : this.recipientId.hashCode();
    h *= 1000003;
    h ^= (sender == null) ? 0 : this.sender.hashCode();
    h *= 1000003;
    h ^= (recipient == null) ? 0 : this.recipient.hashCode();
    h *= 1000003;
    h ^= (senderType == null) ? 0 : this.senderType.hashCode();
    h *= 1000003;
    h ^= (recipientType == null) ? 0 : this.recipientType.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (hbpAppointment == null) ? 0 : this.hbpAppointment.hashCode();
    h *= 1000003;
    h ^= (tableType == null) ? 0 : this.tableType.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (notes == null) ? 0 : this.notes.hashCode();
    h *= 1000003;
    h ^= (synced == null) ? 0 : this.synced.hashCode();
    h *= 1000003;
    h ^= (local == null) ? 0 : this.local.hashCode();
    h *= 1000003;
    h ^= (localId == null) ? 0 : this.localId.hashCode();
    return h;
  }

  /**
   * Mutable collector for Appointment values. Its fields start null, each setter overwrites one
   * field and returns this for chaining, and build can be called more than once.
   */
  static final class AppointmentBuilder extends Appointment.AppointmentBuilder {
    /**
     * Boxed types here let an unset value reach the built Appointment as null.
     */
    private Integer appointmentId;
    private String date;
    private String startTime;
    private String endTime;
    private String title;
    private String location;
    private Integer senderId;
    private Integer recipientId;
    private String sender;
    private String recipient;
    private String senderType;
    private String recipientType;
    private Integer status;
    private Integer hbpAppointment;
    private String tableType;
    private String message;
    private String notes;
    private Boolean synced;
    private Boolean local;
    private Integer localId;
    /**
     * Calling the same setter twice keeps only the last value.
     */
    @Override
    public Appointment.AppointmentBuilder setAppointmentId(Integer appointmentId) {
      this.appointmentId = appointmentId;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setDate(String date) {
      this.date = date;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setStartTime(String startTime) {
      this.startTime = startTime;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setEndTime(String endTime) {
      this.endTime = endTime;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setLocation(String location) {
      this.location = location;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setSenderId(Integer senderId) {
      this.senderId = senderId;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setRecipientId(Integer recipientId) {
      this.recipientId = recipientId;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setSender(String sender) {
      this.sender = sender;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setRecipient(String recipient) {
      this.recipient = recipient;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setSenderType(String senderType) {
      this.senderType = senderType;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setRecipientType(String recipientType) {
      this.recipientType = recipientType;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setStatus(Integer status) {
      this.status = status;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setHbpAppointment(Integer hbpAppointment) {
      this.hbpAppointment = hbpAppointment;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setTableType(String tableType) {
      this.tableType = tableType;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setMessage(String message) {
      this.message = message;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setNotes(String notes) {
      this.notes = notes;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setSynced(Boolean synced) {
      this.synced = synced;
      return this;
    }
    @Override
    public Appointment.AppointmentBuilder setLocal(Boolean local) {
      this.local = local;
      return this;
    }
    /**
     * Passes the builder's current values in the constructor's positional order. The builder is
     * not cleared afterwards, so a second build after further setter calls starts from the earlier
     * values plus the changes.
     */
    @Override
    public Appointment build() {
      return new AutoValue_Appointment(
          appointmentId,
          date,
          startTime,
          endTime,
          title,
          location,
          senderId,
          recipientId,
          sender,
          recipient,
          senderType,
          recipientType,
          status,
          hbpAppointment,
          tableType,
          message,
          notes,
          synced,
          local,
          localId);
    }
  }

}
