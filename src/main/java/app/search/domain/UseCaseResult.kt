/*
 * Outcome of a use case: Failed, Unchanged or Changed.
 */
package app.search.domain

sealed class UseCaseResult {

    object Failed : UseCaseResult()

    object Unchanged : UseCaseResult()

    object Changed : UseCaseResult()

}
