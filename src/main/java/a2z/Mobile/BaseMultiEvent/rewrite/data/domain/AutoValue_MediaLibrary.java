/*
 * Carries a media-library entry of nine properties through an Android Parcel. Only id is nullable,
 * so only id carries a marker int (1 for null, 0 when the value follows). coId and boothId are
 * primitive ints written directly, and the six strings go through writeString.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MediaLibrary extends $AutoValue_MediaLibrary {

    public static final Parcelable.Creator<AutoValue_MediaLibrary> CREATOR = new Parcelable.Creator<AutoValue_MediaLibrary>() {
        @Override
        public AutoValue_MediaLibrary createFromParcel(Parcel in) {
            // Reads mirror writeToParcel: a marker and, only after marker 0, the id; then two bare
            // ints; then six strings from externalAssetId to boothLabel.
            return new AutoValue_MediaLibrary(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt(),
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
        public AutoValue_MediaLibrary[] newArray(int size) {
            return new AutoValue_MediaLibrary[size];
        }
    };

    AutoValue_MediaLibrary(
            Integer id,
            int coId,
            int boothId,
            String externalAssetId,
            String externalAssetType,
            String title,
            String dateAdded,
            String exhibitorName,
            String boothLabel) {
        super(id, coId, boothId, externalAssetId, externalAssetType, title, dateAdded, exhibitorName, boothLabel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A nullable property added later needs the same marker on both sides, or every later read
        // shifts.
        if (getId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getId());
        }
        out.writeInt(getCoId());
        out.writeInt(getBoothId());
        out.writeString(getExternalAssetId());
        out.writeString(getExternalAssetType());
        out.writeString(getTitle());
        out.writeString(getDateAdded());
        out.writeString(getExhibitorName());
        out.writeString(getBoothLabel());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
