/*
 * Lets an appointment record travel through an Android Parcel. writeToParcel writes each field in
 * constructor order, and CREATOR.createFromParcel reads them back in exactly that order. Adding,
 * removing or reordering a field therefore means changing the writes, the reads and the
 * constructor call together. Nullable numbers and flags carry a leading marker int so that null
 * survives the round trip.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Appointment extends $AutoValue_Appointment {

    public static final Parcelable.Creator<AutoValue_Appointment> CREATOR = new Parcelable.Creator<AutoValue_Appointment>() {
        @Override
        public AutoValue_Appointment createFromParcel(Parcel in) {
            // Strings are read directly because Parcel strings may be null. Each Integer or
            // Boolean reads a marker first, and only a marker of 0 triggers a second read. For
            // synced and local, that second int becomes true only when it equals 1.
            return new AutoValue_Appointment(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_Appointment[] newArray(int size) {
            return new AutoValue_Appointment[size];
        }
    };

    AutoValue_Appointment(
            Integer id,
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
            Integer rowId) {
        super(id, date, startTime, endTime, title, location, senderId, recipientId, sender, recipient, senderType, recipientType, status, hbpAppointment, tableType, message, notes, synced, local, rowId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Marker 1 means null and writes nothing more; marker 0 is followed by the value. The
        // reader depends on this exact pairing to stay aligned with the following fields.
        if (getId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getId());
        }
        out.writeString(getDate());
        out.writeString(getStartTime());
        out.writeString(getEndTime());
        out.writeString(getTitle());
        out.writeString(getLocation());
        if (getSenderId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSenderId());
        }
        if (getRecipientId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getRecipientId());
        }
        out.writeString(getSender());
        out.writeString(getRecipient());
        out.writeString(getSenderType());
        out.writeString(getRecipientType());
        if (getStatus() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getStatus());
        }
        if (getHbpAppointment() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getHbpAppointment());
        }
        out.writeString(getTableType());
        out.writeString(getMessage());
        out.writeString(getNotes());
        // Booleans are stored as marker 0, then 1 for true or 0 for false. For example, synced
        // false writes 0, 0 and reads back as false, while a null synced writes only 1.
        if (getSynced() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSynced() ? 1 : 0);
        }
        if (getLocal() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getLocal() ? 1 : 0);
        }
        // rowId is the last value written, matching the final argument read in createFromParcel.
        if (getRowId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getRowId());
        }
    }

    /**
     * No special content flags are reported; the parcel holds only ints and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
