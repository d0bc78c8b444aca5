/*
 * Keeps reminders in an in-memory cache and publishes changes to observers through a shared flow.
 * fetchReminders builds the cache once from the API's meta ids and the stored user and site ids.
 * dismissReminder deletes on the server, then drops the item locally and emits. clear empties the
 * cache and emits an empty list.
 */
package app.reminder

import app.myjobs.domain.Reminder
import hi.AppPreferences
import com.dorvodex.android.features.common.data.network.executeApiCall
import com.dorvodex.android.features.common.data.network.executeNoContentApiCall
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReminderRepositoryImpl @Inject constructor(
    private val reminderService: app.reminder.ReminderApi,
    private val dispatchWrapper: dispatchers.DispatcherProvider
) : ReminderRepository {

    /**
     * Replay is 0, with one buffer slot and DROP_OLDEST, so tryEmit never fails; new collectors
     * see nothing until the next emit.
     */
    private val mutableReminders = kotlinx.coroutines.flow.MutableSharedFlow<List<Reminder>>(
        extraBufferCapacity = 1,
        onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
    )
    private val reminders: kotlinx.coroutines.flow.SharedFlow<List<Reminder>> =
        mutableReminders

    private var cachedReminders: List<Reminder> = emptyList()

    /**
     * sessionId is sent as the siteId query and logId as the reminderId path segment.
     */
    private suspend fun sendDismissRequest(sessionId: String, userId: String, logId: String) {
        executeNoContentApiCall(dispatchWrapper.io()) {
            reminderService.deleteReminder(
                userId = userId,
                reminderId = logId,
                siteId = sessionId
            )
        }
    }

    override suspend fun dismissReminder(reminder: Reminder) {
        // Reminders with an empty id are skipped: no request is sent and the cache is unchanged.
        if (reminder.id.isEmpty()) return
        sendDismissRequest(reminder.siteId, reminder.userId, reminder.id)
        cachedReminders = cachedReminders.filter { it.id != reminder.id }
        mutableReminders.tryEmit(cachedReminders)
    }

    override fun observeReminders(): kotlinx.coroutines.flow.SharedFlow<List<Reminder>> = reminders

    override fun clear() {
        val emptyList = emptyList<Reminder>()
        cachedReminders = emptyList
        mutableReminders.tryEmit(emptyList)
    }

    override suspend fun fetchReminders(): List<Reminder> {
        // A non-empty cache skips the network; once it is cleared or emptied by dismissals, the
        // next call refetches.
        if (cachedReminders.isNotEmpty()) return cachedReminders

        val userId = AppPreferences.userId
        val siteId = AppPreferences.siteId

        val remindersResponse = executeApiCall(dispatchWrapper.io()) {
            reminderService.getReminders(
                userId = userId,
                siteId = siteId
            )
        }

        val saveLogsReminder = Reminder.SaveReminder(
            id = remindersResponse.meta.lastId,
            userId = userId,
            siteId = siteId
        )

        val applyLogsReminder = Reminder.ApplyReminder(
            id = remindersResponse.meta.lastAppliedJobId,
            userId = userId,
            siteId = siteId
        )

        // The save reminder comes first, then the apply one; fetching never emits, so observers
        // see only dismissals and clears.
        cachedReminders = listOf(saveLogsReminder, applyLogsReminder)
        return cachedReminders
    }
}
