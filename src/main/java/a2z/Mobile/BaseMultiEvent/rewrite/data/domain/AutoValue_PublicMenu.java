/*
 * Carries a public menu entry through an Android Parcel. menuId, parentMenuId and sortOrder are
 * nullable Integers, each preceded by a marker int (1 for null, 0 when the value follows), and
 * four strings sit between the parent id and the sort order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PublicMenu extends $AutoValue_PublicMenu {

    public static final Parcelable.Creator<AutoValue_PublicMenu> CREATOR = new Parcelable.Creator<AutoValue_PublicMenu>() {
        @Override
        public AutoValue_PublicMenu createFromParcel(Parcel in) {
            // Reads follow constructor-argument order, which equals the write order. A top-level
            // entry with a null parentMenuId reads marker 1 and then goes straight to the title
            // string.
            return new AutoValue_PublicMenu(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_PublicMenu[] newArray(int size) {
            return new AutoValue_PublicMenu[size];
        }
    };

    AutoValue_PublicMenu(
            Integer menuId,
            Integer parentMenuId,
            String title,
            String url,
            String icon,
            String description,
            Integer sortOrder) {
        super(menuId, parentMenuId, title, url, icon, description, sortOrder);
    }

    /**
     * Keep this order identical to createFromParcel: menuId, parentMenuId, title, url, icon,
     * description, sortOrder.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getMenuId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getMenuId());
        }
        if (getParentMenuId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getParentMenuId());
        }
        out.writeString(getTitle());
        out.writeString(getUrl());
        out.writeString(getIcon());
        out.writeString(getDescription());
        if (getSortOrder() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSortOrder());
        }
    }

    /**
     * Returns 0, declaring that the written data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
