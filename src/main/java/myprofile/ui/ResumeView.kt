/*
 * Renders the resume part of the quick-apply form: a label, then one of three layouts chosen by
 * the ResumeViewState subtype, each followed by the accepted file types and size limit. The
 * composables keep no state of their own. Every user action (cancel, retry, upload) is a callback
 * read from the state object, so the caller moves between layouts by supplying a different state.
 * Error text and the retry icon appear only when the state carries a string resource id.
 */
package myprofile.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.containerFor
import com.dorvodex.android.sgjobsdb.R
import ui.component.SecondaryButton

/**
 * Entry point for the section. The label is always drawn, and the rest depends on the state passed
 * in.
 */
@Composable
fun drawResumeSection(modifier: Modifier, resumeViewState: ResumeViewState) {
    Text(
        modifier = modifier.padding(bottom = 4.dp),
        text = stringResource(R.string.quickApply_resume_label),
        style = AppTypography.withFontStyleD(MaterialTheme.typography.body1),
    )
    // Each of the three subtypes maps to exactly one draw function, and each of those functions
    // appends the constraints hint itself.
    when (resumeViewState) {
        is ResumeViewState.UploadingInProgress -> drawUploadInProgress(modifier, resumeViewState)
        is ResumeViewState.AttemptedFileUpload -> drawUploaded(modifier, resumeViewState)
        is ResumeViewState.NoFileUploaded -> drawNotUploaded(modifier, resumeViewState)
    }
}

@Composable
fun drawUploadInProgress(modifier: Modifier, state: ResumeViewState.UploadingInProgress) {
    // SpaceBetween pins the spinner to the start and the close button to the end of the fixed 48dp
    // row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp, 24.dp),
            color = MaterialTheme.colors.onSurface
        )
        // Weight 1f lets the filename take all width left between the spinner and the close
        // button, so a long name cannot push the button out of the row.
        Text(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(weight = 1f),
            text = state.filename,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1,
        )
        // The click is forwarded unchanged to the state's cancelUpload callback; the row stays
        // until the caller supplies a new state.
        IconButton(
            content = ResumeComposables.closeLambda,
            onClick = state.cancelUpload, // cancel upload
        )
    }
    drawFileConstraints(modifier)
}

@Composable
fun drawUploaded(modifier: Modifier, state: ResumeViewState.AttemptedFileUpload) {
    // No horizontal arrangement is set, so the retry icon sits directly after the filename rather
    // than at the row's end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.filename,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1,
        )
        // A non-null errorMsgId marks the upload as failed. Only then is a retry offered, using
        // the retryUpload callback, whose default does nothing.
        if (state.errorMsgId != null) {
            IconButton(
                content = ResumeComposables.iconLambda,
                onClick = state.retryUpload, // retry upload
            )
        }
    }
    // Zeroing the start and top padding lines the button text up with the filename above it.
    TextButton(
        contentPadding = PaddingValues(start = 0.dp, top = 0.dp),
        content = ResumeComposables.uploadButtonLambda,
        onClick = state.uploadNewFile, // upload new file
    )
    drawFileConstraints(modifier)
    // The same error message also appears below the constraints hint, in the theme's error colour.
    if (state.errorMsgId != null) {
        Text(
            modifier = modifier,
            text = stringResource(state.errorMsgId),
            style = AppTypography.withFontStyleD(MaterialTheme.typography.body2),
            color = MaterialTheme.colors.error
        )
    }
}

@Composable
fun drawNotUploaded(modifier: Modifier, state: ResumeViewState.NoFileUploaded) {
    // The end padding comes before fillMaxWidth, so the button fills the width minus 144dp instead
    // of spanning the full row.
    SecondaryButton(
        modifier = modifier
            .height(48.dp)
            .padding(end = 144.dp)
            .fillMaxWidth(),
        content = ResumeComposables.secondaryButtonLambda,
        onClick = state.onUploadFile, // upload file
    )
    drawFileConstraints(modifier)
    // When there is no file yet, the error is the only feedback, since this layout has no filename
    // or retry icon.
    if (state.errorMsgId != null) {
        Text(
            modifier = modifier,
            text = stringResource(state.errorMsgId),
            style = AppTypography.withFontStyleD(MaterialTheme.typography.body2),
            color = MaterialTheme.colors.error
        )
    }
}

@Composable
private fun drawFileConstraints(modifier: Modifier) {
    // A Spacer with only bottom padding adds an 8dp vertical gap above the hint.
    Spacer(modifier = Modifier.padding(bottom = 8.dp))
    // Labels come from string resources and are bold. The values are literal text in normal
    // weight, so they read the same in every locale.
    Text(
        buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.quickApply_resume_fileTypes))
            }
            append(" ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                append(".pdf, .doc, .docx")
            }
            // Two tabs keep the file-types pair and the size pair apart on one line.
            append("\t\t")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.quickApply_resume_maxFileSize))
            }
            append(" ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                append("5MB")
            }
        },
        modifier = modifier,
        style = MaterialTheme.typography.body2,
        color = containerFor(MaterialTheme.colors),
    )
}
