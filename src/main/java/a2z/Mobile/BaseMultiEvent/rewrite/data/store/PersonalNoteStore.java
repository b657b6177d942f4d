/*
 * Persists PersonalNote objects as a set of JSON strings under one SharedPreferences key, using
 * the application's JSON converter. Each call reads the whole set, decodes it, changes it,
 * re-encodes it and writes it back with apply(). The caller's preferences object is therefore the
 * only shared state. saveNote adds or replaces a note, removeNote deletes one, and getNotes and
 * observeNotes read them. Note order follows the stored set's iteration order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PersonalNote;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * PersonalNote store implementation using SharedPreferences
 */

public class PersonalNoteStore {

    private static PersonalNoteStore instance = new PersonalNoteStore();

    public static PersonalNoteStore getInstance() {
        return instance;
    }

    private PersonalNoteStore() { }

    public boolean saveNote(SharedPreferences preferences, PersonalNote personalNote) {
        Set<PersonalNote> personalNotes = new LinkedHashSet<>();

        Set<String> set = new LinkedHashSet<>();
        // Copied into a new HashSet because the set returned by getStringSet must not be modified
        // in place.
        Set<String> defaultSet = new HashSet<>(preferences.getStringSet("personal_notes", set));

        for (String element : defaultSet) {
            personalNotes.add(A2zApplication.getInstance().getJsonConverter().fromJson(element, PersonalNote.class));
        }

        // Matching relies on PersonalNote's equals and hashCode. Removing before adding makes the
        // passed note replace the stored one, since add alone would keep the existing equal
        // element.
        if (personalNotes.contains(personalNote)) {
            personalNotes.remove(personalNote);
            personalNotes.add(personalNote);

            // Clearing drops the old JSON of the replaced note. Its text differs from the new one,
            // so without the clear both would be written.
            defaultSet.clear();

            for (PersonalNote note : personalNotes) {
                defaultSet.add(A2zApplication.getInstance().getJsonConverter().toJson(note, PersonalNote.class));
            }
            preferences.edit().putStringSet("personal_notes", defaultSet).apply();
            // true means an existing note was replaced.
            return true;
        } else {
            // In this branch defaultSet keeps its existing strings. The re-encoded notes are added
            // to them, and the set discards only exact duplicates.
            personalNotes.add(personalNote);
            for (PersonalNote note : personalNotes) {
                defaultSet.add(A2zApplication.getInstance().getJsonConverter().toJson(note, PersonalNote.class));
            }
            preferences.edit().putStringSet("personal_notes", defaultSet).apply();
            // false means the note was newly added.
            return false;
        }
    }

    public boolean removeNote(SharedPreferences preferences, PersonalNote personalNote) {
        Set<PersonalNote> personalNotes = new LinkedHashSet<>();

        Set<String> set = new LinkedHashSet<>();
        Set<String> defaultSet = new HashSet<>(preferences.getStringSet("personal_notes", set));

        for (String element : defaultSet) {
            personalNotes.add(A2zApplication.getInstance().getJsonConverter().fromJson(element, PersonalNote.class));
        }

        if (personalNotes.contains(personalNote)) {
            personalNotes.remove(personalNote);

            defaultSet.clear();

            for (PersonalNote note : personalNotes) {
                defaultSet.add(A2zApplication.getInstance().getJsonConverter().toJson(note, PersonalNote.class));
            }
            preferences.edit().putStringSet("personal_notes", defaultSet).apply();
            return true;
        } else {
            // An absent note leaves the preferences untouched.
            return false;
        }
    }

    public List<PersonalNote> getNotes(SharedPreferences preferences) {

        List<PersonalNote> personalNotes = new ArrayList<>();

        Set<String> set = new LinkedHashSet<>();
        // This set is only read, so no copy is made here.
        Set<String> defaultSet = preferences.getStringSet("personal_notes", set);

        for (String element : defaultSet) {
            personalNotes.add(A2zApplication.getInstance().getJsonConverter().fromJson(element, PersonalNote.class));
        }

        return personalNotes;
    }

    public Observable<List<PersonalNote>> observeNotes(SharedPreferences preferences) {
        // The notes are read when observeNotes is called, not on subscription. The Observable
        // emits that one snapshot and does not reflect later saves.
        return Observable.just(getNotes(preferences));
    }

}
