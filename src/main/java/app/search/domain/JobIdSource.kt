/*
 * Gives access to a list of job ids and finds where a given id sits in it.
 */
package app.search.domain

interface JobIdSource {

    fun getJobIds(): List<Int>

    fun indexOfJobId(jobId: String): Int
}
