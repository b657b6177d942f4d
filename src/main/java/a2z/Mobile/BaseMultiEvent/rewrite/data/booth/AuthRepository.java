package a2z.Mobile.BaseMultiEvent.rewrite.data.booth;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Account;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Contact;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.LoginModel;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ContentRecord;
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Logs the attendee in and out of an event and syncs their expo plan and itinerary. The event's
 * preferences hold the server session ("session_id"); the user's hold the contact ("contact_id",
 * "contact_name").
 */
public final class AuthRepository {

    private static AuthRepository instance;

    public static AuthRepository getInstance() {
        if (instance == null) {
            // Built with the application's expo service, so A2zApplication must already exist.
            instance = new AuthRepository(A2zApplication.getInstance().getExpoService());
        }
        return instance;
    }

    private final A2ZExpoService expoService;

    private AuthRepository(A2ZExpoService expoService) {
        this.expoService = expoService;
    }

    /**
     * Called when an event opens: a logged-in attendee's favourites are synced with the server.
     */
    public void initialize(BriteDatabase db, SharedPreferences eventPrefs, SharedPreferences userPrefs) {
        // A guest has no contact id to sync, so nothing runs.
        if (isLoggedIn(userPrefs)) {
            syncUserData(db, eventPrefs, userPrefs);
        }
    }

    /**
     * Runs the sync in the background; failures are logged.
     */
    public void syncUserData(BriteDatabase db, SharedPreferences eventPrefs, SharedPreferences userPrefs) {
        // Each emitted count is dropped; only errors are seen, in the log.
        sync(db, eventPrefs, userPrefs)
                .subscribeOn(Schedulers.io())
                .subscribe(count -> { }, Timber::e);
    }

    /**
     * Emits the contact id; "0" means the server refused the credentials. The scheme record's name
     * is the login scheme (badgeId, ecode, email, email-ecode, memberid-password).
     */
    public Observable<String> login(String input, String password, SharedPreferences eventPrefs, ContentRecord scheme) {
        LoginModel.LoginModelBuilder builder = LoginModel.defaultBuilder();
        // badgeId and ecode send only the input, and the password is ignored. email-ecode sends
        // the password as the ecode. Any other name, including "email", logs in by email and
        // password.
        switch (scheme.getName()) {
            case "badgeId":
                builder.setBadgeId(input);
                break;
            case "ecode":
                builder.setECode(input);
                break;
            case "email-ecode":
                builder.setEmailAddress(input).setECode(password);
                break;
            case "memberid-password":
                builder.setMemberId(input).setPassword(password);
                break;
            default:
                builder.setEmailAddress(input).setPassword(password);
                break;
        }
        return performLogin(builder.build(), eventPrefs);
    }

    public Observable<String> signIn(String email, String password, String integrationType, SharedPreferences eventPrefs) {
        LoginModel.LoginModelBuilder builder = LoginModel.defaultBuilder().setEmailAddress(email).setPassword(password);
        if (integrationType != null) {
            builder.setIntegrationType(integrationType);
        }
        return performLogin(builder.build(), eventPrefs);
    }

    private Observable<String> performLogin(LoginModel loginModel, SharedPreferences eventPrefs) {
        // Without a stored session an empty session id is sent.
        return expoService.performLoginRx(eventPrefs.getString("session_id", ""), loginModel)
                .map(response -> response.a2zRootNode.Value == null ? "0" : response.a2zRootNode.Value);
    }

    /**
     * Stores the contact as the logged-in attendee; a failed look-up emits Contact.createDefault()
     * (contact id -1) and stores nothing.
     */
    public Observable<Contact> fetchContact(String contactId, SharedPreferences eventPrefs, SharedPreferences userPrefs) {
        // The onErrorReturn below also catches failures of this map and of the call, so the stream
        // ends with the default contact rather than an error.
        return expoService.getContactDetailsRx(eventPrefs.getString("session_id", ""), contactId)
                .map(response -> response.a2zRootNode.Value == null ? Contact.createDefault() : response.a2zRootNode.Value)
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return Contact.createDefault();
                })
                .doOnNext(contact -> {
                    // -1 marks the default contact, so only a real contact replaces the stored
                    // login.
                    if (contact.contactId != -1) {
                        userPrefs.edit()
                                .putString("contact_id", String.valueOf(contact.contactId))
                                .putString("contact_name", contact.contactFirstName + " " + contact.contactLastName)
                                .apply();
                    }
                });
    }

    /**
     * Emits 1 when the account was created.
     */
    public Observable<Integer> register(String firstName, String lastName, String email, String password) {
        SharedPrefs prefs = SharedPrefs.getInstance(A2zApplication.getInstance());
        // Two look-ups: the current event id in the "chirpe" store, then that event's session_id.
        String sessionId = prefs.getString2(prefs.getString2("chirpe", "current_event_id"), "session_id");
        Account account = Account.builder()
                .setFirstName(firstName)
                .setLastName(lastName)
                .setEmail(email)
                .setPassword(password)
                .build();
        // A null value maps to 0, meaning the account was not created.
        return expoService.addContactRx(sessionId, account)
                .map(response -> response.a2zRootNode.Value == null ? 0 : response.a2zRootNode.Value);
    }

    /**
     * Pushes local favourites and pulls the server's: expo plan first, then itinerary. Emits the
     * last step's count; a negative count means nothing was synced.
     */
    public Observable<Integer> sync(BriteDatabase db, SharedPreferences eventPrefs, SharedPreferences userPrefs) {
        // The itinerary sync starts only after the expo plan sync emits. The plan's count is
        // discarded.
        return SessionSyncManager.getInstance().syncFavoritesAndRegistrations(db, eventPrefs, userPrefs)
                .flatMap(count -> SessionSyncManager.getInstance().syncAllItineraries(db, eventPrefs, userPrefs));
    }

    /**
     * The server session is kept: the next login (as this or another contact) is sent in it, as
     * the first one was, and nothing opens another before the event is opened again.
     */
    public Observable<Boolean> logout(BriteDatabase db, SharedPreferences eventPrefs, SharedPreferences userPrefs) {
        // Emits true at once, with no server call and no change to stored data.
        return Observable.just(true);
    }

    public static boolean isLoggedIn(SharedPreferences userPrefs) {
        String contactId = userPrefs.getString("contact_id", "");
        // isDigitsOnly("") is true, hence the empty check first. A minus sign fails isDigitsOnly,
        // so "-1" and "0" both count as logged out.
        return !TextUtils.isEmpty(contactId) && TextUtils.isDigitsOnly(contactId) && Long.parseLong(contactId) > 0;
    }
}
