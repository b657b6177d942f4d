/*
 * Pairs an optional parent session with an optional appointment; neither constructor argument is
 * checked, so either or both may be null. equals matches any ItineraryItem whose getSession and
 * getAppointment values are equal, null-safely. hashCode mixes the two with the same
 * multiply-by-1000003-then-XOR steps, so the two methods stay consistent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $$AutoValue_ItineraryItem extends ItineraryItem {

  private final ParentSession parentSession;

  private final Appointment appointment;

  $$AutoValue_ItineraryItem(
      ParentSession parentSession,
      Appointment appointment) {
    this.parentSession = parentSession;
    this.appointment = appointment;
  }

  /**
   * ItineraryComparator reaches this value through getSession().getSession() when an item has no
   * appointment.
   */
  @Override
  public ParentSession getSession() {
    return parentSession;
  }

  @Override
  public Appointment getAppointment() {
    return appointment;
  }

  @Override
  public String toString() {
    return "ItineraryItem{"
         + "parentSession=" + parentSession + ", "
         + "appointment=" + appointment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItineraryItem) {
      ItineraryItem that = (ItineraryItem) o;
      return ((this.parentSession == null) ? (that.getSession() == null) : this.parentSession.equals(that.getSession()))
           && ((this.appointment == null) ? (that.getAppointment() == null) : this.appointment.equals(that.getAppointment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (parentSession == null) ? 0 : this.parentSession.hashCode();
    h *= 1000003;
    h ^= (appointment == null) ? 0 : this.appointment.hashCode();
    return h;
  }

}
