/*
 * Lets subclasses open an instructions screen and get its result back. After the view model is
 * prepared, it registers a fragment result listener on the activity's fragment manager under a key
 * built from idDocSetType and the class name. notifyAppListener opens instructions through
 * appListener with that same key, so the returned success flag and payload reach onResult.
 */
package com.ixrevan.sns.internal.features.presentation.common

import android.os.Bundle
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.BaseViewModelFragment
import com.ixrevan.sns.core.presentation.base.ViewModelContract
import com.ixrevan.sns.internal.features.data.model.common.IntroParams

internal abstract class BaseInstructionsFragment<S : ViewModelContract.State, VM : BaseViewModel> :
    BaseViewModelFragment<S, VM>() {

    /**
     * Receives the success flag and the optional payload stored under "payload". It does nothing
     * unless a subclass overrides it.
     */
    open fun onResult(success: Boolean, payload: Parcelable?) {}

    /**
     * Combines idDocSetType with the runtime class's simple name, so each subclass and set type
     * gets its own key for both listening and opening.
     */
    private fun buildRequestKey() = "instructions_request_key_${idDocSetType}_${this::class.simpleName}"

    override fun onViewModelPrepared(savedInstanceState: Bundle?) {
        super.onViewModelPrepared(savedInstanceState)
        listenForResults()
    }

    @Suppress("DEPRECATION")
    open fun listenForResults() {
        // Listens on the activity's fragment manager with this fragment as lifecycle owner.
        // Registering again with the same key replaces the earlier listener.
        requireActivity().supportFragmentManager.setFragmentResultListener(buildRequestKey(), this) { _, bundle ->
            val payload = bundle.getParcelable<Parcelable>("payload")
            onResult(BaseFragment.isSuccess(bundle), payload)
        }
    }

    /**
     * Returns null when no appListener is set, and in that case no instructions screen is opened.
     */
    fun notifyAppListener(introParams: IntroParams, payload: Parcelable?): Unit? {
        return appListener?.openInstructions(buildRequestKey(), introParams, payload)
    }
}
