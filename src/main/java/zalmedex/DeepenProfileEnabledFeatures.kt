/*
 * Holds two flags for whether the address and ZalmeDex parts are shown.
 */
package zalmedex

data class DeepenProfileEnabledFeatures(
    val showAddress: Boolean,
    val showZalmeDex: Boolean
)
