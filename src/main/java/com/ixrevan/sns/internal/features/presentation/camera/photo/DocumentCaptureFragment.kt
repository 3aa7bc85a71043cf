/*
 * Renders the document step's single screen from the view model's CaptureState and turns the
 * primary button tap into an OpenCamera event. The view model handles everything after that tap.
 * newInstance puts the step type and the prefill country into the fragment arguments, and the view
 * model factory receives those arguments.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.databinding.SnsScreenBinding
import com.ixrevan.sns.internal.core.common.setSafeOnClickListener
import com.ixrevan.sns.internal.features.presentation.common.BasePhotoPickerFragment
import com.ixrevan.sns.internal.features.presentation.common.SavingsSingletons

/**
 * The document step's screen: says what to shoot and opens the camera; the view model takes it
 * from there (preview, upload).
 */
internal class DocumentCaptureFragment :
    BasePhotoPickerFragment<SnsScreenBinding, DocumentCaptureViewModel.CaptureState, DocumentCaptureViewModel>() {

    /**
     * The view model is created lazily on first access, so the arguments from newInstance must
     * already be set by then; a null idDocSetType reaches the factory as an empty string.
     */
    override val viewModel: DocumentCaptureViewModel by viewModels {
        DocumentCaptureViewModelFactory(this, idDocSetType.orEmpty(), serviceLocator, arguments)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = SnsScreenBinding.inflate(inflater, container, false)

    override fun getBottomSheetView(): SNSCommonBottomSheetView? = binding.snsBottomSheet

    override fun renderState(state: DocumentCaptureViewModel.CaptureState, savedInstanceState: Bundle?) {
        binding.snsTitle.text = state.title
        binding.snsSubtitle.text = state.subtitle
        // The secondary button is hidden on every render, so this screen shows only the primary
        // action.
        binding.snsSecondaryButton.visibility = ViewGroup.GONE
        binding.snsPrimaryButton.text = state.buttonText
        // Each tap sends OpenCamera, which the view model answers with a first-attempt photo
        // picker request.
        binding.snsPrimaryButton.setSafeOnClickListener { viewModel.onEvent(SavingsSingletons.OpenCamera) }
    }

    companion object {
        fun newInstance(idDocSetType: String, country: String?): Fragment = DocumentCaptureFragment().apply {
            arguments = Bundle().apply {
                putString(BaseFragment.ARGS_ID_DOC_SET_TYPE, idDocSetType)
                // The country is stored under this literal key, and it may be null; any reader
                // must use the same string.
                putString("extra_prefill_country", country)
            }
        }
    }
}
