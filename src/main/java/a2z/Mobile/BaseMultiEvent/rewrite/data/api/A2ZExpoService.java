/*
 * Declares the expo backend's endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable of the decoded reply. Retrofit builds each URL by putting the @Path arguments into
 * the braces of the template and sends any @Body object as the request body. Fixed segments such
 * as 0/0/null/null are sent as written. Most replies are wrapped in ApiResponse, whose payload
 * DatabaseSync reads from a2zRootNode.Value. The session id returned by getSessionRx is the first
 * path argument of most other calls, so it has to be obtained before them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.ApiResponse;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Account;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Booth2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Contact;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.LoginModel;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Session2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Appointment;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppointmentPayload;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getSessionRx, the first method below, is what DatabaseSync calls for that session id. It passes
 * the event's DBGUID setting, the device's ANDROID_ID and a contact tag such as
 * Android_Contact_42, or Android_Contact_0 when no usable contact id is stored.
 */
public interface A2ZExpoService {

    //region Authentication Calls

    @GET("getSession/{dbguid}/{android_id}/{android_contact_id}")
    Observable<ApiResponse<String>> getSessionRx(
            @Path("dbguid") String dbguid,
            @Path("android_id") String androidId,
            @Path("android_contact_id") String androidContactId
    );

    @GET("ForgotPassword/{session_id}/{email}/{eventid}")
    Observable<ApiResponse<String>> forgotPasswordRx(
            @Path("session_id") String sessionId,
            @Path("email") String email,
            @Path("eventid") String eventId
    );

    /**
     * Unlike the GET-based calls in this region, the credentials travel in the request body as a
     * LoginModel rather than in the path.
     */
    @POST("performLogin/{session_id}")
    Observable<ApiResponse<String>> performLoginRx(
            @Path("session_id") String sessionId,
            @Body LoginModel loginModel
    );

