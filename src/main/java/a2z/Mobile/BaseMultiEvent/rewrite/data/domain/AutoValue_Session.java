/*
 * Immutable session value that can cross Android Parcel boundaries. writeToParcel flattens the 24
 * properties in constructor order, and CREATOR reads them back in that same order to rebuild an
 * equal instance. Strings go through writeString/readString, booleans travel as 1/0 ints, and each
 * nullable Integer is written as a presence flag followed by its value. The order in
 * writeToParcel, createFromParcel and the constructor must stay identical, because a Parcel
 * carries no field names and one shifted read misaligns every later field.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Session extends $AutoValue_Session {

    /**
     * Android finds this public static CREATOR field when it unparcels a Session.
     */
    public static final Parcelable.Creator<AutoValue_Session> CREATOR = new Parcelable.Creator<AutoValue_Session>() {
        @Override
        public AutoValue_Session createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each flag is read before its value. For a
            // nullable Integer, a flag of 0 means the next int is the value, and a flag of 1 means
            // nothing follows and the property is null.
            return new AutoValue_Session(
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
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readString(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_Session[] newArray(int size) {
            return new AutoValue_Session[size];
        }
    };

    AutoValue_Session(
            int sessionId,
            String sessionNumber,
            String title,
            String description,
            String roomNumber,
            String sessionDate,
            String startTime,
            String endTime,
            String sessionType,
            String sponsor,
            String sponsorImage,
            Integer isFavorite,
            Integer dateSortId,
            Integer timeSortId,
            boolean isFavoriteOnDevice,
            int id,
            int mapId,
            Integer sessionRoomX,
            Integer sessionRoomY,
            String savedNote,
            boolean isRegistered,
            boolean isQaEnabled,
            String detailHtml,
            int parentSessionId) {
        super(sessionId, sessionNumber, title, description, roomNumber, sessionDate, startTime, endTime, sessionType, sponsor, sponsorImage, isFavorite, dateSortId, timeSortId, isFavoriteOnDevice, id, mapId, sessionRoomX, sessionRoomY, savedNote, isRegistered, isQaEnabled, detailHtml, parentSessionId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(getSessionId());
        out.writeString(getSessionNumber());
        out.writeString(getTitle());
        out.writeString(getDescription());
        out.writeString(getRoomNumber());
        out.writeString(getSessionDate());
        out.writeString(getStartTime());
        out.writeString(getEndTime());
        out.writeString(getSessionType());
        out.writeString(getSponsor());
        out.writeString(getSponsorImage());
        // Nullable Integer encoding: null writes the flag 1 alone, and a value writes the flag 0
        // and then the value. For example, isFavorite 3 writes 0, 3 and null writes 1, matching
        // the reader's readInt() == 0 test.
        if (getIsFavorite() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getIsFavorite());
        }
        if (getDateSortId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getDateSortId());
        }
        if (getTimeSortId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getTimeSortId());
        }
        // Booleans travel as 1 or 0, and the reader takes only 1 as true.
        out.writeInt(getIsFavoriteOnDevice() ? 1 : 0);
        out.writeInt(getId());
        out.writeInt(getMapId());
        if (getSessionRoomX() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSessionRoomX());
        }
        if (getSessionRoomY() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSessionRoomY());
        }
        // Strings need no separate flag, because Parcel's writeString/readString pair round-trips
        // null by itself.
        out.writeString(getSavedNote());
        out.writeInt(getIsRegistered() ? 1 : 0);
        out.writeInt(getIsQaEnabled() ? 1 : 0);
        out.writeString(getDetailHtml());
        out.writeInt(getParentSessionId());
    }

    /**
     * Zero, since the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
