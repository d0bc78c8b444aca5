/*
 * Builds an EnumEntriesList backed directly by the given enum constants array.
 */
package app.enums

public fun <E : Enum<E>> enumEntries(entries: Array<E>): a_2<E> = EnumEntriesList(entries)
