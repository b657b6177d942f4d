package a2z.Mobile.BaseMultiEvent.utils

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.A2zAnalytics
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.A2zGoogleAnalytics
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.BoothRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.LoginRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.booth.SessionRepository
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.AppSettingsManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SQLiteManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.store.SharedPreferencesManager
import android.content.Context
import android.content.SharedPreferences
import com.squareup.b.b_2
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
            val appContext = A2zApplication.getInstance().applicationContext
            return appContext
        }
        fun provideSqLiteManager() : SQLiteManager {
           return SQLiteManager.getInstance()
        }
        fun provideA2zExpoService() : A2ZExpoService {
           return A2zApplication.getInstance().expoService
        }
        fun provideLoginRepository(): LoginRepository {
            return LoginRepository.getInstance()
        }
        fun provideBoothRepository() : BoothRepository {
            return BoothRepository.getInstance()
        }
        fun provideSessionRepository() : SessionRepository {
            return SessionRepository.getInstance()
        }
        fun provideSharedPreferencesManager() : SharedPreferencesManager {
            return SharedPreferencesManager.get(provideAppContext())
        }
        /**
         * Prefs are scoped to the current event id, so they follow whatever event is stored at
         * call time.
         */
        fun provideEventSharedPrefs(): SharedPreferences {
            return SharedPreferencesManager.get(provideAppContext()).getPrefsForEvent(provideEventId())
        }
        fun provideEventId() : String {
            return provideSharedPreferencesManager().getString("chirpe", "current_app_state");
        }
        fun provideExternalEventId() : String {
            return provideAppSettingsManager().getString("ExternalEventId");
        }
        /**
         * Opens the database for the current event id and can throw IOException.
         */
        @Throws(IOException::class)
        fun provideBriteDatabase() : b_2 {
            return provideSqLiteManager().openEventBrite(provideEventId())
        }
        @JvmStatic
        fun provideSessionId() : String {
            // Empty string when no session id has been stored for this event.
            return provideEventSharedPrefs().getString("session_id", "")
        }
        fun provideAppSettingsManager() : AppSettingsManager {
            return AppSettingsManager.get()
        }
        @JvmStatic
        fun provideThemeColor() : Int {
            return provideAppSettingsManager().getColor("ThemeColor")
        }
        fun provideA2zGoogleAnalytics() : A2zGoogleAnalytics {
            return A2zGoogleAnalytics.get()
        }
        fun  provideA2zAnalytics() : A2zAnalytics {
            return A2zAnalytics.getInstance(provideAppContext())
        }
        fun providePicasso() : Picasso {
            return Picasso.with(provideAppContext())
        }
    }

}
