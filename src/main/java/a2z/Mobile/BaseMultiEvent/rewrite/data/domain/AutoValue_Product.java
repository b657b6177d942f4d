/*
 * Carries a product through an Android Parcel as two primitive ints and seven strings. No property
 * needs a null marker, because the ints are primitive and writeString carries null strings itself.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Product extends $AutoValue_Product {

    public static final Parcelable.Creator<AutoValue_Product> CREATOR = new Parcelable.Creator<AutoValue_Product>() {
        @Override
        public AutoValue_Product createFromParcel(Parcel in) {
            // Argument order fixes the read order: id, name, exhibitorId, then six strings from
            // exhibitorName to thumbnailUrl, the same sequence writeToParcel uses.
            return new AutoValue_Product(
                    in.readInt(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_Product[] newArray(int size) {
            return new AutoValue_Product[size];
        }
    };

    AutoValue_Product(
            int id,
            String name,
            int exhibitorId,
            String exhibitorName,
            String boothNumber,
            String shortDescription,
            String descriptionHtml,
            String imageUrl,
            String thumbnailUrl) {
        super(id, name, exhibitorId, exhibitorName, boothNumber, shortDescription, descriptionHtml, imageUrl, thumbnailUrl);
    }

    /**
     * A new field must go at the same position here and in createFromParcel, or later fields are
     * read as the wrong type.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(getId());
        out.writeString(getName());
        out.writeInt(getExhibitorId());
        out.writeString(getExhibitorName());
        out.writeString(getBoothNumber());
        out.writeString(getShortDescription());
        out.writeString(getDescriptionHtml());
        out.writeString(getImageUrl());
        out.writeString(getThumbnailUrl());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
