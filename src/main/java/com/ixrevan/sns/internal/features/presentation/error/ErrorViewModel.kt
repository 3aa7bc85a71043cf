package com.ixrevan.sns.internal.features.presentation.error

import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.core.analytics.Analytics
import com.ixrevan.sns.internal.features.data.model.common.ErrorResponse
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/** The error screen's view model: the error it shows. */
class ErrorViewModel(
    val error: ErrorResponse,
    val analytics: Analytics,
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository
) : ViewModel()
