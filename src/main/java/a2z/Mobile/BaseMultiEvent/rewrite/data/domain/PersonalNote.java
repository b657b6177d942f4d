/*
 * Personal notes are immutable values made through a builder and read or written as JSON through a
 * Gson type adapter. Two notes count as the same note when their UUIDs match, whatever their text
 * or timestamps.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.UUID;

@AutoValue
public abstract class PersonalNote implements Parcelable
{
	/**
	 * No defaults are set, so all five properties must be given before build(), which AutoValue
	 * rejects otherwise.
	 */
	public static PersonalNoteBuilder builder()
	{
		return new $$AutoValue_PersonalNote.Builder();
	}

	@AutoValue.Builder
	public static abstract class PersonalNoteBuilder
	{
		public abstract PersonalNoteBuilder setUuid(UUID uuid);

		public abstract PersonalNoteBuilder setTitle(String title);

		public abstract PersonalNoteBuilder setBody(String body);

		public abstract PersonalNoteBuilder setCreatedAt(long createdAt);

		public abstract PersonalNoteBuilder setUpdatedAt(long updatedAt);

		public abstract PersonalNote build();
	}

	public abstract UUID getUuid();

	public abstract String getTitle();

	public abstract String getBody();

	public abstract long getCreatedAt();

	public abstract long getUpdatedAt();

	@Override
	public boolean equals(Object o)
	{
		return o == this || (o instanceof PersonalNote && getUuid().equals(((PersonalNote) o).getUuid()));
	}

	@Override
	public int hashCode()
	{
		// Keyed on the UUID alone so that it agrees with equals.
		return getUuid().hashCode() ^ 1000003;
	}

	public static TypeAdapter<PersonalNote> typeAdapter(Gson gson)
	{
		return new $AutoValue_PersonalNote.GsonTypeAdapter(gson);
	}
}
