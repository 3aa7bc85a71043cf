/*
 * Picks the quota-exceeded type for code 1 and the hierarchy-request type for every other code.
 */
package credentials.error

// HierarchyRequest/QuotaExceeded
class HierarchyRequestOrQuotaExceededError(i: Int) : CredentialErrorType(
    when (i) {
         1 -> "androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR"
         else -> "androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"
        },
)
