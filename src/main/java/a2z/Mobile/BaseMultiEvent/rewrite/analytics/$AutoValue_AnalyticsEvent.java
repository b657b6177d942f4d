/*
 * Implements AnalyticsEvent as an immutable value of fourteen fields with field-by-field equals,
 * hashCode and toString, and supplies the mutable builder that AnalyticsEvent.newBuilder and
 * toBuilder hand out. Activity, ActivityValue and ActivityCategory are required: the constructor
 * and their builder setters throw NullPointerException on null, and build() names every unset one
 * in a single IllegalStateException. All other fields accept null. The class is abstract, so
 * instances come from its subclass AutoValue_AnalyticsEvent, whose constructor build() calls with
 * the collected values.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

/**
 * Fields are final and set only in the constructor, so an event never changes after creation;
 * toBuilder is the way to derive a modified copy.
 */
abstract class $AutoValue_AnalyticsEvent extends AnalyticsEvent {
    /**
     * Nullable record id, read through getId and written by the builder's setRecordId rather than
     * a setId.
     */
    private final Integer _id;
    private final String Activity;
    private final String ActivityValue;
    private final String ActivityCategory;
    private final String CurrentPage;
    private final String Referrer;
    private final String UserId;
    private final String SessionId;
    private final String EventId;
    private final String ApplicationId;
    /**
     * Kept as a string; its getter is getTimestamp while the builder setter is setTimeStamp.
     */
    private final String TimeStamp;
    /**
     * A Boolean rather than boolean, so it has three states: null, true and false.
     */
    private final Boolean IsUploaded;
    private final Integer TryCount;
    private final String StrActivityValue;

    /**
     * Arguments are checked in declaration order, so only the first null among the three required
     * ones is reported, unlike build(), which lists all of them.
     */
    $AutoValue_AnalyticsEvent(@android.support.annotation.Nullable Integer _id, String Activity, String ActivityValue, String ActivityCategory, @android.support.annotation.Nullable String CurrentPage, @android.support.annotation.Nullable String Referrer, @android.support.annotation.Nullable String UserId, @android.support.annotation.Nullable String SessionId, @android.support.annotation.Nullable String EventId, @android.support.annotation.Nullable String ApplicationId, @android.support.annotation.Nullable String TimeStamp, @android.support.annotation.Nullable Boolean IsUploaded, @android.support.annotation.Nullable Integer TryCount, @android.support.annotation.Nullable String StrActivityValue) {
        this._id = _id;
        if (Activity == null) {
            throw new NullPointerException("Null Activity");
        }
        this.Activity = Activity;
        if (ActivityValue == null) {
            throw new NullPointerException("Null ActivityValue");
        }
        this.ActivityValue = ActivityValue;
        if (ActivityCategory == null) {
            throw new NullPointerException("Null ActivityCategory");
        }
        this.ActivityCategory = ActivityCategory;
        this.CurrentPage = CurrentPage;
        this.Referrer = Referrer;
        this.UserId = UserId;
        this.SessionId = SessionId;
        this.EventId = EventId;
        this.ApplicationId = ApplicationId;
        this.TimeStamp = TimeStamp;
        this.IsUploaded = IsUploaded;
        this.TryCount = TryCount;
        this.StrActivityValue = StrActivityValue;
    }

    @Override
    public Integer getId() {
        return _id;
    }

    @Override
    public String getActivity() {
        return Activity;
    }

    @Override
    public String getActivityValue() {
        return ActivityValue;
    }

    @Override
    public String getActivityCategory() {
        return ActivityCategory;
    }

    @Override
    public String getCurrentPage() {
        return CurrentPage;
    }

    @Override
    public String getReferrer() {
        return Referrer;
    }

    @Override
    public String getUserId() {
        return UserId;
    }

    @Override
    public String getSessionId() {
        return SessionId;
    }

    @Override
    public String getEventId() {
        return EventId;
    }

    @Override
    public String getApplicationId() {
        return ApplicationId;
    }

    @Override
    public String getTimestamp() {
        return TimeStamp;
    }

    /**
     * Returns the stored Boolean, possibly null, so a caller unboxing it must handle null first.
     */
    @Override
    public Boolean isUploaded() {
        return IsUploaded;
    }

    @Override
    public Integer getTryCount() {
        return TryCount;
    }

    @Override
    public String getStrActivityValue() {
        return StrActivityValue;
    }

