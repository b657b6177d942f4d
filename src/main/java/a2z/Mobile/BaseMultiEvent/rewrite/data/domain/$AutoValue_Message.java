/*
 * Immutable message record of four values in which only messageText must be non-null. getId
 * returns messageId, getTitle messageKey, getBody messageText and getPriority rowId, and equals
 * and hashCode use all four through those pairings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Message extends Message {
    private final Integer messageId;
    private final String messageKey;
    private final String messageText;
    private final Integer rowId;

    $AutoValue_Message(
            Integer messageId,
            String messageKey,
            String messageText,
            Integer rowId) {
        this.messageId = messageId;
        this.messageKey = messageKey;
        // Refusing a null text here lets equals call messageText.equals and hashCode call
        // messageText.hashCode without a null guard, so a null text fails at construction rather
        // than later.
        if (messageText == null) {
            throw new NullPointerException("Null MessageText");
        }
        this.messageText = messageText;
        this.rowId = rowId;
    }


    @Override
    public Integer getId() {
        return this.messageId;
    }


    @Override
    public String getTitle() {
        return this.messageKey;
    }


    @Override
    public String getBody() {
        return this.messageText;
    }


    @Override
    public Integer getPriority() {
        return this.rowId;
    }

    @Override
    public String toString() {
        // Labels use column-style names, with rowId printed as "_id".
        return "Message{"
                + "MessageID=" + messageId + ", "
                + "MessageKey=" + messageKey + ", "
                + "MessageText=" + messageText + ", "
                + "_id=" + rowId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Message) {
            Message that = (Message) o;
            // messageText is compared with the other object's getBody; a null body from another
            // Message subclass simply yields false.
            return ((this.messageId == null) ? (that.getId() == null) : this.messageId.equals(that.getId()))
                    && ((this.messageKey == null) ? (that.getTitle() == null) : this.messageKey.equals(that.getTitle()))
                    && (this.messageText.equals(that.getBody()))
                    && ((this.rowId == null) ? (that.getPriority() == null) : this.rowId.equals(that.getPriority()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (messageId == null) ? 0 : this.messageId.hashCode();
        h *= 1000003;
        h ^= (messageKey == null) ? 0 : this.messageKey.hashCode();
        h *= 1000003;
        h ^= this.messageText.hashCode();
        h *= 1000003;
        h ^= (rowId == null) ? 0 : this.rowId.hashCode();
        return h;
    }

}
