/*
 * Fetches the user's reminders and reduces them to two flags, one for save reminders and one for
 * apply reminders, sent once on a flow as loaded or error.
 */
package app.myjobs.domain

import app.network.api.Result
import app.reminder.ReminderRepository
import app.search.domain.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import javax.inject.Inject

public class GetReminders @Inject constructor(
    private val reminderRepository: ReminderRepository,
    private val userRepository: UserRepository
) {
    public suspend operator fun invoke(): Flow<Result<AllReminders>> = channelFlow {
        // A logged-out user gets a flow that completes without emitting anything.
        if (!userRepository.isLoggedIn()) return@channelFlow
        try {
            val result = reminderRepository.fetchReminders()
            // A flag is true when any reminder of its kind has a non-empty id.
            val reminderFlags = AllReminders(
                result.filterIsInstance<Reminder.SaveReminder>().firstOrNull { it.id.isNotEmpty() } != null,
                result.filterIsInstance<Reminder.ApplyReminder>().firstOrNull { it.id.isNotEmpty() } != null
            )
            trySend(Result.Loaded(reminderFlags))
        } catch (e: Exception) {
            trySend(Result.Error(e))
        }
    }
}
