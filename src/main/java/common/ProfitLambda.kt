package common

/**
 * Shifts stream timestamps by [offsetUs] microseconds.
 */
class ProfitLambda(val offsetUs: Long)
