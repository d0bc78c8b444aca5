package app.search.domain

interface JobIdSource {

    val jobIds: List<Int>

    /**
     * Takes the id as a String although jobIds holds Int values.
     */
    fun indexOfJobId(jobId: String): Int
}
