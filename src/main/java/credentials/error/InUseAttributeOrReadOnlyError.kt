/*
 * With code 1 the type is read-only; other codes give the in-use-attribute type.
 */
package credentials.error

// InUseAttribute/ReadOnly
class InUseAttributeOrReadOnlyError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_READ_ONLY_ERROR"
        else -> "androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR"
    }
)
