/*
 * GeoFragment is a SingleActionScreen whose static handleClick routes a click to onActionClicked.
 * GeoViewModel holds the geo use cases, the skip flag, the amount and the document it receives.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.Amount
import com.ixrevan.sns.internal.features.domain.geo.CompleteGeoStepUseCase
import com.ixrevan.sns.internal.features.domain.geo.LoadGeoDataUseCase
import com.ixrevan.sns.internal.features.domain.geo.UploadGeoDataUseCase
import com.ixrevan.sns.internal.features.presentation.common.SingleActionScreen

/** The geolocation screen of a step. */
class GeoFragment : SingleActionScreen() {
    companion object {
        @JvmStatic
        fun handleClick(fragment: GeoFragment, view: View) = fragment.onActionClicked(view)
    }
}

/** The geolocation step's view model. */
class GeoViewModel(
    val handle: SavedStateHandle,
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository,
    val upload: UploadGeoDataUseCase,
    val load: LoadGeoDataUseCase,
    val complete: CompleteGeoStepUseCase,
    val skipGeolocationForm: Boolean,
    val amount: Amount,
    val document: Document
) : ViewModel() {
    /**
     * An empty companion, which lets extensions be declared on GeoViewModel.Companion.
     */
    companion object
}
