/*
 * Wraps another SolSender and retries failed sends, with sleeps that grow by backoffFactor. Only
 * an ErrorResponse counts as failure, so an HTTP error code is returned at once.
 */
package sol.http

class RetryingSender(
        private val sender: SolSender,
        private val maxAttempts: Int = 3,
        private val delayMs: Long = 1000,
        private val backoffFactor: Double = 2.0
) : SolSender {

    override fun send(partnerId: String, body: String): SolResponse {

        var delay = delayMs

        // With the defaults there are up to two early tries, sleeping 1000 then 2000 ms, and the
        // calling thread blocks while sleeping. A maxAttempts of 1 or less skips the loop and
        // gives a single send.
        repeat(maxAttempts - 1) {
            sender.send(partnerId, body)
                    .takeSuccess()
                    ?.let { return it }
                    .run {
                        Thread.sleep(delay)
                        delay = (delay * backoffFactor).toLong()
                    }
        }

        // The final attempt is returned whatever its outcome.
        return sender.send(partnerId, body)
    }

    private fun SolResponse.takeSuccess() =
            takeIf { isSuccess(it) }

    private fun isSuccess(response: SolResponse) =
            response !is ErrorResponse
}
