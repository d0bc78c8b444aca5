/*
 * A no-op date callback, the default onDateChanged of DatePicker.
 */
package myprofile.ui

import java.time.LocalDate

object EmptyDateCallback : (LocalDate?) -> Unit {
  override fun invoke(date: LocalDate?) {}
}
