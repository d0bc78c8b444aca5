/*
 * Wraps SavedAlert.map as an RxJava Function turning a SavedAlertResponse into a list of
 * SavedAlert.
 */
package com.dorvodex.android.repository.user

import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.network.models.SavedAlertResponse
import io.reactivex.functions.Function

internal object QuanoZaMapper: Function<SavedAlertResponse, List<SavedAlert>> {
  override fun apply(savedAlertResponse: SavedAlertResponse) =
    SavedAlert.map(savedAlertResponse)
}
