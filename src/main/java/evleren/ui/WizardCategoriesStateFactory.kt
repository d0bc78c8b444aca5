/*
 * Derives category-wizard states from the view model's current uiState by copying it. The one
 * exception is withLocation, which builds a fresh state with the location fixed into its continue
 * callback. Category rows call back with their list index, and setCategorySelected uses that same
 * index to flip one row's flag.
 */
package evleren.ui

import com.dorvodex.android.features.evleren.presentation.viewmodel.WizardCategoriesViewModel
import evleren.view.CategoryViewState
import evleren.view.FilterViewState
import javax.inject.Inject

class WizardCategoriesStateFactory @Inject constructor() {

    fun noCategoryState(
        viewModel: WizardCategoriesViewModel
    ): CategoryViewState {
        // Only the error flag changes. Categories and callbacks stay as they were.
        return viewModel.uiState.copy(hasError = true)
    }

    fun withCategories(
        viewModel: WizardCategoriesViewModel
    ): CategoryViewState {
        val state = viewModel.uiState
        return state.copy(
            categories = viewModel.getCategories().mapIndexed { index, category ->
                FilterViewState(
                    category = category,
                    isSelected = false,
                    onSelectionChanged = { isSelected ->
                        viewModel.onCategorySelected(index, isSelected)
                    }
                )
            },
            hasError = false
        )
    }

    fun withLocation(
        viewModel: WizardCategoriesViewModel,
        location: String
    ): CategoryViewState {
        // Starts over instead of copying, so it drops any categories and selections. The location
        // string is captured in onContinue and sent on when the user continues.
        return CategoryViewState(
            categories = emptyList(),
            hasError = false,
            onClear = viewModel::clearSelections,
            onContinue = { viewModel.onContinue(location) },
            onNoMatch = viewModel::onSkip,
            onGoBack = viewModel::onBack
        )
    }

    fun setCategorySelected(
        viewModel: WizardCategoriesViewModel,
        categoryIndex: Int,
        isSelected: Boolean
    ): CategoryViewState {
        val state = viewModel.uiState
        return state.copy(
            categories = viewModel.uiState.categories.mapIndexed { i, category ->
                if (i == categoryIndex) category.copy(isSelected = isSelected) else category
            }
        )
    }

}
