/*
 * Builds a full-screen placeholder for when there is nothing to show. It stacks an icon, a title,
 * a centred message and a full-width button in one column, starting from the top. Texts come from
 * string resource ids, and colours and styles come from theme extensions. The button label comes
 * from EmptyScreenComposables, so each caller supplies only the resources and the click action.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.component.PrimaryButton
import theme.messageStyle
import theme.subtitleColor
import theme.titleColor
import theme.titleStyle

/**
 * Every parameter except the callback is an Android resource id, and each id is resolved during
 * composition, so an id that does not exist throws a not-found error there.
 */
@Composable
fun EmptyScreen(iconResId: Int, titleResId: Int, messageResId: Int, doOnSearchJob: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // skip it.
        Image(
            painterResource(iconResId),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(48.dp))

        Text(
            text = stringResource(titleResId),
            color = MaterialTheme.colors.titleColor,
            style = MaterialTheme.typography.body2.titleStyle(),
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(messageResId),
            color = MaterialTheme.colors.subtitleColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2.messageStyle(),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // doOnSearchJob is passed straight through as the click handler; with 8dp of vertical
        // padding on each side and a height of 48dp, the button takes 64dp in all.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .height(48.dp),
            onClick =  doOnSearchJob,
            content = EmptyScreenComposables.emptyScreenButtonContent
        )
    }
}
