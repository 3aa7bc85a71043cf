/*
 * Pairs an instruction type and message with optional transfer details.
 */
package account

data class DepositInstructions(val type: String?, val message: String?, val details: DepositInstructionDetails?)
