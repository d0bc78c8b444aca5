/*
 * Named zero-argument function type whose result is also reachable through get.
 */
package fn

interface f_2<out V> : i_2<V>, () -> V {

    fun get(): V

}
