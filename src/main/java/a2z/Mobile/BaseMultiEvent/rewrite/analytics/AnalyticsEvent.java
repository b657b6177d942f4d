/*
 * Defines the analytics event type: a parcelable record with a builder, row mappers that turn
 * database query results into events, and toMap, which flattens an event into string pairs.
 * FACTORY binds the record interface to AutoValue_AnalyticsEvent's constructor, and CURSOR_MAPPER
 * and DB_ADAPTER each come from its createMapper. Events start from newBuilder or from toBuilder
 * on an existing event.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.database.Cursor;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;

import io.reactivex.functions.Function;

import java.util.HashMap;

abstract class AnalyticsEvent implements AnalyticsEventRecord, Parcelable {

    /**
     * Rows read through mappers from this factory become AutoValue_AnalyticsEvent instances.
     */
    static final Factory<AnalyticsEvent> FACTORY = new AnalyticsEventRecord.Factory<>(AutoValue_AnalyticsEvent::new);


    /**
     * Cursor-to-event mapping in RxJava's Function form, for use inside reactive streams.
     */
    public static final Function<Cursor, AnalyticsEvent> CURSOR_MAPPER =
            CursorMappingFunction.create(FACTORY.createMapper());

    public static final RowMapper<AnalyticsEvent> DB_ADAPTER =
            FACTORY.createMapper();

    /**
     * Every field starts unset, so Activity, ActivityValue and ActivityCategory must be set before
     * build().
     */
    public static AnalyticsEvent.Builder newBuilder() {
        return new $AutoValue_AnalyticsEvent.AutoValueBuilder();
    }

    public abstract static class Builder {
        public abstract Builder setRecordId(@Nullable Integer _id);

        public abstract Builder setActivity(String Activity);

        public abstract Builder setActivityValue(String ActivityValue);

        public abstract Builder setActivityCategory(String ActivityCategory);

        public abstract Builder setCurrentPage(@Nullable String CurrentPage);

        public abstract Builder setReferrer(@Nullable String Referrer);

        public abstract Builder setUserId(@Nullable String UserId);

        public abstract Builder setSessionId(@Nullable String SessionId);

        public abstract Builder setEventId(@Nullable String EventId);

        public abstract Builder setApplicationId(@Nullable String ApplicationId);

        public abstract Builder setTimeStamp(@Nullable String TimeStamp);

        public abstract Builder setIsUploaded(@Nullable Boolean IsUploaded);

        public abstract Builder setTryCount(@Nullable Integer TryCount);

        public abstract Builder setStrActivityValue(@Nullable String StrActivityValue);

        public abstract AnalyticsEvent build();

    }

    /**
     * Keys are fixed; "TimeStamp" keeps its capitals unlike the rest, platformId is always "3",
     * and unset fields map to null values, which HashMap allows. The record id, upload flag and
     * try count are not included.
     */
    final HashMap<String, String> toMap() {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("currentPage", this.getCurrentPage());
        eventMap.put("referrer", this.getReferrer());
        eventMap.put("userTrackerId", this.getUserId());
        eventMap.put("sessionTrackerId", this.getSessionId());
        eventMap.put("platformId", "3");
        eventMap.put("applicationId", this.getApplicationId());
        eventMap.put("eventId", this.getEventId());
        eventMap.put("activityCategory", this.getActivityCategory());
        eventMap.put("activityName", this.getActivity());
        eventMap.put("activityValue", this.getActivityValue());


        eventMap.put("TimeStamp", this.getTimestamp());
        eventMap.put("strActivityValue", this.getStrActivityValue());
        return eventMap;
    }

    public abstract Builder toBuilder();
}
