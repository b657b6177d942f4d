/*
 * Carries a message with a nullable id, a title, a body and a nullable priority through an Android
 * Parcel. Each Integer gets a leading marker int (1 for null, 0 when the value follows) so that
 * null survives the round trip.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Message extends $AutoValue_Message {

    public static final Parcelable.Creator<AutoValue_Message> CREATOR = new Parcelable.Creator<AutoValue_Message>() {
        @Override
        public AutoValue_Message createFromParcel(Parcel in) {
            // Left-to-right argument evaluation keeps these reads in writeToParcel's order: id,
            // title, body, priority.
            return new AutoValue_Message(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_Message[] newArray(int size) {
            return new AutoValue_Message[size];
        }
    };

    AutoValue_Message(
            Integer id,
            String title,
            String body,
            Integer priority) {
        super(id, title, body, priority);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getId());
        }
        out.writeString(getTitle());
        out.writeString(getBody());
        if (getPriority() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getPriority());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
