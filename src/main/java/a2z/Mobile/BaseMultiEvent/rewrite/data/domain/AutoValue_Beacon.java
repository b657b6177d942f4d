/*
 * Makes a beacon record Parcelable, writing its fields in constructor order and reading them back
 * in the same order through CREATOR.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Beacon extends $AutoValue_Beacon {

    public static final Parcelable.Creator<AutoValue_Beacon> CREATOR = new Parcelable.Creator<AutoValue_Beacon>() {
        @Override
        public AutoValue_Beacon createFromParcel(Parcel in) {
            // beaconId and major are plain ints read with no marker. minor and range read a marker
            // first and become null unless that marker is 0.
            return new AutoValue_Beacon(
                    in.readInt(),
                    in.readString(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_Beacon[] newArray(int size) {
            return new AutoValue_Beacon[size];
        }
    };

    AutoValue_Beacon(
            int beaconId,
            String uuid,
            int major,
            Integer minor,
            String label,
            String description,
            Integer range) {
        super(beaconId, uuid, major, minor, label, description, range);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Primitive ints cannot be null, so they are written bare; only the Integer fields get the
        // 1-for-null or 0-then-value prefix, mirroring the reads in createFromParcel.
        out.writeInt(getBeaconId());
        out.writeString(getUuid());
        out.writeInt(getMajor());
        if (getMinor() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getMinor());
        }
        out.writeString(getLabel());
        out.writeString(getDescription());
        if (getRange() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getRange());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
