package savings

/**
 * Суммарная информация о вознаграждениях в программе сбережений.
 *
 * @property totalRewardYearly       Годовой доход
 * @property totalRewardDaily        Ежедневный доход
 * @property amountAllTimeRewards    Общий доход за всё время
 * @property fiatDailyRewardInUsd    Ежедневный доход по фиатным средствам в USD
 * @property cryptoDailyRewardInUsd  Ежедневный доход по криптовалютам в USD
 * @property metalDailyRewardInUsd   Ежедневный доход по драгметаллам в USD
 */
data class SavingsRewards(
    val totalRewardYearly: Double = 0.0,
    val totalRewardDaily: Double = 0.0,
    val amountAllTimeRewards: Double = 0.0,
    val fiatDailyRewardInUsd: Double = 0.0,
    val cryptoDailyRewardInUsd: Double = 0.0,
    val metalDailyRewardInUsd: Double = 0.0
)
