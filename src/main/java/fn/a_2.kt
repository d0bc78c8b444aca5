/*
 * Base interface exposing a name; d_2 and i_2 extend it.
 */
package fn

interface a_2<out R> {

    val name: String
}
