package app.account.callbacks

/** The step a transaction second-factor challenge asks for. */
enum class TwoFaMethod { MethodSelector, EmailTotpCodes, EmailCode, TotpCode, Unsupported }

/** The method names of the lists, trimmed and in lower case. */
fun normalizeNames(vararg methods: Collection<String>): Set<String> =
    methods.flatMap { it }.map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
