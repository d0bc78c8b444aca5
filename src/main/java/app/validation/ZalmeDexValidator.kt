/*
 * Returns the empty-availability error only when the user is unavailable and the record has no
 * shifts; either condition alone passes.
 */
package app.validation

import zalmedex.AvailabilityRecord
import com.dorvodex.android.sgjobsdb.R

object ZalmeDexValidator {

    fun validate(isAvailable: Boolean, specificShiftTime: AvailabilityRecord): Int? {
        return if (!isAvailable && specificShiftTime.hasNoShifts)
            R.string.profile_createEdit_zalmeDex_empty_error
        else null
    }

}
