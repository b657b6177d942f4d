/*
 * Parcel support for the event value. writeToParcel writes twenty-one values in a fixed order, and
 * CREATOR reads them back in that order and passes them positionally to the constructor, which
 * forwards them unchanged to the superclass. A Parcel carries no field names, so both sides must
 * list the same types in the same sequence.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

final class AutoValue_ChirpeEvent extends $AutoValue_ChirpeEvent {

    public static final Parcelable.Creator<AutoValue_ChirpeEvent> CREATOR = new Parcelable.Creator<AutoValue_ChirpeEvent>() {

        public AutoValue_ChirpeEvent createFromParcel(Parcel in) {
            // Read order and types mirror writeToParcel exactly, and reordering one read shifts
            // every later value. Booleans come back as int == 1. For the Calendar, an int 0 means
            // a serialized value follows and any other int gives null.
            return new AutoValue_ChirpeEvent(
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
                    in.readInt() == 1,
                    in.readInt() == 0 ? (Calendar) in.readSerializable() : null,
                    in.readInt() == 1,
                    in.readString(),
                    in.readInt() == 1,
                    in.readString(),
                    in.readLong()
            );
        }

        // Required by Parcelable.Creator. The returned array has size slots, all null.
        public AutoValue_ChirpeEvent[] newArray(int size) {
            return new AutoValue_ChirpeEvent[size];
        }

    };

    AutoValue_ChirpeEvent(
            int id,
            int groupId,
            String title,
            String subtitle,
            String speaker,
            String location,
            String category,
            String url,
            String imageUrl,
            String contact,
            String phone,
            String email,
            String website,
            String notes,
            boolean isAllDay,
            Calendar endDate,
            boolean isPrivate,
            String groupName,
            boolean isFeatured,
            String tagline,
            long timestamp) {
        super(
                id,
                groupId,
                title,
                subtitle,
                speaker,
                location,
                category,
                url,
                imageUrl,
                contact,
                phone,
                email,
                website,
                notes,
                isAllDay,
                endDate,
                isPrivate,
                groupName,
                isFeatured,
                tagline,
                timestamp
        );
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each boolean is written as 1 or 0 so the reader can compare with 1. The final long is
        // read back with readLong, which keeps the two sides aligned.
        out.writeInt(getEventId());
        out.writeInt(getExternalEventId());
        out.writeString(getName());
        out.writeString(getAlias());
        out.writeString(getLocation());
        out.writeString(getDescription());
        out.writeString(getIndustry());
        out.writeString(getCity());
        out.writeString(getState());
        out.writeString(getCountry());
        out.writeString(getStartDate());
        out.writeString(getEndDate());
        out.writeString(getUrl());
        out.writeString(getIconUrl());
        out.writeInt(isFavorited() ? 1 : 0);
        // 1 marks a missing last launch, 0 is followed by the serialized value
        if (getLastLaunch() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeSerializable(getLastLaunch());
        }
        out.writeInt(isDownloaded() ? 1 : 0);
        out.writeString(getKeywords());
        out.writeInt(isPremium() ? 1 : 0);
        out.writeString(getShortName());
        out.writeLong(getLaunchCount());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
