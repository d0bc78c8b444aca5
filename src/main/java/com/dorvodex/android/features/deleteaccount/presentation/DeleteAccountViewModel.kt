/*
 * Keeps the delete-account screen state in Compose state and sends one-off navigation through a
 * separate LiveData of Effect. Typing updates the entered text and enables the button only on an
 * exact match, showConfirmation and hideConfirmation toggle the dialog, and onDeleteConfirmed
 * collects the use case's results and maps each one to a new state. Every method except clearError
 * casts the state to EnterTextToDelete, so they throw ClassCastException if called once the state
 * is Deleted.
 */
package com.dorvodex.android.features.deleteaccount.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.Result
import app.presentation.SingleEventLiveData
import app.search.domain.StringResolver
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import deleteaccount.DeleteAccountUseCase
import retrofit2.HttpException

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val deleteAccount: DeleteAccountUseCase,
    private val resources: StringResolver
) : ViewModel() {

    /**
     * Starts on text entry with empty text, no error, the button disabled and no dialog.
     */
    private val _state = mutableStateOf<ViewState>(ViewState.EnterTextToDelete())
    val state: ViewState
        get() = _state.value
    /**
     * CloseScreen is emitted here as an event rather than held in the screen state.
     */
    private val events = SingleEventLiveData<Effect>()
    val effect: LiveData<Effect>
        get() = events

    private fun setState(value: ViewState) {
        _state.value = value
    }

    fun hideConfirmation() {
        val enterTextToDelete = state as ViewState.EnterTextToDelete
        setState(enterTextToDelete.copy(isConfirmationDialogShowing = false))
    }

    fun showConfirmation() {
        val enterTextToDelete = state as ViewState.EnterTextToDelete
        setState(enterTextToDelete.copy(isConfirmationDialogShowing = true))
    }

    fun onDeleteConfirmed() {
        viewModelScope.launch {
            deleteAccount.execute().collect { result ->
                when (result) {
                    is Result.Error -> {
                        // A 401 from the server closes the screen and leaves the state untouched;
                        // any other error returns to text entry with the failure message.
                        if (result.cause is HttpException && result.cause.code() == 401) {
                            events.setValue(Effect.CloseScreen)
                        } else {
                            // Built with the constructor rather than copy, so
                            // isConfirmationDialogShowing falls back to its false default and the
                            // dialog closes.
                            val enterTextToDelete = state as ViewState.EnterTextToDelete
                            setState(
                                ViewState.EnterTextToDelete(
                                    enteredText = enterTextToDelete.enteredText,
                                    errorMessageResId = R.string.delete_failed_message,
                                    isButtonEnabled = enterTextToDelete.isButtonEnabled,
                                    isLoading = false,
                                )
                            )
                        }
                    }

                    is Result.Success -> {
                        // Success keeps the entered text but shows loading and closes the dialog;
                        // the switch to Deleted comes only with Loaded.
                        val enterTextToDelete = state as ViewState.EnterTextToDelete
                        setState(
                            enterTextToDelete.copy(
                                isLoading = true,
                                isConfirmationDialogShowing = false
                            )
                        )
                    }

                    is Result.Loaded -> setState(ViewState.Deleted)
                }
            }
        }
    }

    sealed class Effect {
        object CloseScreen : Effect()
    }

    sealed class ViewState {
        data class EnterTextToDelete(
            val enteredText: String = "",
            val errorMessageResId: Int? = null,
            val isButtonEnabled: Boolean = false,
            val isLoading: Boolean = false,
            val isConfirmationDialogShowing: Boolean = false
        ) : ViewState()

        object Deleted : ViewState()
    }

    fun clearError() {
        // A safe cast, so this call does nothing once the state is Deleted.
        val enterTextToDelete = state as? ViewState.EnterTextToDelete
        enterTextToDelete?.let {
            setState(it.copy(errorMessageResId = null))
        }
    }


    fun onTextChanged(newValue: String) {
        val enterTextToDelete = state as ViewState.EnterTextToDelete
        // Matching is exact and case-sensitive, so an extra space or different letter case keeps
        // the button disabled; any error message shown is left in place.
        setState(
            enterTextToDelete.copy(
                enteredText = newValue,
                isButtonEnabled = newValue == resources.getString(R.string.delete_input_expected_value)
            )
        )
    }
}
