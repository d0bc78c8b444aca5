/*
 * Holds the composable pieces of the category-selection wizard screen as fixed lambda values: an
 * empty toolbar slot, the clear and continue labels, a no-match message, and a renderer that turns
 * one FilterViewState into a toggleButton. categoryListLambda builds seven sample FilterViewState
 * entries with ids id1 to id7. Only id4 is selected and every callback is a no-op. It passes them
 * to selectCategories inside a CategoryViewState, with empty PaddingValues.
 */
package evleren.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.search.model.Category
import app.theme.containerFor
import com.dorvodex.android.sgjobsdb.R

/**
 * These are vals on an object, so each lambda is created once, when the object is first accessed.
 * The same instance is handed out on every use, and callers can pass these as slot content without
 * building a new lambda on each composition.
 */
internal object WizardSelectCategorySingletons {
    /**
     * Empty slot content: invoking it emits nothing into the RowScope.
     */
    val toolbarLambda: @Composable RowScope.() -> Unit = {}

    /**
     * The text colour comes from containerFor applied to the current MaterialTheme colors, so it
     * follows whichever theme is active.
     */
    val clearButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.evleRen_wizard_categories_clear),
            color = containerFor(MaterialTheme.colors),
            style = MaterialTheme.typography.d(),
        )
    }

    /**
     * State and modifier arrive as parameters rather than being captured, so this one shared
     * lambda serves every list item. The visible label is resolved from category.nameRes, not
     * category.name. The selection flag and onSelectionChanged go unchanged to toggleButton, so a
     * toggle reaches whatever callback that item's state carries.
     */
    val categoryItemLambda: @Composable (FilterViewState, Modifier) -> Unit =
        { filterViewState, itemModifier ->
            toggleButton(
                itemModifier,
                stringResource(filterViewState.category.nameRes),
                filterViewState.isSelected,
                filterViewState.onSelectionChanged,
            )
        }

    /**
     * Uses the default Text colour and style, unlike the clear and no-match texts.
     */
    val continueButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.evleRen_wizard_categories_continue),
        )
    }

    /**
     * Shares the clear label's colour and typography call and adds TextAlign.a() alignment.
     */
    val noMatchLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.evleRen_wizard_categories_nomatch),
            color = containerFor(MaterialTheme.colors),
            textAlign = TextAlign.a(),
            style = MaterialTheme.typography.d(),
        )
    }

    // Preview content with sample categories
    val categoryListLambda: @Composable () -> Unit = {
        val list = listOf(
            FilterViewState(
                category = Category(
                    categoryId = "id1",
                    nameRes = R.string.evleRen_wizard_categories_cleaning_services,
                    name = "Hospitality",
                    teemKey = "tk0",
                ),
                isSelected = false,
                onSelectionChanged = {},
            ),
            FilterViewState(
                category = Category(
                    categoryId = "id2",
                    nameRes = R.string.evleRen_wizard_categories_cleaning_services,
                    name = "Administration",
                    teemKey = "tk1",
                ),
                isSelected = false,
                onSelectionChanged = {},
            ),
            FilterViewState(
                category = Category(
                    categoryId = "id3",
                    nameRes = R.string.evleRen_wizard_categories_cleaning_services,
                    name = "Retail",
                    teemKey = "tk2",
                ),
                isSelected = false,
                onSelectionChanged = {},
            ),
            FilterViewState(
                category = Category(
                    categoryId = "id4",
                    nameRes = R.string.evleRen_wizard_categories_cleaning_services,
                    name = "Trade",
                    teemKey = "tk3",
                ),
                isSelected = true,
                onSelectionChanged = {},
            ),
            FilterViewState(
                category = Category(
                    categoryId = "id5",
                    nameRes = R.string.evleRen_wizard_categories_cleaning_services,
                    name = "Labourer",
                    teemKey = "tk4",
                ),
                isSelected = false,
                onSelectionChanged = {},
            ),
            FilterViewState(
                category = Category(
                    categoryId = "id6",
                    nameRes = R.string.evleRen_wizard_categories_cleaning_services,
                    name = "Nurse",
                    teemKey = "tk5",
                ),
                isSelected = false,
                onSelectionChanged = {},
            ),
            FilterViewState(
                category = Category(
                    categoryId = "id7",
                    nameRes = R.string.evleRen_wizard_categories_cleaning_services,
                    name = "Truck driver",
                    teemKey = "tk6",
                ),
                isSelected = false,
                onSelectionChanged = {},
            ),
        )
        selectCategories(
            CategoryViewState(
                categories = list,
                isNextEnabled = true,
                onNextClicked = {},
                toolbarDismissListener = {},
                onClear = {},
                onBackPressed = {},
            ),
            PaddingValues(),
        )
    }
}
