/*
 * Keeps a visitor id in private shared preferences under the sdk-wide file and key, generating a
 * random UUID on first read and storing it so later instances read the same id.
 */
package com.branonex.aips.sol

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

class PersistedValues(context: Context) {

  companion object {
    const val FILENAME = "sol-sdk"
    const val KEY = "visitor-id"
  }

  private val preferences: SharedPreferences? = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
  val visitorId by lazy { getOrPutString(KEY) { UUID.randomUUID().toString() } }

  /**
   * When preferences is null, the generated id is returned but never stored.
   */
  private fun getOrPutString(key: String, function: () -> String) = preferences?.getString(key, null) ?: function().apply {
    preferences?.edit()?.putString(key, this)?.apply()
  }
}
