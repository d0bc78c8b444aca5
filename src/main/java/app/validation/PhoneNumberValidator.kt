/*
 * Validates a phone number. Cheap text checks run first, then the text and a separate dialing code
 * are built into a libphonenumber PhoneNumber and checked for the region through
 * PhoneNumberChecker. The result is the string resource id of the first failure, or null.
 */
package app.validation

import com.dorvodex.android.sgjobsdb.R
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber

object PhoneNumberValidator {

    private fun containsSpaces(value: String): Int? {
        return if (value.contains(" "))
            R.string.quickApply_phoneNumber_error_invalid
        else null
    }

    private fun exceedsMaxLength(value: String): Int? {
        return if (value.length > 20)
            R.string.quickApply_phoneNumber_error_long
        else null
    }

    private fun isEmpty(value: String): Int? {
        return if (value.isEmpty())
            R.string.quickApply_phoneNumber_error_empty
        else null
    }

    private fun parseAndCheckNumber(phoneNumberValidator: PhoneNumberChecker, countryCode: String, dialingCode: String, value: String): Int? {
        return try {
            val phoneNumber = PhoneNumber().apply {
                // toInt and toLong throw on text such as "12-34", and the catch maps that to the
                // invalid error; toLong also drops leading zeros, so "0812" becomes 812.
                setCountryCode(dialingCode.toInt())
                setNationalNumber(value.toLong())
            }
            if (phoneNumberValidator.isValidNumber(phoneNumber, countryCode.uppercase()))
                null
            else
                R.string.profile_createEdit_phoneNumber_error_invalid
        } catch (e: Exception) {
            R.string.profile_createEdit_phoneNumber_error_invalid
        }
    }

    /**
     * Length runs before emptiness, so a 25-character value reports too-long, and an empty value
     * stops at isEmpty before parsing.
     */
    fun validate(phoneNumberValidator: PhoneNumberChecker, countryCode: String, dialingCode: String, value: String): Int? = exceedsMaxLength(value)
        ?: isEmpty(value)
        ?: containsSpaces(value)
        ?: parseAndCheckNumber(phoneNumberValidator, countryCode, dialingCode, value)

}
