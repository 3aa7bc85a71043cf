/*
 * Shows a captured photo with a confirm button and a retake button. The view model, built from the
 * ARGS_PHOTO argument, emits Normal or Blocking, and renderState draws that state and wires the
 * buttons. Confirm stores DocumentResult.Selected(null) under result_data and finishes with
 * Success; retake stores Cancelled and finishes without a request.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.SliderValueProvider
import com.ixrevan.sns.databinding.SnsScreenBinding
import com.ixrevan.sns.internal.core.common.FinishRequest
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.setSafeOnClickListener
import com.ixrevan.sns.internal.features.domain.documents.DocumentResult
import com.ixrevan.sns.internal.features.domain.documents.PhotoPreviewWithQuality

/**
 * Shows a photo before it is used: confirm ends the screen with success and result_data
 * Selected, retake ends it with Cancelled.
 */
internal class SimplePreviewFragment :
    SliderValueProvider<SnsScreenBinding, SimplePreviewViewModel.PreviewState, SimplePreviewViewModel>() {

    override val viewModel: SimplePreviewViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Throws IllegalStateException when the arguments lack a PhotoPreviewWithQuality
                // under ARGS_PHOTO; newInstance always puts one there.
                val photo = checkNotNull(requireArguments().getParcelableCompat(ARGS_PHOTO, PhotoPreviewWithQuality::class.java, null))
                SimplePreviewViewModel(photo, serviceLocator.getCommonRepository(), serviceLocator.getDynamicRepository())
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = SnsScreenBinding.inflate(inflater, container, false)

    override fun renderState(state: SimplePreviewViewModel.PreviewState, savedInstanceState: Bundle?) {
        when (state) {
            is SimplePreviewViewModel.PreviewState.Normal -> {
                binding.snsPhoto.setImageBitmap(state.bitmap)
                binding.snsPrimaryButton.visibility = View.VISIBLE
                binding.snsPrimaryButton.text = state.continueButton
                binding.snsSecondaryButton.text = state.retakeButton
            }
            is SimplePreviewViewModel.PreviewState.Blocking -> {
                binding.snsPhoto.setImageBitmap(state.bitmap)
                binding.snsHint.text = state.text
                binding.snsPrimaryButton.visibility = View.GONE
                binding.snsSecondaryButton.text = state.retakeButton
            }
        }
        // Both listeners are set again for every state, replacing the earlier ones, and they act
        // the same whichever state was drawn.
        binding.snsPrimaryButton.setSafeOnClickListener {
            resultData.putParcelable(KEY_RESULT_DATA, DocumentResult.Selected(null))
            finish(FinishRequest.Success())
        }
        binding.snsSecondaryButton.setSafeOnClickListener {
            resultData.putParcelable(KEY_RESULT_DATA, DocumentResult.Cancelled)
            finish()
        }
    }

    companion object {
        private const val ARGS_PHOTO = "ARGS_PHOTO"
        private const val KEY_RESULT_DATA = "result_data"

        /**
         * Puts the photo under ARGS_PHOTO and the set type, which may be null, under
         * ARGS_ID_DOC_SET_TYPE; this class never reads the set type itself.
         */
        fun newInstance(photo: PhotoPreviewWithQuality, idDocSetType: String?): BaseFragment = SimplePreviewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_PHOTO, photo)
                putString(ARGS_ID_DOC_SET_TYPE, idDocSetType)
            }
        }
    }
}
