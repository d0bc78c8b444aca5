package app.viewmodel

/**
 * This class is meant to be a collection of extras that can be passed into
 * [ViewModelProvider.Factory.create] by [ViewModelProvider].
 *
 * This map can store object of any class with keys of type [ExtrasKey]
 */
abstract class ViewModelExtras {
    /**
     * Internal so that MutableViewModelExtras can copy another instance's entries. This base class
     * never writes to the map.
     */
    internal val extras = mutableMapOf<ExtrasKey<*>, Any?>()

    /**
     * Retrieve value mapped to the given `key`
     */
    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    /**
     * The key for the element in [ViewModelExtras]
     *
     * Implement this interface on your keys if you need a type safe way to get a value from extras
     */
    interface ExtrasKey<T>

    /**
     * Default implementation of [ViewModelExtras] that doesn't contain any extras
     */
    object EmptyExtras : ViewModelExtras() {

        // Returns null for every key. Its map stays empty, so copying it adds nothing.
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
