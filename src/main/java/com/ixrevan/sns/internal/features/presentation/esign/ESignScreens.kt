/*
 * EsignFragment is a SingleActionScreen whose static handleClick routes a click to
 * onActionClicked, ending the step with success by default. ESignViewModel holds only what it is
 * given: the arguments, saved state, repositories, environment config and the five e-sign use
 * cases.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.core.common.EnvironmentConfig
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.features.domain.esign.CancelESignUseCase
import com.ixrevan.sns.internal.features.domain.esign.GetESignDocumentUseCase
import com.ixrevan.sns.internal.features.domain.esign.SendESignCodeUseCase
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignUseCase
import com.ixrevan.sns.internal.features.domain.esign.VerifyESignCodeUseCase
import com.ixrevan.sns.internal.features.presentation.common.SingleActionScreen

/** The e-sign screen of a step. */
class EsignFragment : SingleActionScreen() {
    companion object {
        @JvmStatic
        fun handleClick(fragment: EsignFragment, view: View) = fragment.onActionClicked(view)
    }
}

/** The e-sign step's view model: the document to sign and the signing use cases. */
class ESignViewModel(
    val arguments: Bundle?,
    val handle: SavedStateHandle,
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository,
    val settingsRepository: SettingsRepository,
    val config: EnvironmentConfig,
    val getDocument: GetESignDocumentUseCase,
    val sendCode: SendESignCodeUseCase,
    val submit: SubmitESignUseCase,
    val verifyCode: VerifyESignCodeUseCase,
    val cancel: CancelESignUseCase
) : ViewModel()
