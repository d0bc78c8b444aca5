/*
 * Resends through the wrapped Sender after each UnexpectedResponse, sleeping longer each time and
 * blocking the calling thread.
 */
package com.branonex.aips.sol.senders

class RetryableSender(
    private val sender: Sender,
    private val times: Int = 3,
    private val initialDelay: Long = 1000,  // 1 sec
    private val factor: Double = 2.0
) : Sender {

    override fun send(partnerId: String, body: String): Response {
        var currentDelay = initialDelay

        // With the defaults it tries, sleeps 1000 ms, tries, sleeps 2000 ms, then returns the last
        // try whatever it holds. If times is 1 or less, it sends once.
        repeat(times - 1) {
            val res = sender.send(partnerId, body)
            if (res.isSuccessful()) {
                return res
            }
            Thread.sleep(currentDelay)
            currentDelay = (currentDelay * factor).toLong()
        }

        return sender.send(partnerId, body)
    }

    private fun Response.isSuccessful() = this !is UnexpectedResponse
}
