/*
 * Carries a fifteen-property navigation entry through an Android Parcel in a fixed order. id and
 * parentId are nullable Integers, each preceded by a marker int (1 for null, 0 when the value
 * follows). sortOrder and additionalInfo are bare ints, the four primitive booleans are written as
 * 1 or 0, and the rest are strings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Navigation extends $AutoValue_Navigation {

    public static final Parcelable.Creator<AutoValue_Navigation> CREATOR = new Parcelable.Creator<AutoValue_Navigation>() {
        @Override
        public AutoValue_Navigation createFromParcel(Parcel in) {
            // Consumes, in order: id marker and value, sortOrder, name, visible, additionalInfo,
            // five strings, parentId marker and value, country, then isDefault, selected and
            // enabled. Booleans decode with == 1, so only the value 1 reads as true.
            return new AutoValue_Navigation(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt(),
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_Navigation[] newArray(int size) {
            return new AutoValue_Navigation[size];
        }
    };

    AutoValue_Navigation(
            Integer id,
            int sortOrder,
            String name,
            boolean visible,
            int additionalInfo,
            String title,
            String icon,
            String type,
            String image,
            String target,
            Integer parentId,
            String country,
            boolean isDefault,
            boolean selected,
            boolean enabled) {
        super(id, sortOrder, name, visible, additionalInfo, title, icon, type, image, target, parentId, country, isDefault, selected, enabled);
    }

    /**
     * Any change in the order or number of properties here must be mirrored in createFromParcel,
     * since nothing in the data records which field is which.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getId());
        }
        out.writeInt(getSortOrder());
        out.writeString(getName());
        out.writeInt(isVisible() ? 1 : 0);
        out.writeInt(getAdditionalInfo());
        out.writeString(getTitle());
        out.writeString(getIcon());
        out.writeString(getType());
        out.writeString(getImage());
        out.writeString(getTarget());
        if (getParentId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getParentId());
        }
        out.writeString(getCountry());
        out.writeInt(isDefault() ? 1 : 0);
        out.writeInt(isSelected() ? 1 : 0);
        out.writeInt(isEnabled() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
