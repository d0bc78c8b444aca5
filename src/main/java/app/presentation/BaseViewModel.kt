/*
 * Base view model that disposes its composite disposable when the view model is cleared.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    private val comp = CompositeDisposable()

    override fun onCleared() {
        comp.dispose()
        super.onCleared()
    }
}
