/*
 * Immutable beacon message record of eighteen values, set once in the constructor and read through
 * getters. link is the only value the constructor rejects when null; messageId and type are
 * primitive ints, and every other value may be null. equals and hashCode cover all eighteen values
 * in declaration order and both call link methods directly, relying on that constructor check.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_BeaconMessage extends BeaconMessage {

    /**
     * messageId and type are int, so a caller holding a null Integer for one fails while unboxing
     * it, before this constructor runs.
     */
    private final int messageId;
    /**
     * Boxed fields such as priority may be null; getters hand that null straight back, and
     * unboxing it in arithmetic throws NullPointerException.
     */
    private final Integer priority;
    private final Integer sortOrder;
    private final String title;
    private final String body;
    private final String link;
    private final String imageUrl;
    private final String videoUrl;
    private final Integer duration;
    private final String audioUrl;
    private final Integer delaySeconds;
    private final Integer repeatCount;
    private final int type;
    private final String dateStart;
    private final String dateEnd;
    private final String timeZone;
    private final Integer count;
    private final Integer maxDisplays;

    /**
     * Takes values in field order; neighbouring parameters share types, such as title, body and
     * link, so swapped arguments compile without error.
     */
    $AutoValue_BeaconMessage(
            int messageId,
            Integer priority,
            Integer sortOrder,
            String title,
            String body,
            String link,
            String imageUrl,
            String videoUrl,
            Integer duration,
            String audioUrl,
            Integer delaySeconds,
            Integer repeatCount,
            int type,
            String dateStart,
            String dateEnd,
            String timeZone,
            Integer count,
            Integer maxDisplays) {
        this.messageId = messageId;
        this.priority = priority;
        this.sortOrder = sortOrder;
        this.title = title;
        this.body = body;
        // Fails with "Null Link" before link is stored; since link is final and assigned only
        // after this check, every instance has a non-null link.
        if (link == null) {
            throw new NullPointerException("Null Link");
        }
        this.link = link;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.duration = duration;
        this.audioUrl = audioUrl;
        this.delaySeconds = delaySeconds;
        this.repeatCount = repeatCount;
        this.type = type;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.timeZone = timeZone;
        this.count = count;
        this.maxDisplays = maxDisplays;
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public Integer getSortOrder() {
        return sortOrder;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getBody() {
        return body;
    }

    /**
     * Never returns null, by the constructor check.
     */
    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public Integer getDuration() {
        return duration;
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public Integer getDelaySeconds() {
        return delaySeconds;
    }

    @Override
    public Integer getRepeatCount() {
        return repeatCount;
    }

    /**
     * Returns the plain int passed in; unlike the boxed getters it cannot report an absent value.
     */
    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getDateStart() {
        return dateStart;
    }

    @Override
    public String getDateEnd() {
        return dateEnd;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public Integer getMaxDisplays() {
        return maxDisplays;
    }

    /**
     * Lists all eighteen values with labels such as MessageID and ImageURL; null values print as
     * "null" and text such as body appears in full.
     */
    @Override
    public String toString() {
        return "BeaconMessage{"
                + "MessageID=" + messageId + ", "
                + "Priority=" + priority + ", "
                + "SortOrder=" + sortOrder + ", "
                + "Title=" + title + ", "
                + "Body=" + body + ", "
                + "Link=" + link + ", "
                + "ImageURL=" + imageUrl + ", "
                + "VideoURL=" + videoUrl + ", "
                + "Duration=" + duration + ", "
                + "AudioURL=" + audioUrl + ", "
                + "DelaySeconds=" + delaySeconds + ", "
                + "RepeatCount=" + repeatCount + ", "
                + "Type=" + type + ", "
                + "DateStart=" + dateStart + ", "
                + "DateEnd=" + dateEnd + ", "
                + "TimeZone=" + timeZone + ", "
                + "Count=" + count + ", "
                + "MaxDisplays=" + maxDisplays
                + "}";
    }

    /**
     * Compares against any BeaconMessage through its getters, field by field in declaration order;
     * && stops at the first difference, so a differing messageId ends the check before any string
     * is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BeaconMessage) {
            BeaconMessage that = (BeaconMessage) o;
            // link uses equals directly because the constructor guarantees it non-null; every
            // other reference field uses the null-safe form.
            return (this.messageId == that.getMessageId())
                    && ((this.priority == null) ? (that.getPriority() == null) : this.priority.equals(that.getPriority()))
                    && ((this.sortOrder == null) ? (that.getSortOrder() == null) : this.sortOrder.equals(that.getSortOrder()))
                    && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.body == null) ? (that.getBody() == null) : this.body.equals(that.getBody()))
                    && (this.link.equals(that.getLink()))
                    && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
                    && ((this.videoUrl == null) ? (that.getVideoUrl() == null) : this.videoUrl.equals(that.getVideoUrl()))
                    && ((this.duration == null) ? (that.getDuration() == null) : this.duration.equals(that.getDuration()))
                    && ((this.audioUrl == null) ? (that.getAudioUrl() == null) : this.audioUrl.equals(that.getAudioUrl()))
                    && ((this.delaySeconds == null) ? (that.getDelaySeconds() == null) : this.delaySeconds.equals(that.getDelaySeconds()))
                    && ((this.repeatCount == null) ? (that.getRepeatCount() == null) : this.repeatCount.equals(that.getRepeatCount()))
                    && (this.type == that.getType())
                    && ((this.dateStart == null) ? (that.getDateStart() == null) : this.dateStart.equals(that.getDateStart()))
                    && ((this.dateEnd == null) ? (that.getDateEnd() == null) : this.dateEnd.equals(that.getDateEnd()))
                    && ((this.timeZone == null) ? (that.getTimeZone() == null) : this.timeZone.equals(that.getTimeZone()))
                    && ((this.count == null) ? (that.getCount() == null) : this.count.equals(that.getCount()))
                    && ((this.maxDisplays == null) ? (that.getMaxDisplays() == null) : this.maxDisplays.equals(that.getMaxDisplays()));
        }
        return false;
    }

    /**
     * Runs one multiply-by-1000003-then-XOR step per field, eighteen in all, with 0 for null
     * fields. With messageId 10 the first step gives 1000003 ^ 10 = 1000009; later products wrap
     * on int overflow.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= messageId;
        h *= 1000003;
        h ^= (priority == null) ? 0 : priority.hashCode();
        h *= 1000003;
        h ^= (sortOrder == null) ? 0 : sortOrder.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (body == null) ? 0 : body.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
        h *= 1000003;
        h ^= (videoUrl == null) ? 0 : videoUrl.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= (audioUrl == null) ? 0 : audioUrl.hashCode();
        h *= 1000003;
        h ^= (delaySeconds == null) ? 0 : delaySeconds.hashCode();
        h *= 1000003;
        h ^= (repeatCount == null) ? 0 : repeatCount.hashCode();
        h *= 1000003;
        // type, like messageId, is an int and goes in as its own value.
        h ^= type;
        h *= 1000003;
        h ^= (dateStart == null) ? 0 : dateStart.hashCode();
        h *= 1000003;
        h ^= (dateEnd == null) ? 0 : dateEnd.hashCode();
        h *= 1000003;
        h ^= (timeZone == null) ? 0 : timeZone.hashCode();
        h *= 1000003;
        h ^= (count == null) ? 0 : count.hashCode();
        h *= 1000003;
        h ^= (maxDisplays == null) ? 0 : maxDisplays.hashCode();
        return h;
    }
}
