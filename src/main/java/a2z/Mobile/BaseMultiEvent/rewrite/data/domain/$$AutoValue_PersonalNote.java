/*
 * Immutable value behind PersonalNote: the constructor stores five properties, rejecting a null
 * uuid, title or body with NullPointerException, and the getters return them unchanged. The nested
 * Builder collects the same properties one setter at a time. It keeps the primitive timestamps as
 * boxed Longs so build can tell an unset value from zero. Build then reports every missing
 * property at once before handing the values to AutoValue_PersonalNote.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.UUID;

abstract class $$AutoValue_PersonalNote extends PersonalNote {

    private final UUID uuid;
    private final String title;
    private final String body;
    private final long createdAt;
    private final long updatedAt;

    $$AutoValue_PersonalNote(
            UUID uuid,
            String title,
            String body,
            long createdAt,
            long updatedAt) {
        // The three object properties are checked before they are assigned; the long timestamps
        // need no check and accept any value, including 0 or a negative number.
        if (uuid == null) {
            throw new NullPointerException("Null uuid");
        }
        this.uuid = uuid;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (body == null) {
            throw new NullPointerException("Null body");
        }
        this.body = body;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // The body is printed whole, so a long note gives a long string.
        return "PersonalNote{"
                + "uuid=" + uuid + ", "
                + "title=" + title + ", "
                + "body=" + body + ", "
                + "createdAt=" + createdAt + ", "
                + "updatedAt=" + updatedAt
                + "}";
    }

    static final class Builder extends PersonalNote.PersonalNoteBuilder {
        private UUID uuid;
        private String title;
        private String body;
        /**
         * Boxed so that null means never set; setCreatedAt(0) still counts as set.
         */
        private Long createdAt;
        private Long updatedAt;

        Builder() {
        }

        @Override
        public PersonalNote.PersonalNoteBuilder setUuid(UUID uuid) {
            // Null is refused when it is set, not at build, so the exception points at the caller
            // that passed it.
            if (uuid == null) {
                throw new NullPointerException("Null uuid");
            }
            this.uuid = uuid;
            return this;
        }

        @Override
        public PersonalNote.PersonalNoteBuilder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }

        @Override
        public PersonalNote.PersonalNoteBuilder setBody(String body) {
            if (body == null) {
                throw new NullPointerException("Null body");
            }
            this.body = body;
            return this;
        }

        @Override
        public PersonalNote.PersonalNoteBuilder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @Override
        public PersonalNote.PersonalNoteBuilder setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        @Override
        public PersonalNote build() {
            // Collects the name of every unset property: a builder with only uuid and title set
            // fails with "Missing required properties: body createdAt updatedAt".
            String missing = "";
            if (this.uuid == null) {
                missing += " uuid";
            }
            if (this.title == null) {
                missing += " title";
            }
            if (this.body == null) {
                missing += " body";
            }
            if (this.createdAt == null) {
                missing += " createdAt";
            }
            if (this.updatedAt == null) {
                missing += " updatedAt";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing createdAt and updatedAt here cannot meet null, because the checks above
            // throw first.
            return new AutoValue_PersonalNote(this.uuid, this.title, this.body, this.createdAt, this.updatedAt);
        }
    }
}
