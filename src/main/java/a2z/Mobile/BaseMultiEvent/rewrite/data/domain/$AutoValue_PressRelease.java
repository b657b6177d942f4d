/*
 * Immutable value holder for a press release with eight properties, none of which is checked for
 * null. equals compares every field against any PressRelease through its getters. hashCode folds
 * in the same fields, so equal objects share a hash.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_PressRelease extends PressRelease {

    private final long id;
    private final int coId;
    private final String exhibitorName;
    private final String title;
    private final String subtitle;
    private final String body;
    private final String publishedDate;
    private final Long timestamp;

    /**
     * Stores each argument as given. The boxed timestamp may be null, while id and coId are
     * primitives and so always hold a number.
     */
    $AutoValue_PressRelease(
            long id,
            int coId,
            String exhibitorName,
            String title,
            String subtitle,
            String body,
            String publishedDate,
            Long timestamp) {
        this.id = id;
        this.coId = coId;
        this.exhibitorName = exhibitorName;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.publishedDate = publishedDate;
        this.timestamp = timestamp;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getCoId() {
        return coId;
    }

    @Override
    public String getExhibitorName() {
        return exhibitorName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getPublishedDate() {
        return publishedDate;
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * The labels do not match the field names: id prints as PRID and timestamp as _id, which
     * matters when reading log output.
     */
    @Override
    public String toString() {
        return "PressRelease{"
                + "PRID=" + id + ", "
                + "CoID=" + coId + ", "
                + "ExhibitorName=" + exhibitorName + ", "
                + "Title=" + title + ", "
                + "Subtitle=" + subtitle + ", "
                + "Body=" + body + ", "
                + "PublishedDate=" + publishedDate + ", "
                + "_id=" + timestamp
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PressRelease) {
            PressRelease that = (PressRelease) o;
            // The primitive id and coId are compared with ==. The boxed timestamp uses equals, so
            // two separate Long objects with the same value count as equal.
            return (this.id == that.getId())
                    && (this.coId == that.getCoId())
                    && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
                    && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.subtitle == null) ? (that.getSubtitle() == null) : this.subtitle.equals(that.getSubtitle()))
                    && ((this.body == null) ? (that.getBody() == null) : this.body.equals(that.getBody()))
                    && ((this.publishedDate == null) ? (that.getPublishedDate() == null) : this.publishedDate.equals(that.getPublishedDate()))
                    && ((this.timestamp == null) ? (that.getTimestamp() == null) : this.timestamp.equals(that.getTimestamp()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its upper half into its lower half, as
        // Long.hashCode does. Example: id 4294967297 (upper half 1, lower half 1) contributes 0,
        // while id 4294967296 contributes 1.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= coId;
        h *= 1000003;
        h ^= (exhibitorName == null) ? 0 : exhibitorName.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (body == null) ? 0 : body.hashCode();
        h *= 1000003;
        h ^= (publishedDate == null) ? 0 : publishedDate.hashCode();
        h *= 1000003;
        // A null timestamp adds 0, the same amount as a Long holding 0, because Long.hashCode maps
        // 0 to 0. equals still tells the two apart.
        h ^= (timestamp == null) ? 0 : timestamp.hashCode();
        return h;
    }
}