    /**
     * IntegrationName is a literal path segment; only the session, event and ecode values change
     * from call to call.
     */
    @GET("doLoginWithBadgeID/{session_id}/{event_id}/IntegrationName/{ecode}")
    Observable<ApiResponse<String>> doLoginWithBadgeIDRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("ecode") String ecode
    );

    /**
     * The payload is an Integer, while the other authentication calls return a String.
     */
    @POST("addContact/{session_id}")
    Observable<ApiResponse<Integer>> addContactRx(
            @Path("session_id") String sessionId,
            @Body Account account
    );

    //endregion


    //region Home Calls

    @GET("getLeaderboardURL/{session_id}/{event_id}/{contact_id}")
    Observable<ApiResponse<String>> getLeaderboardURLRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("contact_id") String contactId
    );

    /**
     * Takes the same three path arguments as getLeaderboardURLRx above and also yields a String
     * payload.
     */
    @GET("getP2PURL/{session_id}/{event_id}/{contact_id}")
    Observable<ApiResponse<String>> getP2PURLRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("contact_id") String contactId
    );

    //endregion


    //region Profile Calls

    //Get Contact
    @GET("getcontactdetails/{session_id}/{contact_id}")
    Observable<ApiResponse<Contact>> getContactDetailsRx(
            @Path("session_id") String sessionId,
            @Path("contact_id") String contactId
    );

    /**
     * contact_id is a long here and in saveAttendeeAppointmentRx, but a String in the other calls;
     * either way Retrofit writes it into the path as text.
     */
    @GET("GetAttendeeAppointments/{session_id}/{device_identifier}/{event_id}/{contact_id}")
    Observable<ApiResponse<List<Appointment>>> getAttendeeAppointmentsRx(
            @Path("session_id") String sessionId,
            @Path("device_identifier") String deviceIdentifier,
            @Path("event_id") String eventId,
            @Path("contact_id") long contactId
    );

    /**
     * Posts the AppointmentPayload as the body and gets back the single Appointment.
     */
    @POST("SaveAttendeeAppointment/{session_id}/{device_identifier}/{event_id}/{contact_id}")
    Observable<ApiResponse<Appointment>> saveAttendeeAppointmentRx(
            @Path("session_id") String sessionId,
            @Path("device_identifier") String deviceIdentifier,
            @Path("event_id") String eventId,
            @Path("contact_id") long contactId,
            @Body AppointmentPayload appointmentPayload
    );

    //endregion


    //region Itinerary Calls

    @GET("getMyItinerary/{session_id}/{event_id}/0/0/null/null/{contact_id}")
    Observable<ApiResponse<List<Session2>>> getMyItineraryRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("contact_id") String contactId
    );

    /**
     * Itinerary changes are sent as GET requests, with the contact and the id of the session to
     * add in the path.
     */
    @GET("addToItinerary/{session_id}/{contact_id}/{session_id_to_add}")
    Observable<ApiResponse<String>> addToItineraryRx(
            @Path("session_id") String sessionId,
            @Path("contact_id") String contactId,
            @Path("session_id_to_add") String sessionIdToAdd
    );

    /**
     * Same shape as addToItineraryRx, but carries the id of the session to remove.
     */
    @GET("removeFromItinerary/{session_id}/{contact_id}/{session_id_to_remove}")
    Observable<ApiResponse<String>> removeFromItineraryRx(
            @Path("session_id") String sessionId,
            @Path("contact_id") String contactId,
            @Path("session_id_to_remove") String sessionIdToRemove
    );

    /**
     * Uses the same fixed segments and arguments as getMyItineraryRx under a different endpoint
     * name.
     */
    @GET("getMyRegisteredSessions/{session_id}/{event_id}/0/0/null/null/{contact_id}")
    Observable<ApiResponse<List<Session2>>> getMyRegisteredSessionsRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("contact_id") String contactId
    );

    //endregion


    //region Expo Plan Calls

    @GET("getMyExpoPlan/{session_id}/{event_id}/{contact_id}/0/1/null/null/null/0/null/0/null")
    Observable<ApiResponse<List<Booth2>>> getMyExpoPlanRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("contact_id") String contactId
    );

    /**
     * Unlike the itinerary calls, expo plan changes also carry the event id.
     */
    @GET("addToExpoPlan/{session_id}/{event_id}/{contact_id}/{booth_id_to_add}")
    Observable<ApiResponse<String>> addToExpoPlanRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("contact_id") String contactId,
            @Path("booth_id_to_add") String boothIdToAdd
    );

    /**
     * Same shape as addToExpoPlanRx, but carries the booth to remove.
     */
    @GET("removeFromExpoPlan/{session_id}/{event_id}/{contact_id}/{booth_id_to_remove}")
    Observable<ApiResponse<String>> removeFromExpoPlanRx(
            @Path("session_id") String sessionId,
            @Path("event_id") String eventId,
            @Path("contact_id") String contactId,
            @Path("booth_id_to_remove") String boothIdToRemove
    );

    //endregion


    //region Chirpe Calls

    @GET("databaseUpdateAvailable/{chirpe_event_id}/{last_sync}")
    Observable<String> databaseUpdateAvailable(
            @Path("chirpe_event_id") String chirpeEventId,
            @Path("last_sync") String lastSync
    );

    /**
     * databaseUpdateAvailable, just above, returns a bare String that DatabaseSync parses as a
     * boolean. Its last_sync argument is a time formatted like Dec311969180000. This call takes no
     * arguments and wraps its list in ApiResponse.
     */
    @GET("getallchirpeevents")
    Observable<ApiResponse<List<ChirpeEvent>>> getAllChirpeEvents();

    /**
     * Returns a list even for a single event id; DatabaseSync.loadChirpeEvent uses only the first
     * element.
     */
    @GET("getchirpeevent/{chirpe_event_id}")
    Observable<ApiResponse<List<ChirpeEvent>>> getChirpeEvent(@Path("chirpe_event_id") String chirpeEventId);

    @GET("getBuzzForEvent/{chirpe_event_id}")
    Observable<ApiResponse<List<Buzz>>> getBuzzForEventRx(@Path("chirpe_event_id") String chirpeEventId);

    //endregion

}
