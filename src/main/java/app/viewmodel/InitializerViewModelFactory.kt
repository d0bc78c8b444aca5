package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Implementation of [ViewModelProvider.Factory] that creates ViewModels by the class using one of
 * this factory initializers.
 *
 * @param initializers Each of them includes pair of ViewModel class and its initializer
 */
class InitializerViewModelFactory(
        private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given `Class` using the last initializer registered for it.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param <T>        The type parameter for the ViewModel.
     * @return a newly created ViewModel
     * @exception IllegalArgumentException when no initializer was specified for building given class
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        var viewModel: T? = null
        @Suppress("UNCHECKED_CAST")
        initializers.forEach {
            // Compares classes exactly, so an initializer registered for a superclass is not used
            // for a subclass.
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer.invoke(extras) as? T
            }
        }
        // Throws IllegalArgumentException when no registered class equals modelClass.
        return requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
    }
}
