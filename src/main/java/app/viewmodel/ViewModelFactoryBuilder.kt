package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Builder like class for [InitializerViewModelFactory].
 */
class ViewModelFactoryBuilder {

    /**
     * Order matters: when a class is added twice, the factory uses the later initializer. build
     * copies this list, so later additions do not change a factory that was already built.
     */
    private val initializers = mutableListOf<Initializer<*>>()

    /**
     * Adds new ViewModel initializer to the factory
     * @param clazz [KClass] of initialized ViewModel
     * @param initializer Lambda which describes how the ViewModel should be created
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (ViewModelExtras) -> T) {
        // Stores the Java Class because the factory matches on the Class passed to create.
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * Creates new [InitializerViewModelFactory] and initializes it with all
     * ViewModels initializers that were added
     */
    fun build(): ViewModelProvider.Factory = InitializerViewModelFactory(*initializers.toTypedArray())
}
