package ui

/**
 * State of the create-referral screen, handed to a callback by StateRefAction.
 */
interface CreateReferralUiState
