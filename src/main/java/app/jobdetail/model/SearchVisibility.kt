/*
 * Two-state enum giving STANDARD and HIDDEN as the only visibility values.
 */
package app.jobdetail.model

enum class SearchVisibility {
    STANDARD, HIDDEN
}
