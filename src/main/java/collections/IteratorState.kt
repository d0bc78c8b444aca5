/*
 * These are the four states AbstractIterator moves through between computeNext calls.
 */
package collections

enum class IteratorState {
    Ready,
    NotReady,
    Done,
    Failed;
}
