/*
 * Starts ANR reporting once per process: the first start() call may upload stored reports and then
 * starts AnrMonitor. The upload loads every stored report file, keeps the valid ones, sorts them
 * with compareWith and sends the first five. The loaded reports are cleared only after a
 * successful response.
 */
package app.anr

import core.ApiResponse
import core.SdkConfig

import reports.ErrorReport
import reports.ReportStore

import utility.SdkUtility

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONException

/**
 * Uploads up to 5 ANR reports.
 */
object AnrReportUploader {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        // getAndSet checks and sets the flag in one atomic step, so later calls return here even
        // if reporting was disabled on the first call.
        if (started.getAndSet(true)) {
            return
        }
        if (SdkConfig.isReportingEnabled()) {
            uploadAnrReports()
        }
        AnrMonitor.start()
    }

    @JvmStatic
    fun uploadAnrReports() {
        if (SdkUtility.isReportingRestricted()) {
            return
        }

        val reports = ReportStore.listReportFiles().map { ErrorReport.load(it) }
        val valid = reports.filter { it.isValid() }
            .sortedWith { lhs, rhs -> compareReports(lhs, rhs) }
        // Example: with 8 valid reports, indices 0 to 4 are sent; with 3, all three are sent.
        val top5 = JSONArray().also { array ->
            for (index in 0 until minOf(valid.size, 5)) {
                array.put(valid[index])
            }
        }
        ReportStore.sendReports("anr_reports", top5) { response -> onUploadResponse(valid, response) }
    }

    private fun compareReports(lhs: ErrorReport, rhs: ErrorReport): Int = lhs.compareWith(rhs)

    private fun onUploadResponse(
        reports: List<ErrorReport>,
        response: ApiResponse,
    ) {
        try {
            // A null jsonObject makes the comparison false, so nothing is cleared; getBoolean
            // throws when "success" is absent or not a boolean.
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                reports.forEach { it.clear() }
            }
        } catch (ignored: JSONException) {
            // unreadable response: reports are kept
        }
    }
}
