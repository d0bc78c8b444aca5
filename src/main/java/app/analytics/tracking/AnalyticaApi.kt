/*
 * Declares the Retrofit endpoints that post analytics events, each as a JSON:API body to its own
 * path under analytics/. Every method returns a Completable, so nothing is sent until a caller
 * subscribes. Every call carries the same Content-Type header, built from the companion constant.
 */
package app.analytics.tracking

import analytics3.ClickAttributes
import analytics3.AnalyticaGenericRequestBody
import analytics3.AnalyticaImpressionRequestBody
import analytics3.SalaryGraphImpressionAttributes
import analytics3.SearchAttributes
import analytics3.SessionAttributes
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AnalyticaApi {
    @Headers("Content-Type: $DATA_TYPE")
    @POST("analytics/click")
    fun postClick(@Body body: AnalyticaGenericRequestBody<ClickAttributes>): Completable

    /**
     * Impressions use a dedicated body type rather than the generic wrapper, because one request
     * carries a whole batch.
     */
    @Headers("Content-Type: $DATA_TYPE")
    @POST("analytics/impressions")
    fun postImpressions(@Body body: AnalyticaImpressionRequestBody): Completable

    @Headers("Content-Type: $DATA_TYPE")
    @POST("analytics/search")
    fun postSearch(@Body body: AnalyticaGenericRequestBody<SearchAttributes>): Completable

    @Headers("Content-Type: $DATA_TYPE")
    @POST("analytics/session_heartbeat")
    fun postSessionHeartbeat(@Body body: AnalyticaGenericRequestBody<SessionAttributes>): Completable

    @Headers("Content-Type: $DATA_TYPE")
    @POST("analytics/salary_graph_impression")
    fun postSalaryGraphImpression(@Body body: AnalyticaGenericRequestBody<SalaryGraphImpressionAttributes>): Completable

    companion object {
        private const val DATA_TYPE = "application/vnd.api+json"
    }
}
