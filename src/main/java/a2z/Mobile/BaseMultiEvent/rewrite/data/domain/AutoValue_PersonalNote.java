/*
 * Carries a personal note through an Android Parcel: a nullable UUID, a title, a body and two long
 * timestamps. The UUID goes through Java serialization behind a marker int, which is 1 for null
 * and 0 when a serialized UUID follows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.UUID;

final class AutoValue_PersonalNote extends $AutoValue_PersonalNote {

    public static final Parcelable.Creator<AutoValue_PersonalNote> CREATOR = new Parcelable.Creator<AutoValue_PersonalNote>() {
        @Override
        public AutoValue_PersonalNote createFromParcel(Parcel in) {
            // Reads follow write order. The UUID is deserialized only after marker 0, and the two
            // longs end the record as createdAt and then updatedAt.
            return new AutoValue_PersonalNote(
                    in.readInt() == 0 ? (UUID) in.readSerializable() : null,
                    in.readString(),
                    in.readString(),
                    in.readLong(),
                    in.readLong()
            );
        }

        @Override
        public AutoValue_PersonalNote[] newArray(int size) {
            return new AutoValue_PersonalNote[size];
        }
    };

    AutoValue_PersonalNote(
            UUID uuid,
            String title,
            String body,
            long createdAt,
            long updatedAt) {
        super(uuid, title, body, createdAt, updatedAt);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getUuid() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeSerializable(getUuid());
        }
        out.writeString(getTitle());
        out.writeString(getBody());
        // Both timestamps are primitive longs, so they need no marker.
        out.writeLong(getCreatedAt());
        out.writeLong(getUpdatedAt());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
