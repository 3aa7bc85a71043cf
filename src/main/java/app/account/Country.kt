/*
 * Pairs a numeric country id with its name; both are non-null.
 */
package app.account

data class Country(
    val id: Int,
    val name: String,
)
