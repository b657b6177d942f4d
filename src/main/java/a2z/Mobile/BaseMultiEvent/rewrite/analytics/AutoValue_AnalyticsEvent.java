/*
 * Parcelable form of AnalyticsEvent over its 14 fields. Most nullable fields are preceded by an
 * int flag, 0 for present and 1 for null. Activity, ActivityValue and ActivityCategory are written
 * directly with writeString. The Boolean travels as int 1 or 0. Reading must follow the write
 * order exactly, or every later field shifts.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AnalyticsEvent extends $AutoValue_AnalyticsEvent {
  /**
   * Reads in write order: a leading flag of 1 yields a null id, and the next read is the Activity
   * string. A flag of 0 is followed by the value itself.
   */
  public static final Parcelable.Creator<AutoValue_AnalyticsEvent> CREATOR = new Parcelable.Creator<AutoValue_AnalyticsEvent>() {
    @Override
    public AutoValue_AnalyticsEvent createFromParcel(Parcel in) {
      return new AutoValue_AnalyticsEvent(
          in.readInt() == 0 ? in.readInt() : null,
          in.readString(),
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readInt() == 1 : null,
          in.readInt() == 0 ? in.readInt() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }
    @Override
    public AutoValue_AnalyticsEvent[] newArray(int size) {
      return new AutoValue_AnalyticsEvent[size];
    }
  };

  /**
   * Passes the fields unchanged to the superclass, in the same order as
   * AnalyticsEventRecord.Creator.
   */
  AutoValue_AnalyticsEvent(Integer _id, String Activity, String ActivityValue, String ActivityCategory, String CurrentPage, String Referrer, String UserId, String SessionId, String EventId, String ApplicationId, String TimeStamp, Boolean IsUploaded, Integer TryCount, String StrActivityValue) {
    super(_id, Activity, ActivityValue, ActivityCategory, CurrentPage, Referrer, UserId, SessionId, EventId, ApplicationId, TimeStamp, IsUploaded, TryCount, StrActivityValue);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getId());
    }
    dest.writeString(getActivity());
    dest.writeString(getActivityValue());
    dest.writeString(getActivityCategory());
    if (getCurrentPage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getCurrentPage());
    }
    if (getReferrer() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getReferrer());
    }
    if (getUserId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getUserId());
    }
    if (getSessionId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSessionId());
    }
    if (getEventId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getEventId());
    }
    if (getApplicationId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getApplicationId());
    }
    if (getTimestamp() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTimestamp());
    }
    if (isUploaded() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Paired with createFromParcel's "readInt() == 1" test, so true round-trips as 1.
      dest.writeInt(isUploaded() ? 1 : 0);
    }
    if (getTryCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getTryCount());
    }
    if (getStrActivityValue() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getStrActivityValue());
    }
  }

  /**
   * 0 reports that the parcel carries no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
