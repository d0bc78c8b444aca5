/*
 * Status code and body text of a send; ErrorResponse extends it.
 */
package sol.http

open class SolResponse internal constructor(val code: Int, val body: String)
