/*
 * Wraps an injected libphonenumber PhoneNumberUtil to test whether a number is valid for a region;
 * the region code is upper-cased first, so "sg" and "SG" give the same result.
 */
package app.validation

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import javax.inject.Inject

class PhoneNumberChecker @Inject constructor(
    private val phoneNumberUtil: PhoneNumberUtil
) {

    fun isValidNumber(phoneNumber: PhoneNumber, countryCode: String): Boolean {
        val code = countryCode.uppercase()
        return phoneNumberUtil.isValidNumberForRegion(phoneNumber, code)
    }

}
