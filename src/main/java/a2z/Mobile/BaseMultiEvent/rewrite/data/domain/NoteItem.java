package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * What a note is written on: a session or a booth, with the note already kept for it if the
 * caller has one. The note's UUID follows from the session or booth id, so a note is found again.
 */
public final class NoteItem implements Parcelable {

    private final Session session;
    private final Booth booth;
    private final PersonalNote note;

    private NoteItem(Session session, Booth booth, PersonalNote note) {
        this.session = session;
        this.booth = booth;
        this.note = note;
    }

    public static NoteItem create(Session session, Booth booth, PersonalNote note) {
        return new NoteItem(session, booth, note);
    }

    public static NoteItem fromSession(Session session, Booth booth, PersonalNote note) {
        return create(session, booth, note);
    }

    public PersonalNote getNote() {
        return note;
    }

    public String getTitle() {
        return session != null ? session.getTitle() : booth.getExhibitorName();
    }

    public UUID getUuid() {
        String key = session != null ? "session:" + session.getSessionId() : "booth:" + booth.getBoothId();
        return UUID.nameUUIDFromBytes(key.getBytes());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(session, flags);
        dest.writeParcelable(booth, flags);
        dest.writeParcelable(note, flags);
    }

    public static final Creator<NoteItem> CREATOR = new Creator<NoteItem>() {
        @Override public NoteItem createFromParcel(Parcel in) {
            ClassLoader loader = NoteItem.class.getClassLoader();
            return new NoteItem(in.readParcelable(loader), in.readParcelable(loader), in.readParcelable(loader));
        }

        @Override public NoteItem[] newArray(int size) {
            return new NoteItem[size];
        }
    };
}
