/*
 * Supplies one shared phone number utility built from the application context.
 */
package app.di3

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PhoneNumberModule {
    @Provides
    @Singleton
    fun providePhoneNumberUtil(@ApplicationContext context: Context): PhoneNumberUtil {
        // createInstance loads numbering metadata through the context's assets; @Singleton makes
        // that happen once.
        return PhoneNumberUtil.createInstance(context)
    }

}
