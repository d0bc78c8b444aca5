/*
 * Supplies preference-related values: migration options copied from AppInfo, the app's private
 * SharedPreferences file, and a session id derived from the stored session count.
 */
package app.di3

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import hi.AppInfo
import hi.AppPreferences
import hi.MigrationOptions

@Module
@InstallIn(SingletonComponent::class)
class PreferencesModule {

    @Provides
    @Singleton
    fun provideAppPreferences(appPreferenceOptions: AppInfo) : MigrationOptions{
        return MigrationOptions(
            appPreferenceOptions.sharedPreferences,
            appPreferenceOptions.versionName,
            appPreferenceOptions.freshInstall
        )
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(app: Application): SharedPreferences = app.getSharedPreferences("JoraPrefs", Context.MODE_PRIVATE)


    @SessionId
    @Provides
    fun provideSessionId(appPreferences: AppPreferences) : String{
        return appPreferences.settings.sessionCount.toString()
    }
}
