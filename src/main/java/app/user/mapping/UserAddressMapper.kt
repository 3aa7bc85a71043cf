package app.user.mapping

import app.account.UserAddressSnapshot
import app.auth.mapping.getEmail
import app.auth.mapping.getLastName
import app.auth.mapping.getMiddleName
import app.auth.mapping.getProfile
import com.lordavo.app.data.auth.remote.dto.UserResponseDto

/**
 * Maps UserResponseDto to UserAddressSnapshot (address form data).
 */
fun toUserAddress(dto: UserResponseDto): UserAddressSnapshot {
    val profile = getProfile(dto)

    // Name and email default to "". Profile address fields stay null when absent, unlike
    // toUserInfo, which turns them into "".
    return UserAddressSnapshot(
        lastName = getLastName(dto).orEmpty(),
        middleName = getMiddleName(dto).orEmpty(),
        email = getEmail(dto).orEmpty(),
        countryId = profile?.country?.countryId,
        countryName = profile?.country?.countryName,
        state = profile?.state,
        city = profile?.city,
        address1 = profile?.address1,
        address2 = profile?.address2,
        zipCode = profile?.zipCode
    )
}
