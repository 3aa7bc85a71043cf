/*
 * Checks each merged credential error class: code 1 must give one androidx.credentials error type,
 * and codes 0 and 2 must give the other.
 */
package credentials.error

import org.junit.Assert.assertEquals
import org.junit.Test

/** Each merged error class gives one framework type for code 1 and the other for any other code. */
class CredentialErrorTypeTest {
    /**
     * Each entry holds a constructor, the type suffix expected for code 1, and the suffix expected
     * for any other code.
     */
    private val cases: List<Triple<(Int) -> CredentialErrorType, String, String>> = listOf(
        Triple(::AbortOrNotFoundError, "NOT_FOUND", "ABORT"),
        Triple(::ConstraintOrNotReadableError, "NOT_READABLE", "CONSTRAINT"),
        Triple(::DataCloneOrNotSupportedError, "NOT_SUPPORTED", "DATA_CLONE"),
        Triple(::DataOrOperationError, "OPERATION", "DATA"),
        Triple(::EncodingOrOptOutError, "OPT_OUT", "ENCODING"),
        Triple(::HierarchyRequestOrQuotaExceededError, "QUOTA_EXCEEDED", "HIERARCHY_REQUEST"),
        Triple(::InUseAttributeOrReadOnlyError, "READ_ONLY", "IN_USE_ATTRIBUTE"),
        Triple(::InvalidCharacterOrSecurityError, "SECURITY", "INVALID_CHARACTER"),
        Triple(::InvalidModificationOrSyntaxError, "SYNTAX", "INVALID_MODIFICATION"),
        Triple(::InvalidNodeTypeOrTimeoutError, "TIMEOUT", "INVALID_NODE_TYPE"),
        Triple(::InvalidStateOrTransactionInactiveError, "TRANSACTION_INACTIVE", "INVALID_STATE"),
        Triple(::NamespaceOrUnknownError, "UNKNOWN", "NAMESPACE"),
        Triple(::NetworkOrVersionError, "VERSION", "NETWORK"),
        Triple(::NoModificationAllowedOrWrongDocumentError, "WRONG_DOCUMENT", "NO_MODIFICATION_ALLOWED"),
    )

    @Test
    fun codeOneAndOtherCodesGiveTheirFrameworkTypes() {
        for ((create, one, other) in cases) {
            // For example, AbortOrNotFoundError(1) must report
            // androidx.credentials.TYPE_NOT_FOUND_ERROR, and AbortOrNotFoundError(0) must report
            // TYPE_ABORT_ERROR.
            assertEquals("androidx.credentials.TYPE_${one}_ERROR", create(1).type)
            assertEquals("androidx.credentials.TYPE_${other}_ERROR", create(0).type)
            // Code 2 is checked as well as 0, so a class that only treats 0 specially is caught.
            assertEquals("androidx.credentials.TYPE_${other}_ERROR", create(2).type)
        }
    }
}
