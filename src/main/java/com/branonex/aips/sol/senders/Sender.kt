/*
 * One blocking send of a body for a partner, returning the reply.
 */
package com.branonex.aips.sol.senders

interface Sender {

    fun send(partnerId: String, body: String): Response
}
