/*
 * Joins the one-argument g_2 with i_2 into one interface.
 */
package fn

interface e_2<in T, out V> : g_2<T, V>, i_2<V>
