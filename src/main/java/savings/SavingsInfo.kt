package savings

/**
 * Информация о программе сбережений, включая аккаунт и
 * накопленные вознаграждения.
 *
 * @property saving  Данные аккаунта сбережений или null
 * @property rewards Суммарные показатели вознаграждений
 */
data class SavingsInfo(
    val saving: SavingsAccountInfo? = null,
    val rewards: SavingsRewards = SavingsRewards()
)
