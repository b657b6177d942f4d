/*
 * Parcelable show special, written in this order: ssid as a long, exhibitor id as an int, five
 * strings, then the optional sequence as a flag followed by a long. CREATOR reads in exactly this
 * order, so any reordering must be made on both sides.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ShowSpecials extends $AutoValue_ShowSpecials {

    public static final Parcelable.Creator<AutoValue_ShowSpecials> CREATOR = new Parcelable.Creator<AutoValue_ShowSpecials>() {
        @Override
        public AutoValue_ShowSpecials createFromParcel(Parcel in) {
            // The last argument reads a flag, then reads a long only when the flag is 0. A null
            // sequence leaves only the flag 1 in the parcel.
            return new AutoValue_ShowSpecials(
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
        public AutoValue_ShowSpecials[] newArray(int size) {
            return new AutoValue_ShowSpecials[size];
        }
    };

    AutoValue_ShowSpecials(
            long ssid,
            int exhibitorId,
            String exhibitorName,
            String title,
            String description,
            String location,
            String link,
            Long sequence) {
        super(ssid, exhibitorId, exhibitorName, title, description, location, link, sequence);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(getSsid());
        out.writeInt(getExhibitorId());
        out.writeString(getExhibitorName());
        out.writeString(getTitle());
        out.writeString(getDescription());
        out.writeString(getLocation());
        out.writeString(getLink());
        // Sequence is a Long, so the value after flag 0 is written with writeLong and must be read
        // with readLong, not readInt.
        if (getSequence() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeLong(getSequence());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
