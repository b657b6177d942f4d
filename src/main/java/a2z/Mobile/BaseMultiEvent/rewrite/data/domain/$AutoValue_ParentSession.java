/*
 * Immutable value holder for a parent session, its list of child sessions and a favorite flag;
 * session and sessions are mandatory. Values are assembled through the nested Builder. Its setters
 * record each value, and its build checks that all three properties were set before it constructs
 * an AutoValue_ParentSession. equals and hashCode use all three values.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.List;

abstract class $AutoValue_ParentSession extends ParentSession {

    private final Session session;
    private final List<Session> sessions;
    private final boolean favorite;

    /**
     * Both null checks run before the flag is assigned. The list is kept by reference, so equals
     * and hashCode reflect its contents at the time they are called.
     */
    $AutoValue_ParentSession(
            Session session,
            List<Session> sessions,
            boolean favorite) {
        if (session == null) {
            throw new NullPointerException("Null Session");
        }
        this.session = session;
        if (sessions == null) {
            throw new NullPointerException("Null Sessions");
        }
        this.sessions = sessions;
        this.favorite = favorite;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public List<Session> getSessions() {
        return sessions;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public String toString() {
        return "ParentSession{"
                + "Session=" + session + ", "
                + "Sessions=" + sessions + ", "
                + "Favorite=" + favorite
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ParentSession) {
            ParentSession that = (ParentSession) o;
            // Session and sessions are non-null by construction, so they are compared directly.
            // List equality depends on element order and on each Session's equals.
            return (this.session.equals(that.getSession()))
                    && (this.sessions.equals(that.getSessions()))
                    && (this.favorite == that.isFavorite());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= session.hashCode();
        h *= 1000003;
        h ^= sessions.hashCode();
        h *= 1000003;
        h ^= favorite ? 1231 : 1237;
        return h;
    }

    static final class Builder extends ParentSession.ParentSessionBuilder {
        private Session session;
        private List<Session> sessions;
        /**
         * Boxed so that null can mean "never set", which build reports as missing; a primitive
         * would default to false and hide the omission.
         */
        private Boolean favorite;

        Builder() {
        }

        @Override
        public ParentSession.ParentSessionBuilder setSessions(List<Session> sessions) {
            if (sessions == null) {
                throw new NullPointerException("Null sessions");
            }
            this.sessions = sessions;
            return this;
        }

        @Override
        public ParentSession.ParentSessionBuilder setFavorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        @Override
        public ParentSession.ParentSessionBuilder setSession(Session session) {
            if (session == null) {
                throw new NullPointerException("Null session");
            }
            this.session = session;
            return this;
        }

        /**
         * Package-private accessor for the list held so far. It throws IllegalStateException
         * rather than returning null when setSessions has not been called.
         */
        @Override
        List<Session> getSessions() {
            if (sessions == null) {
                throw new IllegalStateException("Property \"sessions\" has not been set");
            }
            return sessions;
        }

        /**
         * Collects the name of every unset property before failing, so one exception lists them
         * all. Example: with only setSession called, missing becomes " sessions favorite", and the
         * message reads "Missing required properties: sessions favorite".
         */
        @Override
        ParentSession build() {
            String missing = "";
            if (this.session == null) {
                missing += " session";
            }
            if (this.sessions == null) {
                missing += " sessions";
            }
            if (this.favorite == null) {
                missing += " favorite";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ParentSession(this.session, this.sessions, this.favorite);
        }
    }
}
