package com.ixrevan.sns.internal.features.presentation.imageviewer

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/** The image viewer's view model: the image or PDF in args. */
class ImageViewerViewModel(
    val args: Bundle?,
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository
) : ViewModel()
