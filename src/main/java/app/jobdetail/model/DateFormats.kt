/*
 * Shared formatter that renders and parses dates as year-month-day text.
 */
package app.jobdetail.model

import java.time.format.DateTimeFormatter

val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
