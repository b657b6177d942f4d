/*
 * Immutable value holder pairing a session, a booth and a personal note, any of which may be null.
 * equals and hashCode consult all three, and equals reads the other side through the NoteItem
 * getters, so any NoteItem implementation compares correctly.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_NoteItem extends NoteItem {

    private final Session session;
    private final Booth booth;
    private final PersonalNote note;

    /**
     * No null checks are made: each of the three references is stored as given.
     */
    $AutoValue_NoteItem(
            Session session,
            Booth booth,
            PersonalNote note) {
        this.session = session;
        this.booth = booth;
        this.note = note;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public Booth getBooth() {
        return booth;
    }

    @Override
    public PersonalNote getNote() {
        return note;
    }

    @Override
    public String toString() {
        return "NoteItem{"
                + "Session=" + session + ", "
                + "Booth=" + booth + ", "
                + "Note=" + note
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NoteItem) {
            NoteItem that = (NoteItem) o;
            return ((this.session == null) ? (that.getSession() == null) : this.session.equals(that.getSession()))
                    && ((this.booth == null) ? (that.getBooth() == null) : this.booth.equals(that.getBooth()))
                    && ((this.note == null) ? (that.getNote() == null) : this.note.equals(that.getNote()));
        }
        return false;
    }

    /**
     * Null references contribute 0, so an item with all three null hashes to 1000003 cubed,
     * wrapped to int by overflow.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (session == null) ? 0 : session.hashCode();
        h *= 1000003;
        h ^= (booth == null) ? 0 : booth.hashCode();
        h *= 1000003;
        h ^= (note == null) ? 0 : note.hashCode();
        return h;
    }
}
