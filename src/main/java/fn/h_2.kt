/*
 * Named two-argument function with J0 and a nested two-argument a_2 from k.
 */
package fn

interface h_2<in D, in E, out V> : i_2<V>, (D, E) -> V {

    fun k(): a_2<D, E, V>

    fun J0(first: D, second: E): V

    interface a_2<in D, in E, out V> : d_2<V>, (D, E) -> V
}
