package app.viewmodel

/**
 * Implementation of modifiable [ViewModelExtras].
 *
 * @param initialExtras Elements from [initialExtras] will be copied during initialization
 */
class MutableViewModelExtras(
        initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras
) : ViewModelExtras() {

    init {
        // Copies the entries once, at construction. Later changes to initialExtras are not seen
        // here, but the stored values are shared, not cloned.
        this.extras.putAll(initialExtras.extras)
    }

    /**
     * Maps the given `value` with the given `key`. If the map previously contained a mapping for
     * the `key`, the old value is replaced by the specified value.
     */
    fun <T> set(key: ExtrasKey<T>, value: T) {
        extras[key] = value
    }

    /**
     * Retrieve value mapped to the given `key`
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ExtrasKey<T>): T? {
        // Returns null when the key is absent. set ties each value's type to its key's T.
        return extras[key] as T?
    }
}
