/*
 * Using applicationContext gives the same datastore path from any Context.
 */
package app.datastore

import android.content.Context

import java.io.File

public fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
