/*
 * Declares a single device update call on devices/{id}, with an application/vnd.api+json
 * Content-Type header string, that returns a b_2.
 */
package com.dorvodex.android.features.notifications.data.network

import hi.b_2
import nl.a_2
import nl.k_2
import nl.p_2
import nl.s_2
import nl.t_2

interface DeviceApi {

    @k_2("Content-Type:application/vnd.api+json")
    @p_2("devices/{id}")
    fun updateDevice(
        @s_2("id") id: String,
        @t_2("siteId") siteId: String,
        @a_2 body: UpdateDeviceBody
    ): b_2
}
