package com.ixrevan.sns.internal.features.presentation.exitsurvey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.ExitSurveyUseCase

/** The exit survey's view model. */
class ExitSurveyViewModel(
    val handle: SavedStateHandle,
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository,
    val useCase: ExitSurveyUseCase
) : ViewModel()
