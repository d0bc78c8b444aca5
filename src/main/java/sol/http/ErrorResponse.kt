/*
 * Marks a failed send with code 0 and the failure text as its body.
 */
package sol.http

class ErrorResponse internal constructor(body: String) : SolResponse(0, body)
