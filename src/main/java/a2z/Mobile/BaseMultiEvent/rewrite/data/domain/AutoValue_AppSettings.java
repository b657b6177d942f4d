/*
 * Makes an app-settings record Parcelable: writeToParcel flattens id, key, value and type into a
 * Parcel, and CREATOR rebuilds the object by reading them back in that same order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AppSettings extends $AutoValue_AppSettings {

    public static final Parcelable.Creator<AutoValue_AppSettings> CREATOR = new Parcelable.Creator<AutoValue_AppSettings>() {
        @Override
        public AutoValue_AppSettings createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order; for
            // id a leading 0 means a value follows, and any other marker yields null.
            return new AutoValue_AppSettings(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_AppSettings[] newArray(int size) {
            return new AutoValue_AppSettings[size];
        }
    };

    AutoValue_AppSettings(
            Integer id,
            String key,
            String value,
            String type) {
        super(id, key, value, type);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A nullable Integer is written as a marker, 1 for null, or 0 followed by the value
        // itself.
        if (getId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getId());
        }
        out.writeString(getKey());
        out.writeString(getValue());
        out.writeString(getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
