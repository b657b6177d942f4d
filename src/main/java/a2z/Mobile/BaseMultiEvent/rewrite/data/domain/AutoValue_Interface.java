/*
 * Writes an interface entry (id, parentId, name and value) to an Android Parcel and rebuilds it,
 * with the superclass holding the values. Each nullable Integer is preceded by a marker int: 1 for
 * null, 0 when the value follows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Interface extends $AutoValue_Interface {

    public static final Parcelable.Creator<AutoValue_Interface> CREATOR = new Parcelable.Creator<AutoValue_Interface>() {
        @Override
        public AutoValue_Interface createFromParcel(Parcel in) {
            // Left-to-right argument evaluation keeps these reads in write order. For id 7 and a
            // null parentId, the ints consumed are 0, 7, 1, and then the two strings follow.
            return new AutoValue_Interface(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_Interface[] newArray(int size) {
            return new AutoValue_Interface[size];
        }
    };

    AutoValue_Interface(
            Integer id,
            Integer parentId,
            String name,
            String value) {
        super(id, parentId, name, value);
    }

    /**
     * This order and marker scheme must stay in step with createFromParcel above.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getId());
        }
        if (getParentId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getParentId());
        }
        out.writeString(getName());
        out.writeString(getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
