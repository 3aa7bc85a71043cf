package app.savings

/** Where the user's savings application stands. */
enum class SavingsStatus { STARTED, PENDING, UNDER_REVIEW, APPROVED, DECLINED }
