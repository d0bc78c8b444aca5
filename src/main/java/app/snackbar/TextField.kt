package app.snackbar

import location.suggestions.MatchingSuggestion

/**
 * State, callbacks and suggestions of a text field.
 *
 * @param callbacks Receiver of callbacks. Contains listener functions for value, focus and selection changes
 */
data class TextField(
        val state: State,
        val callbacks: Callbacks,
        val suggestions: List<MatchingSuggestion> = emptyList()
) {

    data class State(
            val value: String = "",
            val errorMessageResId: Int? = null,
            val loading: Boolean = false,
            val showAttribution: Boolean = false
    )

    /**
     * Only onValueChanged is required. The other callbacks default to doing nothing.
     */
    data class Callbacks(
            val onValueChanged: (newValue: String) -> Unit,
            val onFocus: () -> Unit = {},
            val onFocusLost: () -> Unit = {},
            val onValueSelected: (value: Any) -> Unit = {},
    )

    /**
     * Builds a plain field with no error, not loading, no attribution and no suggestions.
     */
    constructor(value: String, callbacks: Callbacks) : this(State(value), callbacks)
}
