package app.feature

/**
 * Base URLs for the API, the Sol event endpoint and the secondary (search) API.
 */
data class NetworkConfig(
    val baseUrl: String,
    val solURL: String,
    val secondaryBaseUrl: String,
)
