/*
 * Separates a profile not yet loaded from a loaded one, which may be null.
 */
package profile

sealed class ProfileState {
    object Unknown : ProfileState()
    data class Known(val profile: Profile?) : ProfileState()
}
