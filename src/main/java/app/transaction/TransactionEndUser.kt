/*
 * Holds an end user's name, email and picture URL, all required.
 */
package app.transaction

data class TransactionEndUser(
    val fullName: String,
    val email: String,
    val pictureUrl: String
)
