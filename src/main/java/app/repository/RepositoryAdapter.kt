/*
 * Returns the given ApiRepository typed as Repository, without any conversion.
 */
package app.repository

import data.ApiRepository
import domain.Repository

class RepositoryAdapter {
    fun asRepository(repo: ApiRepository): Repository = repo
}
