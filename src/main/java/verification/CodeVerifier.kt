/*
 * Lets a verifier be called as a suspending function on a nullable code.
 */
package verification

interface CodeVerifier {
    suspend operator fun invoke(code: String?): Any?
}
