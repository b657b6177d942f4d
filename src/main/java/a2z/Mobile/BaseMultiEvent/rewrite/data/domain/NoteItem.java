package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * What a personal note is attached to: a session, a booth, or neither, with the note itself when
 * it exists.
 */
@AutoValue
public abstract class NoteItem implements Parcelable {

    /**
     * NoteActivity receives this as the "note_item" extra, so it has to stay Parcelable.
     */
    public static NoteItem create(Session session, Booth booth, PersonalNote note) {
        return new AutoValue_NoteItem(session, booth, note);
    }

    /**
     * Forwards to create with the same three values, unchanged.
     */
    public static NoteItem fromSession(Session session, Booth booth, PersonalNote note) {
        return create(session, booth, note);
    }

    
    public abstract Session getSession();

    
    public abstract Booth getBooth();

    
    public abstract PersonalNote getNote();
}
