package savings

/**
 * Данные аккаунта сбережений.
 *
 * @property id           Идентификатор счёта
 * @property userId       Идентификатор пользователя
 * @property percentFiat  Процент по фиатным средствам
 * @property percentCrypto Процент по крипто-активам
 * @property cryptoType   Тип криптовалюты (если есть)
 * @property metalType    Тип драгметалла (если есть)
 * @property rejectDescription Причина отклонения
 * @property status       Текущий статус ([SavingsAccountStatus])
 * @property createdAt    Время создания
 * @property defaultRates Список базовых ставок ([SavingsDefaultRate])
 */
data class SavingsAccountInfo(
    val id: Int,
    val userId: Int,
    val percentFiat: Double,
    val percentCrypto: Double?,
    val cryptoType: String?,
    val metalType: String?,
    val rejectDescription: String?,
    val status: SavingsAccountStatus,
    val createdAt: String,
    val defaultRates: List<SavingsDefaultRate>
)
