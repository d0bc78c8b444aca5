/*
 * Declares labels, network settings and an enabled state for a feature.
 */
package app.feature

interface FeatureConfig {
    fun getLabels(): List<String>
    fun getSettings(): NetworkConfig
    val isEnabled: Boolean
}
