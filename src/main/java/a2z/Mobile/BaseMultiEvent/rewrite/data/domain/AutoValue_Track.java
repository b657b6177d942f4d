/*
 * Parcelable track: two int ids, title and description, then sessionCount and rowId, each as a
 * null flag plus an int. writeToParcel and CREATOR share this order, which must stay identical on
 * both sides.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Track extends $AutoValue_Track {

    public static final Parcelable.Creator<AutoValue_Track> CREATOR = new Parcelable.Creator<AutoValue_Track>() {
        @Override
        public AutoValue_Track createFromParcel(Parcel in) {
            // Each trailing ternary consumes one flag and, only when that flag is 0, one int. For
            // example, sessionCount null with rowId 7 is read as flag 1 (null), then flag 0 and
            // value 7.
            return new AutoValue_Track(
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_Track[] newArray(int size) {
            return new AutoValue_Track[size];
        }
    };

    AutoValue_Track(
            int trackId,
            int sessionId,
            String title,
            String description,
            Integer sessionCount,
            Integer rowId) {
        super(trackId, sessionId, title, description, sessionCount, rowId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(getTrackId());
        out.writeInt(getSessionId());
        out.writeString(getTitle());
        out.writeString(getDescription());
        // Null writes flag 1 alone; a value writes flag 0 and then the int.
        if (getSessionCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSessionCount());
        }
        if (getRowId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getRowId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
