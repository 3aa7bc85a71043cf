package savings

/**
 * Статус промо сбережений для пользователя.
 *
 * @property hasDeposit   Наличие депозитов
 * @property hasSaving    Подключены ли сбережения
 * @property customSaving Кастомная конфигурация или null
 * @property isRead       Пользователь прочитал уведомление
 * @property shouldShow   Флаг показа
 * @property type         Тип
 */
data class SavingsPromotionStatus(
    val hasDeposit: Boolean,
    val hasSaving: Boolean,
    val customSaving: SavingsConfig?,
    val isRead: Boolean,
    val shouldShow: Boolean,
    val type: String?
)
