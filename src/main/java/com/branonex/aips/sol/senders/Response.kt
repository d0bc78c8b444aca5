/*
 * The status code and body of one send; body defaults to empty.
 */
package com.branonex.aips.sol.senders

open class Response(val code: Int, val body: String = "")
