/*
 * Reads user fields from a response whose shape varies, trying the top level, then nested, then
 * records in a fixed order per field, and returns the first value found. Text fields skip blank
 * strings, flags default to false, and the verification flags consult getVerification first.
 */
package app.auth.mapping

import com.lordavo.app.data.auth.remote.dto.UserProfileDto
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import com.lordavo.app.data.auth.remote.dto.UserVerificationDto

internal object UserDtoAccessors {

    // True when the value, normalised to lower snake case, is one of the known residency values.
    fun isResidentValue(value: String?): Boolean {
        if (value == null) return false
        // For example " Non-Resident " becomes "non_resident" and matches.
        val normalised = value.trim().lowercase().replace(' ', '_').replace('-', '_')
        return normalised.isNotEmpty() && normalised in listOf(
            "non_resident", "no_resident", "resident", "no",
            "yes_resident", "not_resident",
        )
    }

    fun isAddressVerified(dto: UserResponseDto): Boolean {
        val verification = getVerification(dto)
        // Only null falls through, so an explicit false in the verification object wins over true
        // on the dto itself.
        return verification?.isAddressVerified
            ?: dto.isAddressVerified
            ?: dto.nested?.isAddressVerified
            ?: false
    }

    fun isIdentityVerified(dto: UserResponseDto): Boolean {
        val verification = getVerification(dto)
        return verification?.isIdentityVerified
            ?: dto.isIdentityVerified
            ?: dto.nested?.isIdentityVerified
            ?: false
    }

    fun isSubVerified(dto: UserResponseDto): Boolean {
        val verification = getVerification(dto)
        return verification?.isSubVerified
            ?: dto.isSubVerified
            ?: dto.nested?.isSubVerified
            ?: false
    }

    fun getEmail(dto: UserResponseDto): String? {
        // Blank strings count as missing, so "  " at the top level yields to a nested email.
        return dto.email?.takeIf { it.isNotBlank() }
            ?: dto.nested?.email?.takeIf { it.isNotBlank() }
            ?: dto.records?.user?.email?.takeIf { it.isNotBlank() }
    }

    fun getFirstName(dto: UserResponseDto): String? {
        return dto.firstName?.takeIf { it.isNotBlank() }
            ?: dto.nested?.firstName?.takeIf { it.isNotBlank() }
            ?: dto.records?.user?.firstName?.takeIf { it.isNotBlank() }
    }

    fun getLastName(dto: UserResponseDto): String? {
        return dto.lastName?.takeIf { it.isNotBlank() }
            ?: dto.nested?.lastName?.takeIf { it.isNotBlank() }
            ?: dto.records?.user?.lastName?.takeIf { it.isNotBlank() }
    }

    fun getPhone(dto: UserResponseDto): String? {
        return dto.phone?.takeIf { it.isNotBlank() }
            ?: dto.nested?.phone?.takeIf { it.isNotBlank() }
            ?: dto.records?.user?.phone?.takeIf { it.isNotBlank() }
    }

    fun getProfile(dto: UserResponseDto): UserProfileDto? {
        // Unlike getVerification, records.profile is checked before records.user.profile, and no
        // blank check applies to these objects.
        return dto.profile
            ?: dto.nested?.profile
            ?: dto.records?.profile
            ?: dto.records?.user?.profile
    }

    fun getId(dto: UserResponseDto): Int? {
        // Returns null when no level carries an id.
        return dto.id
            ?: dto.nested?.id
            ?: dto.records?.user?.id
    }

    fun getVerification(dto: UserResponseDto): UserVerificationDto? {
        // Here records.user.verification comes before records.verification, the reverse of the
        // order in getProfile.
        return dto.verification
            ?: dto.nested?.verification
            ?: dto.records?.user?.verification
            ?: dto.records?.verification
    }
}
