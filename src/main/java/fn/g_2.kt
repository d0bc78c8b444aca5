/*
 * Named one-argument function with a get operator and a nested a_2 from k.
 */
package fn

interface g_2<in T, out V> : i_2<V>, (T) -> V {

    fun k(): a_2<T, V>

    operator fun get(value: T): V

    interface a_2<in T, out V> : d_2<V>, (T) -> V
}
