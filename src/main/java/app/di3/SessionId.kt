package app.di3

import javax.inject.Qualifier

/** Qualifies the session id string provided by PreferencesModule. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SessionId
