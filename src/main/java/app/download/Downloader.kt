/*
 * Lets a coroutine download a file into the public Downloads folder through the system
 * DownloadManager and suspend until that download finishes. The singleton registers itself for
 * download-complete broadcasts when it is built. onReceive looks up the finished id's status and
 * pushes a Completed or Failed event into a shared flow. enqueueDownload collects that flow until
 * an event with its own id arrives, returning on success and throwing on failure. activeDownloads
 * links each URI to its latest download id, so enqueueing the same URI again cancels the earlier
 * download.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transformWhile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Downloader @Inject constructor(@ApplicationContext private val context: Context) : BroadcastReceiver() {

  /**
   * With no replay, only collectors already waiting see an event. Because overflow drops the
   * oldest of the 10 buffered events, tryEmit never suspends or fails.
   */
  private val events = MutableSharedFlow<DownloadEvent>(
    replay = 0,
    extraBufferCapacity = 10,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  /**
   * Maps each source URI to the DownloadManager id of its most recent enqueue. Entries are removed
   * by the collector when the matching event arrives.
   */
  private val activeDownloads = mutableMapOf<Uri, Long>()

  init {
    context.registerReceiver(this, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
  }

  suspend fun enqueueDownload(uri: Uri, fileName: String) {
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // A repeat request for the same URI removes the earlier download and emits Failed with
    // "CANCELED" for its id, so the caller still waiting on that id resumes by throwing.
    activeDownloads[uri]?.let {
      downloadManager.remove(it)
      events.tryEmit(DownloadEvent.Failed(it, "CANCELED"))
    }
    val request = DownloadManager.Request(uri).apply {
      setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
      setTitle(fileName)
      setDescription(context.getString(R.string.downloader_downloading))
      setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
      setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
      setAllowedOverMetered(true)
    }
    val id = downloadManager.enqueue(request)
    activeDownloads[uri] = id
    // Suspends until the event for this download id has been received.
    events
      .transformWhile { event ->
        emit(event)
        // Emits the event before checking it, so the matching event reaches the collector and then
        // collection stops; events for other ids pass through and are ignored.
        event.id != id
      }
      .collect(DownloadCompleteCollector(id, this, uri))
  }

  override fun onReceive(context: Context, intent: Intent) {
    // Defaults to -1 when the extra is missing; no row matches that id, so moveToFirst fails and
    // nothing is emitted.
    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
    val query = DownloadManager.Query().apply { setFilterById(id) }
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    manager.query(query).use { it.run {
      if (!moveToFirst()) return
      val statusIndex = getColumnIndex(DownloadManager.COLUMN_STATUS)
      if (statusIndex == -1) return
      val status = getInt(statusIndex)
      // Any status other than successful or failed emits nothing, and the waiting caller keeps
      // suspending.
      when (status) {
        DownloadManager.STATUS_SUCCESSFUL -> events.tryEmit(DownloadEvent.Completed(id))

        DownloadManager.STATUS_FAILED -> {
          val statusReasonIndex = getColumnIndex(DownloadManager.COLUMN_REASON)
          // The reason column is read only for failed downloads; an unmapped code or a missing
          // column both become "UNKNOWN".
          val reason = if (statusReasonIndex != -1) {
            when (getInt(statusReasonIndex)) {
              DownloadManager.ERROR_CANNOT_RESUME -> "ERROR_CANNOT_RESUME"

              DownloadManager.ERROR_DEVICE_NOT_FOUND -> "ERROR_DEVICE_NOT_FOUND"

              DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "ERROR_FILE_ALREADY_EXISTS"

              DownloadManager.ERROR_FILE_ERROR -> "ERROR_FILE_ERROR"

              DownloadManager.ERROR_HTTP_DATA_ERROR -> "ERROR_HTTP_DATA_ERROR"

              DownloadManager.ERROR_INSUFFICIENT_SPACE -> "ERROR_INSUFFICIENT_SPACE"

              DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "ERROR_TOO_MANY_REDIRECTS"

              DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "ERROR_UNHANDLED_HTTP_CODE"

              DownloadManager.ERROR_UNKNOWN -> "ERROR_UNKNOWN"

              else -> "UNKNOWN"
            }
          } else {
            "UNKNOWN"
          }
          events.tryEmit(DownloadEvent.Failed(id, reason))
        }

        else -> Unit
      }
    } }
  }

  sealed class DownloadEvent(val id: Long) {
    class Failed(id: Long, val reason: String) : DownloadEvent(id)

    class Completed(id: Long) : DownloadEvent(id)
  }

  private class DownloadCompleteCollector(
    private val downloadId: Long,
    private val downloader: Downloader,
    private val uri: Uri
  ) : FlowCollector<DownloadEvent> {
    override suspend fun emit(value: DownloadEvent) = onDownloadEvent(value)

    suspend fun onDownloadEvent(event: DownloadEvent) {
      if (event.id == downloadId) {
        // Removes the entry only if it still holds this id. For example, if the URI went to id 5
        // and was then enqueued again as id 6, the event for 5 leaves uri→6 in place.
        if (downloader.activeDownloads[uri] == downloadId) downloader.activeDownloads.remove(uri)
        if (event is DownloadEvent.Completed) return
        if (event is DownloadEvent.Failed) throw Exception("Download failed. Reason: ${event.reason}")
      }
    }
  }
}
