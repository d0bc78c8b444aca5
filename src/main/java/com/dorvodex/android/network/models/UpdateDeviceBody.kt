/*
 * Request body for a device update, nesting a type string and Attributes under data.
 */
package com.dorvodex.android.network.models

data class UpdateDeviceBody(
        val data: Data,
    ) {

        data class Data(
            val type: String,
            val attributes: Attributes,
        ) {

            /**
             * Unlike the response models, every field here is non-null and must be supplied.
             */
            data class Attributes(
                val userId: String,
                val pushToken: String,
                val savedSearchesEnabled: Boolean,
                val freshJobEnabled: Boolean,
            )
        }
    }
