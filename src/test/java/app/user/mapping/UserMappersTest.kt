/*
 * Decodes user bodies with the app's Json settings and maps each one through toUserFlags,
 * toUserInfo and toUserAddress. The flags carry KYC, 2FA, verification and tax residency results;
 * the home snapshot turns them into display text with fallbacks and embeds the same flags; the
 * address keeps the raw strings. Values can sit at the top level, in a nested user or under
 * records, and the first level that has a value wins.
 */
package app.user.mapping

import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import java.util.TimeZone
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** GET users bodies decoded and mapped to the account setup flags, the home snapshot and the address form. */
class UserMappersTest {
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    /**
     * Decoding goes straight to UserResponseDto, so missing keys take the DTO's defaults, down to
     * the empty object used below.
     */
    private fun user(body: String) = json.decodeFromString<UserResponseDto>(body)

    @Test
    fun verifiedUserMapsToACompleteSetupAndSnapshots() {
        val dto = user(
            """{"id":42,"email":"ann@mail.example","first_name":"Ann","last_name":"Lee","phone":"+15550100",
                "full_name":" Ann Lee ","picture":"ann.png",
                "profile":{"country":{"id":226,"name":"United States"},"state":"CA","city":" San Francisco ",
                    "address1":"Market 1","address2":"  ","zip_code":"94105","citizenship_status":"Resident",
                    "has_provided_ssn":true,"two_factor_enabled":true,"transaction_2fa_enabled":true},
                "verification":{"is_verified":true,"is_identity_verified":true,"is_address_verified":true,
                    "is_sub_verified":true}}""",
        )
        val setup = toUserFlags(dto)
        assertEquals(42, setup.userId)
        assertTrue(setup.isKycTier1Passed)
        assertTrue(setup.isKycTier2Passed)
        assertTrue(setup.is2faEnabled)
        assertTrue(setup.isTransaction2faEnabled)
        assertTrue(setup.isVerified && setup.isIdentityVerified && setup.isAddressVerified && setup.isSubVerified)
        // A citizenship status of Resident counts as having answered the tax residency question
        // and as being a US tax resident.
        assertTrue(setup.hasAnsweredTaxResidencyQuestion && setup.isUsTaxResident)
        assertEquals(true, setup.hasProvidedSsn)
        // The flags trim the city and turn a blank address2 into null, while toUserAddress below
        // keeps both as sent.
        assertEquals("San Francisco", setup.city)
        assertNull(setup.addressLine2)
        assertTrue(setup.isFullyVerified && setup.isProfileComplete)
        assertFalse(setup.needsSsnProof)
        assertEquals(3, setup.countCompletedChecks)

        val home = toUserInfo(dto)
        assertEquals("Ann Lee", home.displayName)
        // An id of 42 is shown as 10042; with no id, the second case shows a dash instead.
        assertEquals("10042", home.userIdDisplay)
        assertEquals("ann@mail.example", home.email)
        assertEquals("Ann", home.firstName)
        assertEquals("Lee", home.lastName)
        assertEquals("+15550100", home.phone)
        // A bare file name is joined to the image host's user-profile path, while a full URL in
        // picture_thumb, in the third case, is used as it is.
        assertEquals("https://api.service.example/uploads/user-profile/ann.png", home.profilePictureAbsoluteUrl)
        assertEquals(226, home.countryId)
        assertEquals("United States", home.countryName)
        // The time zone comes from the device default, not from the body.
        assertEquals(TimeZone.getDefault().id, home.timeZoneDisplay)
        // The snapshot embeds exactly the flags that toUserFlags returns for the same body.
        assertEquals(setup, home.setup)

        val address = toUserAddress(dto)
        assertEquals(listOf("Ann", "Lee", "+15550100"), listOf(address.firstName, address.lastName, address.phone))
        assertEquals(" San Francisco ", address.city)
        assertEquals("  ", address.address2)
    }

    @Test
    fun newUserIsMissingEveryStepAndNamesFallBack() {
        // With a resident status and has_provided_ssn false, the flags report that SSN proof is
        // needed.
        val dto = user("""{"email":"bo@mail.example","profile":{"citizenship_status":"resident","has_provided_ssn":false}}""")
        val setup = toUserFlags(dto)
        assertNull(setup.userId)
        assertFalse(setup.isKycTier1Passed || setup.isKycTier2Passed || setup.is2faEnabled || setup.isVerified)
        assertFalse(setup.isFullyVerified || setup.isProfileComplete)
        assertTrue(setup.needsSsnProof)
        assertEquals(0, setup.countCompletedChecks)

        val home = toUserInfo(dto)
        // With no names, the display name falls back to the part of the email before the at sign;
        // with no email either, it becomes User.
        assertEquals("bo", home.displayName)
        assertEquals("—", home.userIdDisplay)
        assertEquals("", home.firstName)
        assertNull(home.profilePictureAbsoluteUrl)
        // The same missing city is empty text in the snapshot but null in the address.
        assertEquals("", home.city)
        assertNull(toUserAddress(dto).city)

        assertEquals("User", toUserInfo(user("{}")).displayName)
        assertEquals("—", toUserInfo(user("{}")).email)
        // First and last names are each trimmed before being joined with a single space.
        assertEquals("Cy Doe", toUserInfo(user("""{"first_name":" Cy ","last_name":"Doe "}""")).displayName)
    }

    @Test
    fun nestedUserAndRecordsFillWhatTheTopLevelLacks() {
        // Everything here sits under records, with the profile inside records.user.
        val dto = user(
            """{"records":{"is_kyc_skip":true,"user":{"id":9,"email":"cy@mail.example","first_name":"Cy",
                "full_name":"Cy Doe","picture_thumb":"https://cdn.example/cy.png",
                "profile":{"country":{"id":3,"name":"Chile"}}}}}""",
        )
        val setup = toUserFlags(dto)
        assertEquals(9, setup.userId)
        assertTrue(setup.isKycSkip)
        // With is_kyc_skip set and no verification block, both KYC tiers pass and the setup counts
        // as fully verified and complete.
        assertTrue(setup.isKycTier1Passed && setup.isKycTier2Passed)
        assertTrue(setup.isFullyVerified && setup.isProfileComplete)
        assertEquals(3, setup.countryId)

        val home = toUserInfo(dto)
        assertEquals("Cy Doe", home.displayName)
        assertEquals("cy@mail.example", home.email)
        assertEquals("https://cdn.example/cy.png", home.profilePictureAbsoluteUrl)

        // The first level that has the flag wins, even when it says false.
        val hidden = user("""{"is_kyc_skip":false,"records":{"is_kyc_skip":true}}""")
        // false at the top level wins over true under records.
        assertFalse(toUserFlags(hidden).isKycSkip)
        val nestedVerification = user("""{"user":{"verification":{"is_identity_verified":true}},"is_identity_verified":false}""")
        // The nested user's verification block is read before the top-level flag, so its true wins
        // over the top-level false.
        assertTrue(toUserFlags(nestedVerification).isIdentityVerified)
    }
}
