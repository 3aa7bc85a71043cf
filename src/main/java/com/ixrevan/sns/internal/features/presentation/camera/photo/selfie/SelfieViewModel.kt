package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/** The selfie photo step's view model. */
class SelfieViewModel(
    val documentType: DocumentType,
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository,
    val galleryAvailable: Boolean,
    val handle: SavedStateHandle,
    val countryCode: String?
) : ViewModel()
