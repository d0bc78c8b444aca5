/*
 * Uploads queued events from a WorkManager background job: the worker reads a URL, a batch size
 * and a disk cap from its input data, builds an EventStore and a BatchSender through the DI
 * resolver, and sends once. createInputData writes the same keys, so work should be enqueued with
 * its result. Failures are retried until the attempt count reaches ten, then logged and reported
 * as failure.
 */
package au.com.branonex.hubble.io

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import batch.BatchSender
import di.DiAware
import di.ensureDiInitialized
import logging.Logger
import org.kodein.type.generic

class BatchWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), DiAware {

    override suspend fun doWork(): Result {
        val solUrl =
            inputData.getString(KEY_SOL_URL) ?: return Result.success()
        val maxBatchSize = inputData.getInt(KEY_MAX_BATCH_SIZE, 100)
        val maxEventsOnDisk = inputData.getInt(KEY_MAX_EVENTS_ON_DISK, 1000)

        return try {
            // The resolver below is only usable once DI is initialized, so this runs first.
            ensureDiInitialized()
            val eventStore: EventStore = di.resolver.resolve(
                generic<EventStore.EventStoreOptions>(),
                generic<EventStore>(),
                null,
                EventStore.EventStoreOptions(applicationContext, maxEventsOnDisk)
            )
            // The sender is given the store resolved above, so the store must be resolved first.
            val batchSender: BatchSender =
                di.resolver.resolve(
                    generic<SolBatchSender.Config>(),
                    generic<BatchSender>(),
                    null,
                    SolBatchSender.Config(solUrl, eventStore, maxBatchSize)
                )
            batchSender.send()
            Result.success()
        } catch (throwable: Throwable) {
            // runAttemptCount starts at 0, so runs 0 to 9 retry and the eleventh run fails.
            if (runAttemptCount < 10) {
                Result.retry()
            } else {
                Logger.error(throwable, "Unable to send events to sol backend, will retry later")
                Result.failure()
            }
        }
    }

    companion object {
        fun createInputData(
            solUrl: String,
            maxBatchSize: Int,
            maxEventsOnDisk: Int
        ): Data =
            Data.Builder()
                .putString(KEY_SOL_URL, solUrl)
                .putInt(KEY_MAX_BATCH_SIZE, maxBatchSize)
                .putInt(KEY_MAX_EVENTS_ON_DISK, maxEventsOnDisk)
                .build()
    }
}

private const val KEY_SOL_URL = "sol_url"
private const val KEY_MAX_BATCH_SIZE = "max_batch_size"
private const val KEY_MAX_EVENTS_ON_DISK = "max_events_on_disk"
