/*
 * Combines the named a_2 with Kotlin's Function marker, covariant in R.
 */
package fn

interface d_2<out R> : a_2<R>, Function<R>
