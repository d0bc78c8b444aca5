/*
 * Contract for sending each kind of analytics event; every method starts the upload and returns a
 * Disposable the caller can dispose to cancel it.
 */
package app.analytics.tracking

import com.dorvodex.android.analytics.Analytica
import io.reactivex.disposables.Disposable

interface AnalyticaEventTracker {
    fun sendClick(clickEvent: Analytica.ClickEvent): Disposable
    fun sendImpressions(impressionEvent: Analytica.ImpressionEvent): Disposable
    fun sendSearch(searchEvent: Analytica.SearchEvent): Disposable
    fun sendSessionHeartbeat(sessionEvent: Analytica.SessionEvent): Disposable
    fun sendSalaryGraphImpression(salaryGraphImpressionEvent: Analytica.SalaryGraphImpressionEvent): Disposable
}
