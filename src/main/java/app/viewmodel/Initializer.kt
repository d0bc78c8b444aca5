package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Pairs a ViewModel class with the initializer that creates it, for use by
 * [InitializerViewModelFactory].
 */
class Initializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (ViewModelExtras) -> T
)
