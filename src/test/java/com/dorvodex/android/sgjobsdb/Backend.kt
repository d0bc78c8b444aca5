// Test helper for the stand-in of the app's backend (stubs/backend; the real backend can't be had here):
// starts it on a free loopback port and points the app at it through the app's own ConfigOverridesStore
// setting, before the Application is created.
package com.dorvodex.android.sgjobsdb

import app.config.data.ConfigOverridesStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import io.branch.referral.Branch
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import java.io.File

/**
 * Usage, in a test class annotated `@LazyApplication(LazyApplication.LazyLoad.ON)` (so that the Application is
 * only created when first asked for):
 *
 *     private lateinit var backend: BackendServer
 *     @Before fun startBackend() { backend = Backend.start() }   // before anything touches the Application
 *     @After fun stopBackend() { backend.stop() }
 *
 * The app then reads apiBaseUrl, solBaseUrl and supraBaseUrl (RemoteConfigSource.getSettings) from the
 * "config_overrides" DataStore written here, and talks only to this server.
 */
object Backend {

    /** The app's data directory under Robolectric when the Application is created lazily. */
    const val DATA_DIR = "com.dorvodex.android.sgjobsdb-dataDir"

    /** Starts a new stand-in backend on a free port and writes its URLs into the app's overrides store. */
    fun start(): BackendServer {
        val server = BackendServer()
        server.start()
        pointAppAt(server)
        return server
    }

    /** The DataStore file of app/config/data/ConfigOverridesDataStore.kt ("config_overrides"). */
    fun overridesFile(): File {
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(DATA_DIR).toFile()
        return File(dataDir, "files/datastore/config_overrides.preferences_pb")
    }

    /**
     * Writes the server's URLs under ConfigOverridesStore's keys. The DataStore used here gets its own scope,
     * cancelled afterwards: that closes its hold on the file, so the app's own DataStore can open it later.
     * Call it before the app is created: it also drops the Branch session and request queue that the previous
     * test's app left in Branch's statics (a request still queued there holds up the next app's session, and so
     * its router).
     */
    fun pointAppAt(server: BackendServer) {
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        val file = overridesFile()
        file.parentFile.mkdirs()
        val job = SupervisorJob()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job), produceFile = { file })
        runBlocking {
            store.edit {
                it[ConfigOverridesStore.apiBaseUrlKey] = server.apiBaseUrl
                it[ConfigOverridesStore.solBaseUrlKey] = server.solUrl
                it[ConfigOverridesStore.supraBaseUrlKey] = server.supraBaseUrl
            }
            job.cancelAndJoin()
        }
    }
}
