package com.ixrevan.sns.internal.features.data.repository.sumsubid

/**
 * Keeps the reusable-identity token once the applicant has one.
 */
class SumsubIdRepository {
    class TokenHolder {
        @Volatile
        var token: String? = null
    }

    val tokenHolder = TokenHolder()
}
