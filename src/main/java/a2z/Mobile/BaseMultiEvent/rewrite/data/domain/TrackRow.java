/*
 * Holds one immutable track row: a track id, a session id, a required title, an optional
 * description, a session count and a row id, read through the Track.TrackBuilder getters. Only the
 * title is checked for null. equals and hashCode cover all six fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class TrackRow extends Track.TrackBuilder {
    private final int TrackID;
    private final long SessionID;
    private final String Title;
    private final String TrackDescription;
    private final long SessionCount;
    private final long _id;

    TrackRow(int TrackID, long SessionID, String Title, String TrackDescription, long SessionCount, long _id) {
        this.TrackID = TrackID;
        this.SessionID = SessionID;
        if (Title == null) {
            throw new NullPointerException("Null Title");
        }
        this.Title = Title;
        this.TrackDescription = TrackDescription;
        this.SessionCount = SessionCount;
        this._id = _id;
    }

    @Override
    public int getTrackId() {
        return TrackID;
    }

    @Override
    public long getSessionId() {
        return SessionID;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    /**
     * Returns TrackDescription, which may be null because the constructor does not check it.
     */
    @Override
    public String getDescription() {
        return TrackDescription;
    }

    @Override
    public long getSessionCount() {
        return SessionCount;
    }

    @Override
    public long getRowId() {
        return _id;
    }

    @Override
    public String toString() {
        // The label printed here is not the class name, so search logs for that label.
        return "Select_track{" +
                "TrackID=" + TrackID +
                ", SessionID=" + SessionID +
                ", Title=" + Title +
                ", TrackDescription=" + TrackDescription +
                ", SessionCount=" + SessionCount +
                ", _id=" + _id +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Track.TrackBuilder with the same values is treated as equal, including getRowId.
        if (o instanceof Track.TrackBuilder) {
            Track.TrackBuilder that = (Track.TrackBuilder) o;
            // TrackID, SessionID, SessionCount and _id are primitives compared with ==; Title is
            // called directly because the constructor forbids null, and TrackDescription matches
            // only when both sides are null or both are equal.
            return (this.TrackID == that.getTrackId())
                    && (this.SessionID == that.getSessionId())
                    && (this.Title.equals(that.getTitle()))
                    && (this.TrackDescription == null ? that.getDescription() == null : this.TrackDescription.equals(that.getDescription()))
                    && (this.SessionCount == that.getSessionCount())
                    && (this._id == that.getRowId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs, in equals order; the int TrackID goes in unchanged,
        // and each long is folded by XORing its high half into its low half.
        int h = 1;
        h *= 1000003;
        h ^= TrackID;
        h *= 1000003;
        h ^= (SessionID >>> 32) ^ SessionID;
        h *= 1000003;
        h ^= Title.hashCode();
        h *= 1000003;
        h ^= (TrackDescription == null) ? 0 : TrackDescription.hashCode();
        h *= 1000003;
        h ^= (SessionCount >>> 32) ^ SessionCount;
        h *= 1000003;
        h ^= (_id >>> 32) ^ _id;
        return h;
    }

}
