/*
 * Carries a note item through an Android Parcel as three nested Parcelable objects (session, booth
 * and note), written and read in that order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NoteItem extends $AutoValue_NoteItem {

    public static final Parcelable.Creator<AutoValue_NoteItem> CREATOR = new Parcelable.Creator<AutoValue_NoteItem>() {
        @Override
        public AutoValue_NoteItem createFromParcel(Parcel in) {
            // Each nested read passes the class loader of its declared type so the stored class
            // can be found. The casts rely on writeToParcel having put those types in these
            // positions.
            return new AutoValue_NoteItem(
                    (Session) in.readParcelable(Session.class.getClassLoader()),
                    (Booth) in.readParcelable(Booth.class.getClassLoader()),
                    (PersonalNote) in.readParcelable(PersonalNote.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_NoteItem[] newArray(int size) {
            return new AutoValue_NoteItem[size];
        }
    };

    AutoValue_NoteItem(
            Session session,
            Booth booth,
            PersonalNote note) {
        super(session, booth, note);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSession(), flags);
        out.writeParcelable(getBooth(), flags);
        out.writeParcelable(getNote(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
