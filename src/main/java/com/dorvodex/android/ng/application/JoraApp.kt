/*
 * Hilt application class; the generated Hilt_JoraApp base extends BaseApplication.
 */
package com.dorvodex.android.ng.application

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(BaseApplication::class)
class JoraApp : Hilt_JoraApp()
