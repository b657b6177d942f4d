/*
 * Carries a press release through an Android Parcel: a long id, an int coId, five strings and a
 * nullable Long timestamp. Only timestamp uses a marker int, which is 1 for null and 0 when a long
 * follows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PressRelease extends $AutoValue_PressRelease {

    public static final Parcelable.Creator<AutoValue_PressRelease> CREATOR = new Parcelable.Creator<AutoValue_PressRelease>() {
        @Override
        public AutoValue_PressRelease createFromParcel(Parcel in) {
            // The order matches writeToParcel. The marker is read as an int but the timestamp as a
            // long, so a present timestamp consumes one int and then one long. Reading the wrong
            // width would misalign anything after it.
            return new AutoValue_PressRelease(
                    in.readLong(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readLong() : null
            );
        }

        @Override
        public AutoValue_PressRelease[] newArray(int size) {
            return new AutoValue_PressRelease[size];
        }
    };

    AutoValue_PressRelease(
            long id,
            int coId,
            String exhibitorName,
            String title,
            String subtitle,
            String body,
            String publishedDate,
            Long timestamp) {
        super(id, coId, exhibitorName, title, subtitle, body, publishedDate, timestamp);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // id and coId are primitives and are written bare, ahead of the strings.
        out.writeLong(getId());
        out.writeInt(getCoId());
        out.writeString(getExhibitorName());
        out.writeString(getTitle());
        out.writeString(getSubtitle());
        out.writeString(getBody());
        out.writeString(getPublishedDate());
        if (getTimestamp() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeLong(getTimestamp());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
