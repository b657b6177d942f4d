/*
 * Carries a product type through an Android Parcel: three nullable Integers and two strings. Each
 * Integer is preceded by a marker int, 1 for null and 0 when the value follows, so a missing count
 * comes back as null rather than 0.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ProductType extends $AutoValue_ProductType {

    public static final Parcelable.Creator<AutoValue_ProductType> CREATOR = new Parcelable.Creator<AutoValue_ProductType>() {
        @Override
        public AutoValue_ProductType createFromParcel(Parcel in) {
            // Left-to-right argument evaluation keeps reads aligned with writes. For productTypeId
            // 3, name "A" and a null productId, the reader takes 0, 3, "A", 1, and then the image
            // name.
            return new AutoValue_ProductType(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_ProductType[] newArray(int size) {
            return new AutoValue_ProductType[size];
        }
    };

    AutoValue_ProductType(
            Integer productTypeId,
            String productTypeName,
            Integer productId,
            String imageName,
            Integer productCount) {
        super(productTypeId, productTypeName, productId, imageName, productCount);
    }

    /**
     * The marker for each Integer must be written before its value, exactly as the ternaries above
     * expect.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getProductTypeId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getProductTypeId());
        }
        out.writeString(getProductTypeName());
        if (getProductId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getProductId());
        }
        out.writeString(getImageName());
        if (getProductCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getProductCount());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
