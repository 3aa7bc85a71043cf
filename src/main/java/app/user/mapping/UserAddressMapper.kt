/*
 * Builds the address form snapshot from a UserResponseDto. Name and phone come from the
 * UserDtoAccessors getters, and the location fields come from the profile returned by getProfile.
 */
package app.user.mapping

import app.account.UserAddressSnapshot
import app.auth.mapping.UserDtoAccessors.getPhone
import app.auth.mapping.UserDtoAccessors.getFirstName
import app.auth.mapping.UserDtoAccessors.getLastName
import app.auth.mapping.UserDtoAccessors.getProfile
import com.lordavo.app.data.auth.remote.dto.UserResponseDto

/**
 * Maps UserResponseDto to UserAddressSnapshot (address form data).
 */
fun toUserAddress(dto: UserResponseDto): UserAddressSnapshot {
    val profile = getProfile(dto)

    // Name and phone become empty strings when absent, while country and location fields stay null
    // when the profile or the field is missing.
    return UserAddressSnapshot(
        firstName = getFirstName(dto).orEmpty(),
        lastName = getLastName(dto).orEmpty(),
        phone = getPhone(dto).orEmpty(),
        countryId = profile?.country?.id,
        countryName = profile?.country?.name,
        state = profile?.state,
        city = profile?.city,
        address1 = profile?.address1,
        address2 = profile?.address2,
        zipCode = profile?.zipCode
    )
}
