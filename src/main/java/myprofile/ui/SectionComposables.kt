/*
 * Provides a composable lambda that draws a full-width, horizontally centered sign-out label with
 * a divider above and below it.
 */
package myprofile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import widget.Divider

object SectionComposables {
  val sectionLambda: @Composable ()->Unit = lambda@ {
    Column(modifier = Modifier
            .fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Divider()
      // The 12dp padding on every side keeps the label clear of both dividers, and its colour
      // comes from a TextStyle holding the theme's primary colour rather than from the color
      // parameter.
      Text(
              stringResource(R.string.sign_out),
              modifier = Modifier.padding(12.dp),
              style = TextStyle(color = MaterialTheme.colors.primary),)
      Divider()
    }
  }
}
