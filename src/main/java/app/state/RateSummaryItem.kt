package app.state

/**
 * Transfer types of a bank withdrawal account, each with the label shown before its details.
 */
enum class RateSummaryItem(val label: String) {
    SEPA("SEPA");

    companion object {
        /**
         * Matches the name ignoring case and surrounding blanks; an unknown or null value gives
         * null.
         */
        fun fromValue(value: String?): RateSummaryItem? {
            val key = value?.trim() ?: return null
            return entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
        }
    }
}
