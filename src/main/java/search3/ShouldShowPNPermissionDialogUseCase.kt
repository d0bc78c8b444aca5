package search3

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import app.search.domain.JobIdSource
import app.search.domain.UserRepository
import javax.inject.Inject

class ShouldShowPNPermissionDialogUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val permissionRepo: JobIdSource
) {

    /**
     * Determines whether the PN module should be displayed.
     *
     * @param sdkVersion The SDK version of the device.
     * @return True if the PN permission has not been granted and the login count is one of the
     * counts at which the dialog is shown.
     */
    @SuppressLint("InlinedApi")
    suspend operator fun invoke(sdkVersion: Int = Build.VERSION.SDK_INT) : Boolean {
        // Never shown below API 33, where no runtime permission exists, or when the permission is
        // already granted.
        if (sdkVersion < Build.VERSION_CODES.TIRAMISU ||
            PackageManager.PERMISSION_GRANTED == permissionRepo.indexOfJobId(Manifest.permission.POST_NOTIFICATIONS)) {
            return false
        }
        val showDialogAt = permissionRepo.getJobIds()
        val loginCount = userRepository.fetchLoginCount()
        // Shown only at the exact login counts listed, not at every count after them.
        val showDialog = loginCount in showDialogAt
        return showDialog
    }
}
