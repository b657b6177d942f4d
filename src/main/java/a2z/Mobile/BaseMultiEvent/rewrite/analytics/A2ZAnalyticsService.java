package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The tracking API: a user id per device, a session id per user and event, and one call per
 * tracked event, answered in plain text; and the events recommended to a user.
 */
interface A2ZAnalyticsService {

    /**
     * The answer is plain text, so it is converted by the scalars converter, not Gson.
     */
    @GET("getUserID")
    Observable<String> getUserID(@Query("deviceId") String deviceId);

    /**
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET("getSessionID")
    Observable<String> getSessionID(
            @Query("userId") String userId,
            @Query("eventId") String eventId,
            @Query("model") String model,
            @Query("blogId") String blogId,
            @Query("platformId") String platformId,
            @Query("appVersion") String appVersion,
            @Query("packageName") String packageName
    );

    /**
     * The chirpe event ids recommended to a user, as a JSON array.
     */
    @GET("getRecommendedEvents")
    Observable<List<String>> getRecommendedEvents(@Query("userId") String userId);

    /**
     * Answers "true" when the event was recorded.
     */
    @FormUrlEncoded
    @POST("track")
    Observable<String> track(@FieldMap Map<String, String> event);
}
