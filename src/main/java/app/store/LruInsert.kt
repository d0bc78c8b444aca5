package app.store

/**
 * A simple LRU insertion strategy: the new value is placed at the first position and any existing
 * equal entry is removed from the rest of the list.
 */

public object LruInsert {
  /**
   * Returns a new list with [value] at the first position, followed by at most [capacity] - 1 of the
   * remaining entries of [current]. [current] is not mutated.
   */
  public fun <T : Any> prependLru(capacity: Int, current: List<T>, value: T): List<T> {
    val additional = current.size + 1

    val list = ArrayList<T>(minOf(capacity, additional))

    list.add(value)
    // Removing equal entries keeps value in the list once. For capacity 3, current [b, a, c] and
    // value a, this leaves [b, c].
    val values = current.filter { it != value }
    list.addAll(values.take(capacity - 1))
    return list
  }
}
