/*
 * Carries an exhibitor-category value through an Android Parcel by writing its eight properties in
 * a fixed order and reading them back in the same order through CREATOR. The superclass holds the
 * values, and this class adds only the Parcelable side. Each Integer property may be null, so a
 * marker int precedes it: 1 means null and nothing follows, 0 means the value follows.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ExhibitorCategory extends $AutoValue_ExhibitorCategory {

    /**
     * Java evaluates constructor arguments left to right, so the reads happen in the order
     * writeToParcel wrote. Each ternary reads a value only when its marker is 0. Example: a null
     * boothId followed by the name "A" reads marker 1, giving null, and then the string.
     */
    public static final Parcelable.Creator<AutoValue_ExhibitorCategory> CREATOR = new Parcelable.Creator<AutoValue_ExhibitorCategory>() {
        @Override
        public AutoValue_ExhibitorCategory createFromParcel(Parcel in) {
            return new AutoValue_ExhibitorCategory(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_ExhibitorCategory[] newArray(int size) {
            return new AutoValue_ExhibitorCategory[size];
        }
    };

    AutoValue_ExhibitorCategory(
            Integer boothId,
            String exhibitorName,
            String boothLabel,
            Integer prodCatId,
            String prodCatName,
            Integer subProdCatId,
            String subProdCatName,
            Integer exhibitorCount) {
        super(boothId, exhibitorName, boothLabel, prodCatId, prodCatName, subProdCatId, subProdCatName, exhibitorCount);
    }

    /**
     * The order here must match the reads in CREATOR field for field. Adding or moving a property
     * means changing both sides, or every later field is read from the wrong position. Strings go
     * through writeString, which also carries null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (getBoothId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getBoothId());
        }
        out.writeString(getExhibitorName());
        out.writeString(getBoothLabel());
        if (getProdCatId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getProdCatId());
        }
        out.writeString(getProdCatName());
        if (getSubProdCatId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSubProdCatId());
        }
        out.writeString(getSubProdCatName());
        if (getExhibitorCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getExhibitorCount());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
