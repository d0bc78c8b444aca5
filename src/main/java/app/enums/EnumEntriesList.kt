package app.enums

import java.io.Serializable

import collections.c_2
import collections.l_2

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : c_2<T>(), a_2<T>, Serializable {

    override fun b(): Int = entries.size

    override fun get(index: Int): T {
        c_2.v.b(index, entries.size)
        return entries[index]
    }

    /**
     * Compares identity only at the element's ordinal, so no scan of the entries is needed.
     */
    override fun contains(element: T): Boolean = l_2.O(entries, element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (l_2.O(entries, ordinal) !== element) -1 else ordinal
    }

    /**
     * A match can only sit at the element's ordinal, so first and last index agree.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)


    /**
     * This method replaces the actual object stored in the serialized stream
     * with an object that contains the enum class.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
