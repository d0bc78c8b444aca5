/*
 * Draws a header above a row of three circular sign-in buttons, each with a colour, an icon and a
 * label. SignInOptionsView sets out the header and row and passes each provider's resources and
 * click callback to ThumbIconButton. ThumbIconButton draws an elevated 48dp circle holding a
 * clickable icon, with a label beneath it. Neither function keeps state, so every click goes
 * straight to the caller's lambdas.
 */
package app.auth.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R

/**
 * The modifier applies only to the outer Column. The first button's label comes from the caller,
 * while the other two labels are fixed string resources.
 */
@Composable
fun SignInOptionsView(
    modifier: Modifier = Modifier,
    @StringRes headerTextRes: Int,
    @StringRes joraLabelRes: Int,
    onJoraClicked: () -> Unit,
    onFacebookSignInClicked: () -> Unit,
    onGoogleSignInClicked: () -> Unit
) {
    Column(
        modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(headerTextRes),
            style = MaterialTheme.typography.h6
        )

        // The row fills the width, so SpaceEvenly leaves equal gaps before, between and after the
        // three buttons.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ThumbIconButton(
                color = Color.LightGray,
                iconRes = R.drawable.ic_app_account_logo,
                labelRes = joraLabelRes,
                onClicked = onJoraClicked
            )
            // These callbacks are wrapped in new lambdas that call the caller's function when the
            // button is clicked.
            ThumbIconButton(
                color = Color(0xFF3B5998),
                iconRes = R.drawable.ic_facebook,
                labelRes = R.string.facebook,
                onClicked = { onFacebookSignInClicked() }
            )
            ThumbIconButton(
                color = Color.White,
                iconRes = R.drawable.ic_google,
                labelRes = R.string.google,
                onClicked = { onGoogleSignInClicked() }
            )
        }
    }
}

@Composable
fun ThumbIconButton(
    modifier: Modifier = Modifier,
    color: Color,
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    onClicked: () -> Unit
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            // Surface and IconButton share the 48dp size and CircleShape, so the elevation shadow
            // follows the same circle as the coloured background.
            Surface(
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                elevation = 8.dp
            ) {
                IconButton(
                    onClick = onClicked,
                    modifier = Modifier
                        .size(48.dp)
                        .background(color, shape = CircleShape)
                ) {
                    // With contentDescription null, accessibility services give the icon no name
                    // of its own. The label Text below supplies the readable name.
                    Image(painter = painterResource(id = iconRes), contentDescription = null)
                }
            }
        }
        // The label sits outside the Box, 8dp below the circle.
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.subtitle1
        )
    }
}
