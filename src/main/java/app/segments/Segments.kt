package app.segments

import okio.z0_2

/**
 * Searches a range `[fromIndex, toIndex)` of the array for the specified [element] using
 * binary search algorithm. The array must be sorted in ascending order.
 *
 * If the range contains multiple elements equal to the specified [element], there is no guarantee which one will be found.
 *
 * @return the index of the element, if it is contained in the array within the specified range;
 * otherwise, the inverted insertion point `-insertion point - 1`.
 * The insertion point is defined as the index at which the element should be inserted,
 * so that the range remains sorted.
 * The array must be sorted prior to making this call. If it is not sorted, the results are undefined.
 */
fun IntArray.binarySearch(element: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    // An empty range (fromIndex == toIndex) skips the loop and returns -(fromIndex + 1).
    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = this[mid]

        if (midVal < element)
            low = mid + 1
        else if (midVal > element)
            high = mid - 1
        else
            return mid // key found
    }
    return -(low + 1)  // key not found
}

/**
 * Gives the index of the first entry in N() greater than pos, searching the first O().size
 * entries; a miss is turned back into its insertion point by inv(). With N() = [3, 7, 10] and
 * O().size = 3, pos 2 gives 0 and pos 3 gives 1.
 */
fun z0_2.segmentIndex(pos: Int): Int =
    N().binarySearch(pos + 1, 0, O().size).let { if (it < 0) it.inv() else it }
