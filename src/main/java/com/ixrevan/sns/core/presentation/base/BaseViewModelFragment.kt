/*
 * Connects a fragment to its BaseViewModel. Once the view exists, it collects the view model's
 * states, events and progress flag on the view's lifecycle, and only while the fragment is
 * started. States go to renderState, events go to handleEvent, and progress goes to appListener
 * when one is set. The fragment holds at most one dialog at a time and dismisses it when the view
 * is destroyed.
 */
package com.ixrevan.sns.core.presentation.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.R
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.common.collectWith

/**
 * A screen driven by a view model: renders its states and handles its events while started.
 */
abstract class BaseViewModelFragment<S : ViewModelContract.State, VM : BaseViewModel> : BaseFragment() {

    abstract val viewModel: VM

    /**
     * This is the dialog on screen now. It is kept so that the next dialog or onDestroyView can
     * dismiss it.
     */
    private var dialog: AlertDialog? = null

    /** Called once the view exists, before the first state is rendered. */
    open fun onViewModelPrepared(savedInstanceState: Bundle?) {}

    open fun renderState(state: S, savedInstanceState: Bundle?) {}

    /**
     * Subclasses override this for their own events. Event types not listed here fall through the
     * when and do nothing. An error dialog shows the throwable's message, or its simple class name
     * when there is no message. It can't be cancelled, so the applicant must pick retry or cancel,
     * and each button calls back into the view model.
     */
    open fun handleEvent(event: ViewModelContract.Event) {
        when (event) {
            is BaseViewModel.Finish -> finish(event.request)
            is BaseViewModel.ShowMessage -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
            is BaseViewModel.ShowDialog -> showDialog(SNSAlertDialogBuilder(requireContext())
                .setMessage(event.message)
                .setPositiveButton(event.positiveButton) { _, _ -> }
                .setNegativeButton(event.negativeButton) { _, _ -> })
            is BaseViewModel.ShowError -> showDialog(SNSAlertDialogBuilder(requireContext())
                .setMessage(event.error.error.message ?: event.error.error.javaClass.simpleName)
                .setPositiveButton(R.string.sns_mrtd_action_tryAgain) { _, _ -> viewModel.onHandleError(event.error) }
                .setNegativeButton(R.string.sns_alert_action_cancel) { _, _ -> viewModel.onErrorCancelled(event.error) }
                .setCancelable(false))
        }
    }

    /**
     * The old dialog is dismissed before the new one is shown, so two dialogs never stack.
     */
    private fun showDialog(builder: AlertDialog.Builder) {
        dialog?.dismiss()
        dialog = builder.create().apply { show() }
    }

    /**
     * The suppression covers the cast to S below. Each state is rendered with the bundle from this
     * view creation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before collection starts, so subclasses can set up views before the first
        // state arrives.
        onViewModelPrepared(savedInstanceState)
        viewModel.screenStates.collectWith(viewLifecycleOwner) { renderState(it as S, savedInstanceState) }
        viewModel.events.collectWith(viewLifecycleOwner) { handleEvent(it) }
        viewModel.progress.collectWith(viewLifecycleOwner) { appListener?.showProgress(it) }
    }

    /**
     * The dialog is dismissed before super so it doesn't outlive the view.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
