/*
 * Validates a residential suburb together with whether an address was chosen, and returns the
 * string resource id of the first failure or null.
 */
package app.validation

import com.google.android.gms.maps.model.LatLng
import com.dorvodex.android.sgjobsdb.R

object LocationValidator {

    private fun checkSuburbLength(value: String): Int? {
        return if (value.length > 100)
            R.string.quickApply_residentialSuburb_error_long
        else null
    }

    private fun checkSuburbEmpty(value: String): Int? {
        return if (value.isEmpty())
            R.string.profile_createEdit_residentialSuburb_error_empty
        else null
    }

    private fun checkAddressSelected(isSelected: Boolean): Int? {
        return if (!isSelected)
            R.string.profile_createEdit_address_error_notSelected
        else null
    }

    /**
     * A non-null lng counts as a selection even when isSelected is false, so the not-selected
     * error appears only for a null lng with isSelected false and a valid suburb.
     */
    fun validate(value: String, lng: LatLng?, isSelected: Boolean): Int? {
        return checkSuburbEmpty(value)
            ?: checkSuburbLength(value)
            ?: checkAddressSelected(lng != null || isSelected)
    }

}
