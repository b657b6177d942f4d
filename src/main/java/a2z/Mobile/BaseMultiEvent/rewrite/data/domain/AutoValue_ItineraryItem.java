/*
 * Parcels an itinerary item holding a ParentSession and an Appointment, written as nested
 * Parcelables. They are read back in the same order, each with its own class's loader.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ItineraryItem extends $AutoValue_ItineraryItem {

    public static final Parcelable.Creator<AutoValue_ItineraryItem> CREATOR = new Parcelable.Creator<AutoValue_ItineraryItem>() {

        public AutoValue_ItineraryItem createFromParcel(Parcel in) {
            // Passing each class's loader lets the Parcel find the nested type's CREATOR. The
            // session must be read first, matching the write order.
            return new AutoValue_ItineraryItem(
                    (ParentSession) in.readParcelable(ParentSession.class.getClassLoader()),
                    (Appointment) in.readParcelable(Appointment.class.getClassLoader())
            );
        }

        public AutoValue_ItineraryItem[] newArray(int size) {
            return new AutoValue_ItineraryItem[size];
        }

    };

    AutoValue_ItineraryItem(
            ParentSession parentSession,
            Appointment appointment){
        super(
                parentSession,
                appointment
        );
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Session first, then appointment, to match the read order in CREATOR.
        out.writeParcelable(getSession(), flags);
        out.writeParcelable(getAppointment(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
