package com.ixrevan.sns.internal.features.presentation.consent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.core.analytics.Analytics
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.features.domain.RandomIntSource

/** The consent step's view model. */
class ConsentViewModel(
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository,
    val settingsRepository: SettingsRepository,
    val random: RandomIntSource,
    val analytics: Analytics,
    val handle: SavedStateHandle
) : ViewModel()
