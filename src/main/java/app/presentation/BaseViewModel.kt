package app.presentation

import androidx.lifecycle.ViewModel
import pl.a_2

abstract class BaseViewModel : ViewModel() {
    private val comp = a_2()

    override fun onCleared() {
        // comp is released before the ViewModel's own cleanup in super.onCleared().
        comp.e()
        super.onCleared()
    }
}
