package com.ixrevan.sns.core.presentation.base

import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.internal.features.presentation.common.SavingsSingletons

/**
 * A binding screen whose view model takes documents from the applicant.
 */
abstract class BaseViewFragment<V : ViewBinding, S : BaseViewFactory.ViewConfig.ViewState, VM : SavingsSingletons> :
    SliderValueProvider<V, S, VM>()
