/*
 * Makes a beacon message log entry Parcelable, writing logId, messageId and dateTimeEntered in
 * order and reading them back the same way through CREATOR.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BeaconMessageLog extends $AutoValue_BeaconMessageLog {

    public static final Parcelable.Creator<AutoValue_BeaconMessageLog> CREATOR = new Parcelable.Creator<AutoValue_BeaconMessageLog>() {
        @Override
        public AutoValue_BeaconMessageLog createFromParcel(Parcel in) {
            // logId reads a marker and is null unless the marker is 0; messageId is a bare int.
            return new AutoValue_BeaconMessageLog(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_BeaconMessageLog[] newArray(int size) {
            return new AutoValue_BeaconMessageLog[size];
        }
    };

    AutoValue_BeaconMessageLog(
            Integer logId,
            int messageId,
            String dateTimeEntered) {
        super(logId, messageId, dateTimeEntered);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null logId writes only marker 1; otherwise marker 0 and then the id.
        if (getLogId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getLogId());
        }
        out.writeInt(getMessageId());
        out.writeString(getDateTimeEntered());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
