/*
 * Holds three composable lambdas as fields of one object, so each is created once when the object
 * initializes and is then reused by every caller. scaffoldLambda renders
 * OnBoardingSearchKeywordsScaffold with a fixed SearchViewState.SearchKeywords, and every callback
 * in it is empty, so taps and edits reach no handler. searchButtonLambda draws a search icon.
 * nextButtonLambda draws a text label and, as a RowScope extension, can only run inside a
 * RowScope. The lambdas share no state and need no call order.
 */
package onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R
import o5.g_2
import app.snackbar.TextField
import app.viewstate.PopularKeyword
import app.viewstate.SearchViewState

internal object OnBoardingSearchKeywordsSingletons {
    /**
     * The view state is built inside the lambda body, so each composition constructs a new
     * SearchKeywords, with a TextField holding a default TextField.State and an empty error list,
     * and fifteen fixed PopularKeyword entries.
     */
    val scaffoldLambda: @Composable () -> Unit =
            @Composable {
                // searchKeywordsForm takes an Int and a String and ignores both, like
                // onSearchClick, onLoginButtonClick and the three TextField callbacks;
                // paddingValues comes from g_2().
                OnBoardingSearchKeywordsScaffold(
                    viewState = SearchViewState.SearchKeywords(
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
                        popularKeywords = listOf(
                            PopularKeyword("Popular 1"),
                            PopularKeyword("Popular 2"),
                            PopularKeyword("Popular 3"),
                            PopularKeyword("Popular 4"),
                            PopularKeyword("Popular 5"),
                            PopularKeyword("Popular 6"),
                            PopularKeyword("Popular 7"),
                            PopularKeyword("Popular 8"),
                            PopularKeyword("Popular 9"),
                            PopularKeyword("Popular 10"),
                            PopularKeyword("Popular 11"),
                            PopularKeyword("Popular 12"),
                            PopularKeyword("Popular 13"),
                            PopularKeyword("Popular 14"),
                            PopularKeyword("Popular 15"),
                        ),
                        searchKeywordsForm = { _: Int, _: String -> },
                        onSearchClick = { },
                        onLoginButtonClick = {}
                    ),
                    paddingValues = g_2()
                )
            }

    /**
     * The content description comes from R.string.action_search, so accessibility services read
     * that string; horizontal padding of 3.dp on each side widens the icon by 6.dp in total.
     */
    val searchButtonLambda: @Composable () -> Unit =
            @Composable {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = stringResource(id = R.string.action_search),
                    modifier = Modifier.padding(horizontal = 3.dp),
                )
            }

    /**
     * The RowScope receiver lets this lambda be passed where a RowScope content slot is expected;
     * it only shows the R.string.action_next text.
     */
    val nextButtonLambda: @Composable RowScope.() -> Unit =
            @Composable {
                Text(text = stringResource(id = R.string.action_next))
            }
}
