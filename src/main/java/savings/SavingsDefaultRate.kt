package savings

import currency.Currency

/**
 * Информация о базовой ставке сбережений для конкретной валюты.
 *
 * @property id         Идентификатор записи
 * @property savingId   Идентификатор связанного аккаунта
 * @property currencyId Идентификатор валюты (если применимо)
 * @property percent    Процентная ставка
 * @property type       Тип валюты
 * @property createdAt  Время создания
 * @property updatedAt  Время обновления
 * @property currency   Объект [Currency] или null
 */
data class SavingsDefaultRate(
    val id: Int,
    val savingId: Int,
    val currencyId: Int?,
    val percent: Double,
    val type: String?,
    val createdAt: String,
    val updatedAt: String,
    val currency: Currency?
)
