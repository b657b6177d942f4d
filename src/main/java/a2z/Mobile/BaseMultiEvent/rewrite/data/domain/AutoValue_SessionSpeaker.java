/*
 * Parcelable session speaker. writeToParcel writes the optional speaker id as a null flag plus
 * value, then ten strings, and CREATOR reads them back in the same order into the constructor.
 * Reader and writer must match field for field, since the parcel stores values without names.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SessionSpeaker extends $AutoValue_SessionSpeaker {

    public static final Parcelable.Creator<AutoValue_SessionSpeaker> CREATOR = new Parcelable.Creator<AutoValue_SessionSpeaker>() {
        @Override
        public AutoValue_SessionSpeaker createFromParcel(Parcel in) {
            // The first readInt is the null flag for speakerId. A flag of 0 means an id int
            // follows; a flag of 1 means speakerId is null and the next read is already prefix.
            return new AutoValue_SessionSpeaker(
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_SessionSpeaker[] newArray(int size) {
            return new AutoValue_SessionSpeaker[size];
        }
    };

    AutoValue_SessionSpeaker(
            Integer speakerId,
            String prefix,
            String firstName,
            String middleName,
            String lastName,
            String suffix,
            String title,
            String company,
            String profile,
            String imageName,
            String detailHtml) {
        super(speakerId, prefix, firstName, middleName, lastName, suffix, title, company, profile, imageName, detailHtml);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null id writes only the flag 1; an id of 42 writes 0 and then 42.
        if (getSpeakerId() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeInt(getSpeakerId());
        }
        out.writeString(getPrefix());
        out.writeString(getFirstName());
        out.writeString(getMiddleName());
        out.writeString(getLastName());
        out.writeString(getSuffix());
        out.writeString(getTitle());
        out.writeString(getCompany());
        out.writeString(getProfile());
        out.writeString(getImageName());
        out.writeString(getDetailHtml());
    }

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
