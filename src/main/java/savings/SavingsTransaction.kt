package savings

/**
 * Транзакция в программе сбережений.
 *
 * @property uuid         Уникальный идентификатор транзакции
 * @property amount       Сумма транзакции
 * @property currencyType Тип валюты транзакции
 * @property createdAt    Время транзакции
 */
data class SavingsTransaction(
    val uuid: String,
    val amount: Double,
    val currencyType: String,
    val createdAt: String
)
