/*
 * Edits the personal note of one session or booth. onCreate starts from the note carried in the
 * item, prefers the note in PersonalNoteStore whose UUID matches the one derived from the item,
 * and fills the editor with it. finish compares the edited text with that note and saves only when
 * they differ, keeping the first creation time. Both the toolbar title and the UUID come from the
 * session when there is one, otherwise from the booth.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.BaseActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PersonalNote;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.PersonalNoteStore;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import java.util.UUID;

/**
 * Writes the personal note on a session or booth (extra "note_item"). The note kept for it is
 * shown again; on leaving, a changed note is stored and the caller gets "updated".
 */
public class NoteActivity extends BaseActivity {

    private EditText noteBody;
    private NoteItem noteItem;
    /**
     * The note the editor started from, or null when there is none. finish compares against it and
     * copies its creation time.
     */
    private PersonalNote storedNote;
    private SharedPreferences prefs;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_detail);
        noteItem = getIntent().getParcelableExtra("note_item");
        // Notes are read from and written to the current event's preferences.
        prefs = SharedPrefs.getInstance(this).getPrefs(getCurrentEventId());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(EventSettings.getInstance().getColor("ThemeColor"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getNoteTitle());

        // The item's own note is the fallback, and a stored note with the same UUID replaces it.
        // If several stored notes match, the last one in the list wins.
        storedNote = noteItem.getNote();
        UUID uuid = getNoteUuid();
        for (PersonalNote note : PersonalNoteStore.getInstance().getNotes(prefs)) {
            if (note.getUuid().equals(uuid)) {
                storedNote = note;
            }
        }
        noteBody = findViewById(R.id.note_body);
        if (storedNote != null) {
            noteBody.setText(storedNote.getBody());
        }
    }

    private String getNoteTitle() {
        // Uses the session title when there is a session, otherwise the booth's exhibitor name, so
        // the item must carry one of the two.
        return noteItem.getSession() != null ? noteItem.getSession().getTitle() : noteItem.getBooth().getExhibitorName();
    }

    /**
     * Follows from the session or booth id, so the note written on it is found again.
     */
    private UUID getNoteUuid() {
        // Session 42 gives the key "session:42", and the same key always yields the same
        // name-based UUID. The prefixes give a session and a booth with equal ids different notes.
        String key = noteItem.getSession() != null ? "session:" + noteItem.getSession().getSessionId()
                : "booth:" + noteItem.getBooth().getBoothId();
        return UUID.nameUUIDFromBytes(key.getBytes());
    }

    @Override public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Back presses and up navigation both end here, so either one saves a changed note.
     */
    @Override public void finish() {
        String body = noteBody.getText().toString();
        // With no stored note the baseline is the empty string, so leaving a new note blank saves
        // nothing and sets no result.
        if (!body.equals(storedNote == null ? "" : storedNote.getBody())) {
            long now = System.currentTimeMillis();
            // Saved under the derived UUID with the current title. A first save sets both times to
            // now; later saves keep the original creation time.
            PersonalNoteStore.getInstance().saveNote(prefs, PersonalNote.builder()
                    .setUuid(getNoteUuid())
                    .setTitle(getNoteTitle())
                    .setBody(body)
                    .setCreatedAt(storedNote == null ? now : storedNote.getCreatedAt())
                    .setUpdatedAt(now)
                    .build());
            // The caller gets RESULT_OK with "updated" only when the text changed; otherwise no
            // result is set here.
            setResult(RESULT_OK, new Intent().putExtra("updated", true));
        }
        super.finish();
    }
}
