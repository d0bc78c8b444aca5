/*
 * Room row for a recent search, keyed by keyword, location and site. Its two timestamps are stored
 * as epoch seconds and exposed as nullable Instants.
 */
package app.recentsearch

import androidx.room.Entity
import androidx.room.Ignore
import java.time.Instant

@Entity(tableName = "RecentCombinedSearch", primaryKeys = ["keyword", "location", "siteId"])
class RecentSearchEntity(
    val siteId: String,

    val keyword: String,

    val location: String,

    val newSinceTimestamp: Long,

    val lastAccessTimestamp: Long
) {

    // A timestamp of 0 stands for no value
    private fun toNullableLong(timestamp: Long): Long? = if (timestamp == 0L) null else timestamp

    @delegate:Ignore val lastAccessInstant: Instant? by lazy {
        toNullableLong(lastAccessTimestamp)?.let { Instant.ofEpochSecond(it) }
    }

    @delegate:Ignore val newSinceInstant: Instant? by lazy {
        toNullableLong(newSinceTimestamp)?.let { Instant.ofEpochSecond(it) }
    }

    /**
     * Equality covers all five fields, so two rows with the same key but different timestamps are
     * unequal. hashCode uses the same fields so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RecentSearchEntity) return false

        if (siteId != other.siteId) return false
        if (keyword != other.keyword) return false
        if (location != other.location) return false

        if (newSinceTimestamp != other.newSinceTimestamp) return false
        if (lastAccessTimestamp != other.lastAccessTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = siteId.hashCode()

        result = 31 * result + keyword.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + newSinceTimestamp.hashCode()
        result = 31 * result + lastAccessTimestamp.hashCode()

        return result
    }

    override fun toString(): String {
        return "RecentSearchEntity(" +
                "siteId=$siteId, " +
                "keyword=$keyword, " +
                "location=$location, " +
                "newSinceTimestamp=$newSinceTimestamp, " +
                "lastAccessTimestamp=$lastAccessTimestamp)"
    }
}
