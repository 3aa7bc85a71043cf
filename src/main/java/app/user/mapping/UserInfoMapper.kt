package app.user.mapping

import app.account.AccountHomeSnapshot
import app.auth.mapping.UserDtoHelpers.extractPicture
import app.auth.mapping.UserDtoAccessors.getId
import app.auth.mapping.UserDtoAccessors.getPhone
import app.auth.mapping.UserDtoAccessors.getEmail
import app.auth.mapping.UserDtoAccessors.getFirstName
import app.auth.mapping.UserDtoAccessors.getLastName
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
    val email = getEmail(dto).orEmpty()
    // Shows "—" when getId yields null.
    val userId = getId(dto)?.let { formatId(it, "100") } ?: "—"
    // Resolve the profile picture name to a URL
    val profilePictureName = extractPicture(dto)
    val profilePicture: String? = profilePictureName?.let { UrlBuilder.resolveUrl(it) }
    val profile = getProfile(dto)
    val country = profile?.country

    // Takes the first fullName that isn't blank, checking the top level, then user, then
    // records.user. A blank value falls through to the next level.
    val fullNameCandidate = dto.fullName?.takeIf { it.isNotBlank() }
        ?: dto.user?.fullName?.takeIf { it.isNotBlank() }
        ?: dto.records?.user?.fullName?.takeIf { it.isNotBlank() }

    val firstNameSafe = getFirstName(dto).orEmpty()
    val lastNameSafe = getLastName(dto).orEmpty()
    val phoneSafe = getPhone(dto).orEmpty()

    // Fallback order: the trimmed fullName above, then first and last names joined by one space,
    // then the email cut at '@', then "User". "Ann" plus an empty last name gives "Ann".
    val name2 = (
        fullNameCandidate?.trim()?.takeIf { it.isNotEmpty() }
            ?: (firstNameSafe.trim() + " " + lastNameSafe.trim()).trim().takeIf { it.isNotEmpty() }
            ?: getEmail(dto)?.let { raw ->
                raw.substringBefore('@').takeIf { it.isNotBlank() } ?: "User"
            }
            ?: "User"
        )

    // Missing address fields become "" here. timeZone is the device default at mapping time, not a
    // value from dto.
    return AccountHomeSnapshot(
        displayName = name2,
        userIdDisplay = userId,
        email = email.ifBlank { "—" },
        profilePictureAbsoluteUrl = profilePicture,
        setup = setup,
        // Address form fields
        firstName = firstNameSafe,
        lastName = lastNameSafe,
        phone = phoneSafe,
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
