/*
 * Immutable log entry with an optional logId, a required messageId and a required dateTimeEntered
 * string, made either directly or through the nested builder. The builder collects values through
 * chained setters, and build checks that both required values were set before constructing
 * AutoValue_BeaconMessageLog.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_BeaconMessageLog extends BeaconMessageLog {

    private final Integer logId;
    private final int messageId;
    private final String dateTimeEntered;

    $AutoValue_BeaconMessageLog(
            Integer logId,
            int messageId,
            String dateTimeEntered) {
        this.logId = logId;
        this.messageId = messageId;
        // Rejects a null dateTimeEntered, so equals and hashCode use it without null tests.
        if (dateTimeEntered == null) {
            throw new NullPointerException("Null DateTimeEntered");
        }
        this.dateTimeEntered = dateTimeEntered;
    }

    @Override
    public Integer getLogId() {
        return logId;
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public String getDateTimeEntered() {
        return dateTimeEntered;
    }

    @Override
    public String toString() {
        return "BeaconMessageLog{"
                + "LogID=" + logId + ", "
                + "MessageID=" + messageId + ", "
                + "DateTimeEntered=" + dateTimeEntered
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BeaconMessageLog) {
            BeaconMessageLog that = (BeaconMessageLog) o;
            return ((this.logId == null) ? (that.getLogId() == null) : this.logId.equals(that.getLogId()))
                    && (this.messageId == that.getMessageId())
                    && (this.dateTimeEntered.equals(that.getDateTimeEntered()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (logId == null) ? 0 : logId.hashCode();
        h *= 1000003;
        h ^= messageId;
        h *= 1000003;
        h ^= dateTimeEntered.hashCode();
        return h;
    }

    static final class BeaconMessageLogBuilder extends BeaconMessageLog.BeaconMessageLogBuilder {
        private Integer logId;
        /**
         * Held as Integer, not int, so null marks a messageId that was never set; build relies on
         * that.
         */
        private Integer messageId;
        private String dateTimeEntered;

        BeaconMessageLogBuilder() {
        }

        @Override
        public BeaconMessageLog.BeaconMessageLogBuilder setLogId(Integer logId) {
            this.logId = logId;
            return this;
        }

        @Override
        public BeaconMessageLog.BeaconMessageLogBuilder setMessageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Rejects null at once, so passing null fails at this call rather than at build.
         */
        @Override
        public BeaconMessageLog.BeaconMessageLogBuilder setDateTimeEntered(String dateTimeEntered) {
            if (dateTimeEntered == null) {
                throw new NullPointerException("Null DateTimeEntered");
            }
            this.dateTimeEntered = dateTimeEntered;
            return this;
        }

        /**
         * Gathers every missing name before throwing, so one error lists all gaps: with only
         * setLogId called, the message is "Missing required properties: messageId
         * dateTimeEntered". logId may stay null. build leaves the builder's values in place, so
         * calling it again yields an equal log.
         */
        @Override
        public BeaconMessageLog build() {
            String missing = "";
            if (this.messageId == null) {
                missing += " messageId";
            }
            if (this.dateTimeEntered == null) {
                missing += " dateTimeEntered";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // messageId unboxes to int here; the check above ensures it is non-null.
            return new AutoValue_BeaconMessageLog(this.logId, this.messageId, this.dateTimeEntered);
        }
    }
}