    @Override
    public String toString() {
        // Every field appears in declaration order with nulls printed as "null"; the label reads
        // AnalyticsEvent, not the concrete class name.
        return "AnalyticsEvent{"
                + "_id=" + _id + ", "
                + "Activity=" + Activity + ", "
                + "ActivityValue=" + ActivityValue + ", "
                + "ActivityCategory=" + ActivityCategory + ", "
                + "CurrentPage=" + CurrentPage + ", "
                + "Referrer=" + Referrer + ", "
                + "UserId=" + UserId + ", "
                + "SessionId=" + SessionId + ", "
                + "EventId=" + EventId + ", "
                + "ApplicationId=" + ApplicationId + ", "
                + "TimeStamp=" + TimeStamp + ", "
                + "IsUploaded=" + IsUploaded + ", "
                + "TryCount=" + TryCount + ", "
                + "StrActivityValue=" + StrActivityValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AnalyticsEvent, compared through its getters, so another implementation with
        // equal values counts as equal; optional fields compare null-safely while the three
        // required ones are compared directly, as they are never null here.
        if (o instanceof AnalyticsEvent) {
            AnalyticsEvent that = (AnalyticsEvent) o;
            return ((this._id == null) ? (that.getId() == null) : this._id.equals(that.getId()))
                    && (this.Activity.equals(that.getActivity()))
                    && (this.ActivityValue.equals(that.getActivityValue()))
                    && (this.ActivityCategory.equals(that.getActivityCategory()))
                    && ((this.CurrentPage == null) ? (that.getCurrentPage() == null) : this.CurrentPage.equals(that.getCurrentPage()))
                    && ((this.Referrer == null) ? (that.getReferrer() == null) : this.Referrer.equals(that.getReferrer()))
                    && ((this.UserId == null) ? (that.getUserId() == null) : this.UserId.equals(that.getUserId()))
                    && ((this.SessionId == null) ? (that.getSessionId() == null) : this.SessionId.equals(that.getSessionId()))
                    && ((this.EventId == null) ? (that.getEventId() == null) : this.EventId.equals(that.getEventId()))
                    && ((this.ApplicationId == null) ? (that.getApplicationId() == null) : this.ApplicationId.equals(that.getApplicationId()))
                    && ((this.TimeStamp == null) ? (that.getTimestamp() == null) : this.TimeStamp.equals(that.getTimestamp()))
                    && ((this.IsUploaded == null) ? (that.isUploaded() == null) : this.IsUploaded.equals(that.isUploaded()))
                    && ((this.TryCount == null) ? (that.getTryCount() == null) : this.TryCount.equals(that.getTryCount()))
                    && ((this.StrActivityValue == null) ? (that.getStrActivityValue() == null) : this.StrActivityValue.equals(that.getStrActivityValue()));
        }
        // Anything that is not an AnalyticsEvent, including null, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field multiplies h by 1000003 and XORs in its hash, a null field
        // adding 0, with int overflow wrapping silently; e.g. an _id of 5 leaves h at 1000003 ^ 5
        // = 1000006 after the first field. The field set must stay the same as the one equals
        // uses, or equal events could hash differently.
        int h = 1;
        h *= 1000003;
        h ^= (_id == null) ? 0 : _id.hashCode();
        h *= 1000003;
        h ^= Activity.hashCode();
        h *= 1000003;
        h ^= ActivityValue.hashCode();
        h *= 1000003;
        h ^= ActivityCategory.hashCode();
        h *= 1000003;
        h ^= (CurrentPage == null) ? 0 : CurrentPage.hashCode();
        h *= 1000003;
        h ^= (Referrer == null) ? 0 : Referrer.hashCode();
        h *= 1000003;
        h ^= (UserId == null) ? 0 : UserId.hashCode();
        h *= 1000003;
        h ^= (SessionId == null) ? 0 : SessionId.hashCode();
        h *= 1000003;
        h ^= (EventId == null) ? 0 : EventId.hashCode();
        h *= 1000003;
        h ^= (ApplicationId == null) ? 0 : ApplicationId.hashCode();
        h *= 1000003;
        h ^= (TimeStamp == null) ? 0 : TimeStamp.hashCode();
        h *= 1000003;
        h ^= (IsUploaded == null) ? 0 : IsUploaded.hashCode();
        h *= 1000003;
        h ^= (TryCount == null) ? 0 : TryCount.hashCode();
        h *= 1000003;
        h ^= (StrActivityValue == null) ? 0 : StrActivityValue.hashCode();
        return h;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with every value of this event, so setting one field and calling
        // build() yields a changed copy while this event stays as it is.
        return new AutoValueBuilder(this);
    }

    /**
     * Mutable counterpart of the value fields; setters return the same builder so calls can be
     * chained, and it can be built more than once, each build() taking the values current at that
     * moment.
     */
    static final class AutoValueBuilder extends Builder {
        private Integer _id;
        private String Activity;
        private String ActivityValue;
        private String ActivityCategory;
        private String CurrentPage;
        private String Referrer;
        private String UserId;
        private String SessionId;
        private String EventId;
        private String ApplicationId;
        private String TimeStamp;
        private Boolean IsUploaded;
        private Integer TryCount;
        private String StrActivityValue;

