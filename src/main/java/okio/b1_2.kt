/*
 * Ties an okio async timeout to a socket: when the timeout fires, the socket is closed, which
 * aborts any read or write blocked on it, and callers see a SocketTimeoutException carrying the
 * original cause.
 */
package okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class b1_2(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            o0_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only AssertionErrors that n0_2.d accepts are logged like other close failures; any
            // other is rethrown.
            if (n0_2.d(e)) {
                // socket.close() can throw AssertionError
                o0_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
