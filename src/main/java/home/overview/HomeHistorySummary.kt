package home.overview

/**
 * Amount and percent change shown in the home history summary.
 */
internal data class HomeHistorySummary(
    val amount: String,
    val percent: String,
    val isPositive: Boolean,
)
