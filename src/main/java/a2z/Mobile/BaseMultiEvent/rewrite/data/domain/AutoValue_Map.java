/*
 * Moves a map value across an Android Parcel in a fixed property order. id is a primitive int and
 * is written bare. The nullable Integers and the nullable Boolean each get a marker int first: 1
 * for null, 0 when a value follows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Map extends $AutoValue_Map {

    public static final Parcelable.Creator<AutoValue_Map> CREATOR = new Parcelable.Creator<AutoValue_Map>() {
        @Override
        public AutoValue_Map createFromParcel(Parcel in) {
            // Reads run in constructor-argument order, which equals the write order. displayedOnPs
            // decodes in two steps: marker 0 then 1 gives true, marker 0 then 0 gives false, and
            // marker 1 gives null with no second read.
            return new AutoValue_Map(
                    in.readInt(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_Map[] newArray(int size) {
            return new AutoValue_Map[size];
        }
    };

    AutoValue_Map(
            int id,
            Integer parentId,
            Integer sortOrder,
            Integer version,
            Boolean displayedOnPs,
            String mapName,
            String imagePath,
            Integer zoneId) {
        super(id, parentId, sortOrder, version, displayedOnPs, mapName, imagePath, zoneId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // id has no marker because a primitive int cannot be null.
        out.writeInt(getId());
        if (getParentId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getParentId());
        }
        if (getSortOrder() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSortOrder());
        }
        if (getVersion() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getVersion());
        }
        if (isDisplayedOnPs() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            // The Boolean is stored as the int 1 or 0, because the marker just written already
            // covers its null case.
            out.writeInt(isDisplayedOnPs() ? 1 : 0);
        }
        out.writeString(getMapName());
        out.writeString(getImagePath());
        if (getZoneId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getZoneId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
