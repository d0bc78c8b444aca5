/*
 * Holds three composable lambdas in a single object, each built once when the object initializes
 * and then reused. scaffoldLambda renders OnBoardingSearchLocationScaffold with a fixed
 * SearchLocationViewState plus separate keyword and location strings, and every callback it passes
 * is empty. searchIconLambda draws the location drawable, labelled with the search action string.
 * searchButtonLambda draws the search label and can only run with a RowScope receiver. No state is
 * shared between the three.
 */
package onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R
import o5.g_2
import app.snackbar.TextField
import app.viewstate.SearchLocationViewState

internal object OnBoardingSearchLocationsSingletons {
    /**
     * The view state holds fourteen fixed location strings and a TextField with a default state
     * and no errors, with isInputVisible set to true; each composition builds these objects anew.
     */
    val scaffoldLambda: @Composable () -> Unit =
            @Composable {
                // keyword and location go to the scaffold beside the view state, not inside it;
                // onAddLocationClick and onLaterClick do nothing, as do the view state's four
                // handlers and the TextField's three callbacks.
                OnBoardingSearchLocationScaffold(
                    viewState = SearchLocationViewState(
                        country = Country.au.nameRes,
                        isInputVisible = true,
                        text = TextField(
                            state = TextField.State(),
                            callbacks = TextField.Callbacks(
                                onClickleareButton = { },
                                onValueChange = {},
                                onDone = {},
                            ),
                            errors = listOf()
                        ),
                        locations = listOf(
                            "Sydney NSW",
                            "Sydney North Shore NSW",
                            "Sydney Western Suburbs NSW",
                            "Sydney Northern Suburbs NSW",
                            "Sydney Hills District NSW",
                            "Sydney Eastern Suburbs NSW",
                            "Sydney Northern Beaches NSW",
                            "Sydney Inner West NSW",
                            "Sydney Southern Suburbs NSW",
                            "Sydney CBD NSW",
                            "Sydney Sutherland Shire NSW",
                            "Sydney Parramatta NSW",
                            "Sydney Upper North Shore NSW",
                            "Sydney St George NSW",
                        ),
                        onSuggestLocationClick = { },
                        onSearchLocationForm = { },
                        onSkipLocation = { },
                        onLoginButtonClick = { },
                    ),
                    keyword = "Plumber",
                    location = "Bondi NSW",
                    paddingValues = g_2(),
                    onAddLocationClick = { },
                    onLaterClick = { },
                )
            }
    /**
     * Draws R.drawable.ic_location through painterResource rather than a vector from Icons, yet
     * uses R.string.action_search as its description; 3.dp on each side adds 6.dp of width.
     */
    val searchIconLambda: @Composable () -> Unit =
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = stringResource(id = R.string.action_search),
                    modifier = Modifier.padding(horizontal = 3.dp),
                )
            }


    /**
     * Shows only the R.string.action_search text, the same resource the icon uses for its content
     * description.
     */
    val searchButtonLambda: @Composable RowScope.() -> Unit =
            @Composable {
                Text(text = stringResource(id = R.string.action_search))
            }
}
