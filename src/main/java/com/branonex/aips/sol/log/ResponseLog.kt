/*
 * Logs each upload response's status code and body at debug level under the sol-sdk tag.
 */
package com.branonex.aips.sol.log

import android.util.Log

import com.branonex.aips.sol.senders.Response

import io.reactivex.functions.Consumer

class ResponseLog: Consumer<Response> {
    override fun accept(response: Response) {
        if (Log.isLoggable("sol-sdk", Log.DEBUG)) {
            Log.d("sol-sdk", "Response code: ${response.code} body: ${response.body}")
        }
    }
}
