/*
 * Makes a beacon message Parcelable. writeToParcel emits every field in constructor order and
 * CREATOR reads them back in that order, so the two lists and the constructor must change
 * together. Primitive ints go in bare, nullable Integers carry a marker, and strings rely on
 * Parcel's own null handling.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BeaconMessage extends $AutoValue_BeaconMessage {

    public static final Parcelable.Creator<AutoValue_BeaconMessage> CREATOR = new Parcelable.Creator<AutoValue_BeaconMessage>() {
        @Override
        public AutoValue_BeaconMessage createFromParcel(Parcel in) {
            // Reads are positional: messageId and type are bare ints, each nullable Integer reads
            // a marker and then a value only when the marker is 0, and strings are read as-is.
            // Skipping or adding one read shifts every later field.
            return new AutoValue_BeaconMessage(
                    in.readInt(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() : null
            );
        }

        @Override
        public AutoValue_BeaconMessage[] newArray(int size) {
            return new AutoValue_BeaconMessage[size];
        }
    };

    AutoValue_BeaconMessage(
            int messageId,
            Integer priority,
            Integer sortOrder,
            String title,
            String body,
            String link,
            String imageUrl,
            String videoUrl,
            Integer duration,
            String audioUrl,
            Integer delaySeconds,
            Integer repeatCount,
            int type,
            String dateStart,
            String dateEnd,
            String timeZone,
            Integer count,
            Integer maxDisplays) {
        super(messageId, priority, sortOrder, title, body, link, imageUrl, videoUrl, duration, audioUrl, delaySeconds, repeatCount, type, dateStart, dateEnd, timeZone, count, maxDisplays);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(getMessageId());
        // Marker 1 alone stands for null; marker 0 is followed by the value. For example, a
        // priority of 3 writes 0, 3, while a null priority writes just 1.
        if (getPriority() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getPriority());
        }
        if (getSortOrder() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSortOrder());
        }
        out.writeString(getTitle());
        out.writeString(getBody());
        out.writeString(getLink());
        out.writeString(getImageUrl());
        out.writeString(getVideoUrl());
        if (getDuration() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getDuration());
        }
        out.writeString(getAudioUrl());
        if (getDelaySeconds() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getDelaySeconds());
        }
        if (getRepeatCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getRepeatCount());
        }
        // type is a primitive int, so it is written with no marker between repeatCount and
        // dateStart, matching the bare read at the same position.
        out.writeInt(getType());
        out.writeString(getDateStart());
        out.writeString(getDateEnd());
        out.writeString(getTimeZone());
        if (getCount() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getCount());
        }
        // maxDisplays is written last, matching the final argument read by createFromParcel.
        if (getMaxDisplays() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getMaxDisplays());
        }
    }

    /**
     * No special content flags are reported; only ints and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
