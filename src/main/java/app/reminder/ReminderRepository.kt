/*
 * Reminder source that callers can observe, fetch, dismiss one item from, or clear.
 */
package app.reminder

import app.myjobs.domain.Reminder
import kotlinx.coroutines.flow.SharedFlow

interface ReminderRepository {
    fun observeReminders(): SharedFlow<List<Reminder>>
    suspend fun fetchReminders(): List<Reminder>
    suspend fun dismissReminder(reminder: Reminder)
    fun clear()
}
