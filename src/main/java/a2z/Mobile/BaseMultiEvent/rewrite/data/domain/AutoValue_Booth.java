/*
 * Lets a booth record, with its exhibitor, contact, location, count and flag values, travel
 * through an Android Parcel. writeToParcel writes every field in constructor order and
 * CREATOR.createFromParcel reads them back in exactly that order. Any change to one list must be
 * made to the other and to the constructor. Primitive ints are written bare, nullable Integers and
 * Booleans carry a marker int, and strings rely on Parcel's own null handling.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Booth extends $AutoValue_Booth {

    public static final Parcelable.Creator<AutoValue_Booth> CREATOR = new Parcelable.Creator<AutoValue_Booth>() {
        @Override
        public AutoValue_Booth createFromParcel(Parcel in) {
            // Each read corresponds to one constructor argument, in order. boothId, coId,
            // mapItBoothId and eventId are bare ints. Every nullable Integer reads a marker and
            // then a value only when the marker is 0. Every nullable Boolean reads a marker and
            // then an int that becomes true only when it equals 1. A single extra or missing read
            // misaligns all later fields.
            return new AutoValue_Booth(
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_Booth[] newArray(int size) {
            return new AutoValue_Booth[size];
        }
    };

    /**
     * All values go straight to the superclass unchanged; nulls are accepted for every
     * non-primitive argument.
     */
    AutoValue_Booth(
            int boothId,
            int coId,
            String exhibitorName,
            String boothLabel,
            String boothLabels,
            int mapItBoothId,
            int eventId,
            String eventName,
            String mapId,
            String mapName,
            String imageName,
            String contactName,
            String contactTitle,
            String address1,
            String address2,
            String city,
            String state,
            String zipCode,
            String country,
            String phone,
            String fax,
            String email,
            String url,
            Integer upgradeLevel,
            String profile,
            String brands,
            Integer hallId,
            String hallName,
            Integer pavilionId,
            String pavilionName,
            Integer subExpoId,
            String subExpoName,
            Integer productCount,
            Integer pressReleaseCount,
            Integer showSpecialCount,
            Integer videoCount,
            Boolean favorite,
            Boolean favoriteOnDevice,
            String alphaIndex,
            Integer rowId,
            Boolean visited,
            Boolean visitedOnDevice,
            String savedNote,
            String detailHtml) {
        super(boothId, coId, exhibitorName, boothLabel, boothLabels, mapItBoothId, eventId, eventName, mapId, mapName, imageName, contactName, contactTitle, address1, address2, city, state, zipCode, country, phone, fax, email, url, upgradeLevel, profile, brands, hallId, hallName, pavilionId, pavilionName, subExpoId, subExpoName, productCount, pressReleaseCount, showSpecialCount, videoCount, favorite, favoriteOnDevice, alphaIndex, rowId, visited, visitedOnDevice, savedNote, detailHtml);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // These four ids are primitive ints, so they are written with no null marker, matching the
        // bare reads in createFromParcel.
        out.writeInt(getBoothId());
        out.writeInt(getCoId());
        out.writeString(getExhibitorName());
        out.writeString(getBoothLabel());
        out.writeString(getBoothLabels());
        out.writeInt(getMapItBoothId());
        out.writeInt(getEventId());
        out.writeString(getEventName());
        out.writeString(getMapId());
        out.writeString(getMapName());
        out.writeString(getImageName());
        out.writeString(getContactName());
        out.writeString(getContactTitle());
        out.writeString(getAddress1());
        out.writeString(getAddress2());
        out.writeString(getCity());
        out.writeString(getState());
        out.writeString(getZipCode());
        out.writeString(getCountry());
        out.writeString(getPhone());
        out.writeString(getFax());
        out.writeString(getEmail());
        out.writeString(getUrl());
        // Marker 1 alone means null; marker 0 is followed by the value. For example, an
        // upgradeLevel of 2 writes 0, 2.
        if (getUpgradeLevel() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getUpgradeLevel());
        }
        out.writeString(getProfile());
        out.writeString(getBrands());
        if (getHallId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getHallId());
        }
        out.writeString(getHallName());
        if (getPavilionId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getPavilionId());
        }
        out.writeString(getPavilionName());
        if (getSubExpoId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSubExpoId());
        }
        out.writeString(getSubExpoName());
        if (getProductCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getProductCount());
        }
        if (getPressReleaseCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getPressReleaseCount());
        }
        if (getShowSpecialCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getShowSpecialCount());
        }
        if (getVideoCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getVideoCount());
        }
        // A Boolean is written as marker 0 and then 1 for true or 0 for false. A favorite of true
        // writes 0, 1, and a null favorite writes just 1.
        if (isFavorite() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(isFavorite() ? 1 : 0);
        }
        if (isFavoriteOnDevice() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(isFavoriteOnDevice() ? 1 : 0);
        }
        // alphaIndex sits between the two favorite flags and rowId; its position must match the
        // string read at the same point in createFromParcel.
        out.writeString(getAlphaIndex());
        if (getRowId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getRowId());
        }
        // visited and visitedOnDevice use the same marker-and-bit encoding as the favorite flags.
        if (isVisited() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(isVisited() ? 1 : 0);
        }
        if (isVisitedOnDevice() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(isVisitedOnDevice() ? 1 : 0);
        }
        // savedNote and detailHtml are the last two values, matching the final two string reads.
        out.writeString(getSavedNote());
        out.writeString(getDetailHtml());
    }

    /**
     * No special content flags are reported; the parcel holds only ints and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
