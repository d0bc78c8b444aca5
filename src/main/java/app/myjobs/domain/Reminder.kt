/*
 * Models the two kinds of reminder, apply and save, each carrying its own id plus a user id and
 * site id.
 */
package app.myjobs.domain

public sealed class Reminder {
    public abstract val id: String
    public abstract val userId: String
    public abstract val siteId: String

    public data class ApplyReminder(
        override val id: String,
        override val userId: String,
        override val siteId: String
    ) : Reminder()

    public data class SaveReminder(
        override val id: String,
        override val userId: String,
        override val siteId: String
    ) : Reminder()
}
