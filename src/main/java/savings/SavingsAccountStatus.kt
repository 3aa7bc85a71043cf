package savings

/**
 * Status of a savings application. UNKNOWN stands for any value the server sends that is not
 * listed here.
 */
enum class SavingsAccountStatus {
    DEFAULT,
    PENDING,
    ACTIVE,
    DECLINED,
    UNKNOWN,
}
