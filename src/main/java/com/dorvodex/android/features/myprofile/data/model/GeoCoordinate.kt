/*
 * Serializable latitude and longitude pair used for a profile's location coordinates.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoordinate(val lat: Double, val long: Double)
