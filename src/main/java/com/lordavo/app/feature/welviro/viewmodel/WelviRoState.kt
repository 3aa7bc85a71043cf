package com.lordavo.app.feature.welviro.viewmodel

import app.account.AccountSetupUser
import app.toast.UiState

/** The verification gate's steps, in the order a user goes through them. */
enum class GateStep { INTRO, MAIN, PERSONAL_INFO, PERSONAL_INFO_SSN, IDENTITY, ADDRESS, TIER2, TWO_FACTOR_SETUP, COMPLETE }

/** READY once the account is verified, INCOMPLETE while steps remain. */
enum class GateStatus { READY, INCOMPLETE }

/** Loading until the first status load ends; the account is null until then. */
data class WelviRoState(
    val isLoading: Boolean = true,
    val account: AccountSetupUser? = null,
    val step: GateStep = GateStep.MAIN,
    val status: GateStatus = GateStatus.INCOMPLETE,
) : UiState