        /**
         * All fields start null, so build() fails until setActivity, setActivityValue and
         * setActivityCategory have each been called.
         */
        AutoValueBuilder() {
        }
        
        /**
         * Used only by toBuilder to copy an existing event through its getters.
         */
        private AutoValueBuilder(AnalyticsEvent source) {
            this._id = source.getId();
            this.Activity = source.getActivity();
            this.ActivityValue = source.getActivityValue();
            this.ActivityCategory = source.getActivityCategory();
            this.CurrentPage = source.getCurrentPage();
            this.Referrer = source.getReferrer();
            this.UserId = source.getUserId();
            this.SessionId = source.getSessionId();
            this.EventId = source.getEventId();
            this.ApplicationId = source.getApplicationId();
            this.TimeStamp = source.getTimestamp();
            this.IsUploaded = source.isUploaded();
            this.TryCount = source.getTryCount();
            this.StrActivityValue = source.getStrActivityValue();
        }

        /**
         * Writes the record id into _id; null clears it.
         */
        @Override
        public Builder setRecordId(@android.support.annotation.Nullable Integer _id) {
            this._id = _id;
            return this;
        }

        @Override
        public Builder setActivity(String Activity) {
            // Required setters fail at once on null instead of waiting for build().
            if (Activity == null) {
                throw new NullPointerException("Null Activity");
            }
            this.Activity = Activity;
            return this;
        }

        @Override
        public Builder setActivityValue(String ActivityValue) {
            if (ActivityValue == null) {
                throw new NullPointerException("Null ActivityValue");
            }
            this.ActivityValue = ActivityValue;
            return this;
        }

        @Override
        public Builder setActivityCategory(String ActivityCategory) {
            if (ActivityCategory == null) {
                throw new NullPointerException("Null ActivityCategory");
            }
            this.ActivityCategory = ActivityCategory;
            return this;
        }

        /**
         * Optional setters accept null, which clears any value copied in by toBuilder.
         */
        @Override
        public Builder setCurrentPage(@android.support.annotation.Nullable String CurrentPage) {
            this.CurrentPage = CurrentPage;
            return this;
        }

        @Override
        public Builder setReferrer(@android.support.annotation.Nullable String Referrer) {
            this.Referrer = Referrer;
            return this;
        }

        @Override
        public Builder setUserId(@android.support.annotation.Nullable String UserId) {
            this.UserId = UserId;
            return this;
        }

        @Override
        public Builder setSessionId(@android.support.annotation.Nullable String SessionId) {
            this.SessionId = SessionId;
            return this;
        }

        @Override
        public Builder setEventId(@android.support.annotation.Nullable String EventId) {
            this.EventId = EventId;
            return this;
        }

        @Override
        public Builder setApplicationId(@android.support.annotation.Nullable String ApplicationId) {
            this.ApplicationId = ApplicationId;
            return this;
        }

        @Override
        public Builder setTimeStamp(@android.support.annotation.Nullable String TimeStamp) {
            this.TimeStamp = TimeStamp;
            return this;
        }

        @Override
        public Builder setIsUploaded(@android.support.annotation.Nullable Boolean IsUploaded) {
            this.IsUploaded = IsUploaded;
            return this;
        }

        @Override
        public Builder setTryCount(@android.support.annotation.Nullable Integer TryCount) {
            this.TryCount = TryCount;
            return this;
        }

        @Override
        public Builder setStrActivityValue(@android.support.annotation.Nullable String StrActivityValue) {
            this.StrActivityValue = StrActivityValue;
            return this;
        }

        @Override
        public AnalyticsEvent build() {
            // Names collect with a leading space each; with Activity and ActivityCategory unset
            // the message reads "Missing required properties: Activity ActivityCategory".
            String missing = "";
            if (this.Activity == null) {
                missing += " Activity";
            }
            if (this.ActivityValue == null) {
                missing += " ActivityValue";
            }
            if (this.ActivityCategory == null) {
                missing += " ActivityCategory";
            }
            // The required fields can only be null here if their setters were never called, since
            // those setters reject null.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Values pass in the constructor's parameter order, so swapping two of the many String
            // arguments here would still compile yet store them in the wrong fields.
            return new AutoValue_AnalyticsEvent(
                this._id,
                this.Activity,
                this.ActivityValue,
                this.ActivityCategory,
                this.CurrentPage,
                this.Referrer,
                this.UserId,
                this.SessionId,
                this.EventId,
                this.ApplicationId,
                this.TimeStamp,
                this.IsUploaded,
                this.TryCount,
                this.StrActivityValue);
        }
    }

}
