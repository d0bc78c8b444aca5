/*
 * Single-method contract for sending a body under a partner id.
 */
package sol.http

interface SolSender {

    fun send(partnerId: String, body: String): SolResponse
}
