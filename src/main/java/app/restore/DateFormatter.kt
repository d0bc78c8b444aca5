package app.restore

import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object DateFormatter {
    /**
     * Formats the date of [instant] in the system zone, in the configuration's first locale; the
     * long style spells out the month.
     */
    fun format(instant: Instant, configuration: Configuration, longStyle: Boolean): String {
        val locale = ConfigurationCompat.getLocales(configuration)[0] ?: Locale.getDefault()
        return DateTimeFormatter.ofLocalizedDate(if (longStyle) FormatStyle.LONG else FormatStyle.MEDIUM)
            .withLocale(locale)
            .format(instant.atZone(ZoneId.systemDefault()))
    }
}
