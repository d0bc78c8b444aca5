/*
 * Contravariant in T, it extends c_2 with members b and a.
 */
package fn

interface b_2<in T> : c_2 {
    fun b(value: Any?): Boolean
    fun a(): String
}
