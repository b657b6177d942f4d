/*
 * Carries a parent session through an Android Parcel as one Session, a list of Sessions and a
 * favorite flag, in that order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

final class AutoValue_ParentSession extends $AutoValue_ParentSession {

    public static final Parcelable.Creator<AutoValue_ParentSession> CREATOR = new Parcelable.Creator<AutoValue_ParentSession>() {
        @Override
        public AutoValue_ParentSession createFromParcel(Parcel in) {
            // readArrayList receives Session's class loader so the elements written by writeList
            // can be rebuilt. favorite reads as true only for 1.
            return new AutoValue_ParentSession(
                    (Session) in.readParcelable(Session.class.getClassLoader()),
                    (List<Session>) in.readArrayList(Session.class.getClassLoader()),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_ParentSession[] newArray(int size) {
            return new AutoValue_ParentSession[size];
        }
    };

    AutoValue_ParentSession(
            Session session,
            List<Session> sessions,
            boolean favorite) {
        super(session, sessions, favorite);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSession(), flags);
        out.writeList(getSessions());
        // The boolean is stored as 1 or 0 after the list, matching the == 1 test on the read side.
        out.writeInt(isFavorite() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
