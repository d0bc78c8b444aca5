/*
 * Describes one choice by string resource ids; only the title is required, while the tag and
 * description are optional.
 */
package myprofile.ui

import androidx.annotation.StringRes

data class ChoiceViewState(
    @StringRes val title: Int,
    @StringRes val titleArguments: List<Int> = emptyList(),
    @StringRes val titleTag: Int? = null,
    @StringRes val description: Int? = null
)
