/*
 * A Response with code 0 that marks a send which never got a reply.
 */
package com.branonex.aips.sol.senders

class UnexpectedResponse(body: String) : Response(0, body)
