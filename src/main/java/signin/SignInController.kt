package signin

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

/**
 * Runs one sign-in request and reports its outcome to [callback].
 */
class SignInController(
    val callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
)
