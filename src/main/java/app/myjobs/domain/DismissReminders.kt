/*
 * Dismisses at most one reminder for the given My Jobs tab. For a logged-in user it fetches the
 * reminders and picks the first save reminder and the first apply reminder that have a non-empty
 * id. It then dismisses only the one that matches the tab. Any exception is logged and not
 * rethrown, so callers never see a failure.
 */
package app.myjobs.domain

import app.reminder.ReminderRepository
import app.search.domain.UserRepository
import io.Logger
import javax.inject.Inject

class DismissReminders @Inject constructor(

    private val reminderRepository: ReminderRepository,

    private val userRepository: UserRepository

) {

    suspend operator fun invoke(feedType: MyJobsTab) {

        try {

            if (!userRepository.isLoggedIn()) {

                return

            }

            val myReminders = reminderRepository.fetchReminders()

            // Reminders with an empty id are skipped, so an empty list or a list with only empty
            // ids leaves this null and nothing is dismissed.
            val saveReminder = myReminders

                .filterIsInstance<Reminder.SaveReminder>()

                .firstOrNull { it.id.isNotEmpty() }

            val applyReminder = myReminders

                .filterIsInstance<Reminder.ApplyReminder>()

                .firstOrNull { it.id.isNotEmpty() }

            when (feedType) {

                MyJobsTab.SavedJobs -> {

                    saveReminder?.let { reminderRepository.dismissReminder(it) }

                }

                MyJobsTab.AppliedJobs -> {

                    applyReminder?.let { reminderRepository.dismissReminder(it) }

                }

            }

        } catch (exception: Exception) {

            Logger.d(exception, "Failed to dismiss reminder")

        }

    }

}
