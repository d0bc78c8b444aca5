/*
 * Result-typed subtype of a_2 that e_2, f_2, g_2 and h_2 extend.
 */
package fn

interface i_2<out V> : a_2<V>
