/*
 * Shared formatter rendering dates as full month name, two-digit day and four-digit year.
 */
package myprofile

import java.time.format.DateTimeFormatter

val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
