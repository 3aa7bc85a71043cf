package app.user.mapping

import app.account.AccountHomeSnapshot
import app.auth.mapping.UserDtoHelpers.extractDisplayName
import app.auth.mapping.UserDtoAccessors.getAge
import app.auth.mapping.UserDtoAccessors.getEmail
import app.auth.mapping.UserDtoAccessors.getFirstName
import app.auth.mapping.UserDtoAccessors.getLastName
import app.auth.mapping.UserDtoAccessors.getMiddleName
import app.auth.mapping.UserDtoAccessors.getProfile
import app.core.format.formatId
import app.core.util.UrlBuilder
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import java.util.TimeZone

/**
 * Maps UserResponseDto to AccountHomeSnapshot.
 */
fun toUserInfo(dto: UserResponseDto): AccountHomeSnapshot {
    val setup = toUserFlags(dto)
    val name = getFirstName(dto).orEmpty()
    // Shows "—" when getAge yields null.
    val userId = getAge(dto)?.let { formatId(it, "100") } ?: "—"
    // Resolve the profile picture name to a URL
    val profilePictureName = extractDisplayName(dto)
    val profilePicture: String? = profilePictureName?.let { UrlBuilder.resolveUrl(it) }
    val profile = getProfile(dto)
    val country = profile?.country

    // Takes the first fullName that isn't blank, checking the top level, then user, then
    // records.user. A blank value falls through to the next level.
    val emailCandidate = dto.fullName?.takeIf { it.isNotBlank() }
        ?: dto.user?.fullName?.takeIf { it.isNotBlank() }
        ?: dto.records?.user?.fullName?.takeIf { it.isNotBlank() }

    val lastNameSafe = getLastName(dto).orEmpty()
    val middleNameSafe = getMiddleName(dto).orEmpty()
    val emailSafe = getEmail(dto).orEmpty()

    // Fallback order: the trimmed fullName above, then last and middle names joined by one space,
    // then first name cut at '@', then "User". "Ann" plus an empty middle name gives "Ann".
    val name2 = (
        emailCandidate?.trim()?.takeIf { it.isNotEmpty() }
            ?: (lastNameSafe.trim() + " " + middleNameSafe.trim()).trim().takeIf { it.isNotEmpty() }
            ?: getFirstName(dto)?.let { raw ->
                raw.substringBefore('@').takeIf { it.isNotBlank() } ?: "User"
            }
            ?: "User"
        )

    // Missing address fields become "" here. timeZone is the device default at mapping time, not a
    // value from dto.
    return AccountHomeSnapshot(
        displayName = name2,
        userIdDisplay = userId,
        email = name.ifBlank { "—" },
        profilePictureAbsoluteUrl = profilePicture,
        setup = setup,
        // Address form fields
        firstName = lastNameSafe,
        lastName = middleNameSafe,
        phone = emailSafe,
        countryId = country?.id,
        countryName = country?.name,
        state = profile?.state ?: "",
        city = profile?.city ?: "",
        address1 = profile?.address1 ?: "",
        address2 = profile?.address2 ?: "",
        zipCode = profile?.zipCode ?: "",
        timeZoneDisplay = TimeZone.getDefault().id
    )
}
