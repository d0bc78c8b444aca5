package app.di3

import android.content.Context
import dagger.Module
import dagger.Provides
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Singleton

@Module
class PhoneNumberModule {
    /**
     * Singleton, so the metadata loaded through the context is read once and reused.
     */
    @Provides
    @Singleton
    fun providePhoneNumberUtil(context: Context): PhoneNumberUtil {
        return PhoneNumberUtil.createInstance(context)
    }

}
