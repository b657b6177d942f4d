/*
 * Hands out the app's shared services through static-style lookups, so callers do no wiring of
 * their own. Most providers return a getInstance singleton or a field of the application object.
 * The event-scoped ones chain together: the current event id is read from the shared-prefs store,
 * and that id then picks the per-event preferences, the database to open and, through those
 * preferences, the session id. Because the id is read again on every call, a change to the stored
 * event changes what later calls return.
 */
package a2z.Mobile.BaseMultiEvent.utils

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsLogger
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.AuthRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventDatabaseManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.EventSettings
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPrefs
import android.content.Context
import android.content.SharedPreferences
import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.picasso.Picasso
import java.io.IOException

/**
 * Provides the app-wide managers, repositories and settings.
 */
class Injection {

    /**
     * Each call looks the dependency up again; nothing is cached here.
     */
    companion object {

        fun provideAppContext():Context {
            // This is the application context rather than an activity's, so objects built from it
            // are not tied to a screen's lifetime.
            val appContext = A2zApplication.getInstance().applicationContext
            return appContext
        }
        fun provideEventDatabaseManager() : EventDatabaseManager {
           return EventDatabaseManager.getInstance()
        }
        fun provideExpoService() : A2ZExpoService {
           return A2zApplication.getInstance().expoService
        }
        fun provideAuthRepository(): AuthRepository {
            return AuthRepository.getInstance()
        }
        fun provideBoothRepository() : BoothRepository {
            return BoothRepository.getInstance()
        }
        fun provideSessionRepository() : SessionRepository {
            return SessionRepository.getInstance()
        }
        fun provideSharedPrefs() : SharedPrefs {
            return SharedPrefs.getInstance(provideAppContext())
        }
        /**
         * Prefs are scoped to the current event id, so they follow whatever event is stored at
         * call time.
         */
        fun provideEventSharedPrefs(): SharedPreferences {
            return provideSharedPrefs().getPrefs(provideEventId())
        }
        fun provideEventId() : String {
            // Every event-scoped provider funnels through this lookup, so they all use whatever id
            // is stored at the moment of the call.
            return provideSharedPrefs().getString2("chirpe", "current_event_id");
        }
        fun provideExternalEventId() : String {
            // This id comes from event settings, not from the shared-prefs store, so it does not
            // follow provideEventId.
            return provideEventSettings().getString("ExternalEventId");
        }
        /**
         * Opens the database for the current event id and can throw IOException.
         */
        @Throws(IOException::class)
        fun provideBriteDatabase() : BriteDatabase {
            return provideEventDatabaseManager().openDatabase(provideEventId())
        }
        /**
         * JvmStatic lets Java callers write Injection.provideSessionId() without going through
         * Companion.
         */
        @JvmStatic
        fun provideSessionId() : String {
            // Empty string when no session id has been stored for this event.
            return provideEventSharedPrefs().getString("session_id", "") ?: ""
        }
        fun provideEventSettings() : EventSettings {
            return EventSettings.getInstance()
        }
        @JvmStatic
        fun provideThemeColor() : Int {
            // The color is read from event settings on each call rather than kept here.
            return provideEventSettings().getColor("ThemeColor")
        }
        fun provideAnalyticsLogger() : AnalyticsLogger {
            return AnalyticsLogger.getInstance()
        }
        fun provideAnalyticsTracker() : AnalyticsTracker {
            return AnalyticsTracker.getInstance(provideAppContext())
        }
        fun providePicasso() : Picasso {
            // Picasso.with gives back the shared instance for this context, so repeated calls do
            // not build new loaders.
            return Picasso.with(provideAppContext())
        }
    }

}
