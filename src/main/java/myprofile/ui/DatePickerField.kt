/*
 * Shows a labelled, read-only text field holding a date string and lets the user choose a date
 * with the platform DatePickerDialog. The incoming value is parsed with the given formatter to set
 * the dialog's starting day. A picked date goes back through onDateChanged, and the close icon
 * sends null to clear it. The caller owns the value and must pass back a new formatted string for
 * the field to change.
 */
package myprofile.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.primaryButtonBackground
import app.theme.toLabelStyle
import com.dorvodex.android.sgjobsdb.R
import myprofile.dateFormatter
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun DatePicker(
        modifier: Modifier,
        label: String,
        value: String,
        onDateChanged: (LocalDate?) -> Unit = EmptyDateCallback,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        formatter: DateTimeFormatter = dateFormatter,
        clock: Clock = Clock.systemUTC()
) {
  // A blank value opens the dialog on today's date; a non-blank value that does not match the
  // formatter makes parse throw a DateTimeParseException.
  val date =
          if (value.isBlank()) LocalDate.now() else LocalDate.parse(value, formatter)

  // These colors are used only to draw the text in its enabled colour, because the field itself is
  // disabled.
  val colors = TextFieldDefaults.textFieldColors()
  val context = LocalContext.current

  // The dialog counts months from zero, so a stored March (monthValue 3) opens as 2, and a picked
  // 2 comes back as March. The dialog is built again on every recomposition.
  val datePickerDialog =
          DatePickerDialog(
                  context,
                  { _: DatePicker, year: Int, month: Int, day: Int ->
                    onDateChanged(LocalDate.of(year, month + 1, day))
                  },
                  date.year,
                  date.monthValue - 1,
                  date.dayOfMonth
          )

  // maxDate is in epoch milliseconds, so days after the clock's current instant cannot be picked;
  // a fixed Clock pins this limit.
  datePickerDialog.datePicker.maxDate = clock.millis()

  val trailingIcon = @Composable {
    // A non-empty value gets a clickable close icon that clears the date; otherwise a calendar
    // icon is shown that does nothing when clicked.
    if (value.isNotEmpty()) {
      Image(
              painter = painterResource(R.drawable.ic_close),
              contentDescription = null,
              modifier = Modifier.clickable(onClick = { onDateChanged(null) }),
              colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryButtonBackground)
      )
    } else {
      Image(
              painter = painterResource(R.drawable.ic_calendar),
              contentDescription = null,
              colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryButtonBackground)
      )
    }
  }

  Column(Modifier, verticalArrangement = Arrangement.Top) {
    Text(
            text = label,
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.h3.toLabelStyle()
    )
    // The field itself is disabled; a click on it opens the date picker dialog instead.
    TextField(
            value = value,
            onValueChange = EmptyStringCallback,
            modifier =
                    modifier
                            .padding(end = 0.dp)
                            .widthIn(min = 184.dp)
                            .clickable(onClick = { datePickerDialog.show() }),
            enabled = false,
            textStyle = TextStyle.Default.copy(color = colors.textColor(enabled = true).value),
            trailingIcon = trailingIcon,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true
    )
  }
}
