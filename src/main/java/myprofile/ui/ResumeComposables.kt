/*
 * Holds reusable composable lambdas for the resume screen as object properties, so callers pass
 * the same stored instances as slot content instead of writing new lambdas. The two with a
 * RowScope receiver suit row-based slots, such as a button's content, and lay out their children
 * side by side.
 */
package myprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.iconTint
import com.dorvodex.android.sgjobsdb.R

object ResumeComposables {
  val iconLambda: @Composable ()->Unit = lambda@ {
    // The null content description gives the image no accessibility text, so screen readers treat
    // it as decoration.
    Image(painterResource(R.drawable.ic_iconretry), null)
  }

  val uploadButtonLambda: @Composable RowScope.()->Unit = lambda@ {
    Icon(
      painterResource(R.drawable.ic_download),
      null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colors.iconTint
    )
    // The 12dp gap separates the 24dp icon from the label, and both use iconTint so they match.
    Spacer(Modifier.width(12.dp))
    Text(
      text = stringResource(R.string.quickApply_resume_uploadDifferentFile_button),
      color = MaterialTheme.colors.iconTint,
      style = MaterialTheme.typography.button
    )
  }

  val secondaryButtonLambda: @Composable RowScope.()->Unit = lambda@ {
    Text(text = stringResource(R.string.quickApply_resume_uploadFile_button))
  }

  val closeLambda: @Composable ()->Unit = lambda@ {
    Icon(
      painterResource(R.drawable.ic_close),
      null,
      tint = MaterialTheme.colors.primary
    )
  }

}
