/*
 * Selects the not-readable type for code 1; every other code gives the constraint type.
 */
package credentials.error

// Constraint/Not Readable
class ConstraintOrNotReadableError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_NOT_READABLE_ERROR"
        else -> "androidx.credentials.TYPE_CONSTRAINT_ERROR"
    }
)
