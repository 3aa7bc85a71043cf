/*
 * Runs one of several UI and service jobs, chosen by kind, with target cast to the type that kind
 * expects. Some branches simply hand target to a static or instance method. Others hold real
 * logic: refreshing a started rate summary, running a service call inside a lock that is always
 * closed, folding queued keyboard commands into at most one input restart and one show or hide,
 * and retrying a camera-like reopen. A wrong target type fails with ClassCastException only when
 * the job runs.
 */
package app.tasks

import android.view.inputmethod.InputMethodManager
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import app.support.Preconditions
import camera.Releasable
import com.google.android.material.button.MaterialButton
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import io.sentry.android.core.N_2
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import panels.PanelController
import textinput.KeyboardCommandProcessor
import tvi.webrtc.SurfaceTextureHelper

class UiActionDispatcher(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val item = (target as RateSummaryItem.StartTask).outer
                // The item is marked invalidated even when not started, so a later start can see
                // that the data is stale; only a STARTED item refreshes now.
                item.invalidated = true
                if (item.state == RateSummaryItem.State.STARTED) {
                    item.refresh()
                }
            }
            1 -> DualSurfaceProcessor.d(target as DualSurfaceProcessor)
            2 -> (target as Function0<*>).invoke()
            3 -> SNSCommonBottomSheetView.a(target as SNSCommonBottomSheetView)
            4 -> ViewBotCardImageActivity.l(target as ViewBotCardImageActivity)
            5 -> ArticlesFragment.e(target as MaterialButton)
            6 -> (target as PanelController).refresh()
            7 -> {
                val service = target as N_2
                val lock = service.r
                // The lock is opened before the call and closed on both paths; a failure while
                // closing after an error is attached to that error as suppressed, so the first
                // error is the one thrown.
                lock.m()
                try {
                    service.d(true)
                } catch (e: Throwable) {
                    try {
                        lock.close()
                    } catch (closeError: Throwable) {
                        e.addSuppressed(closeError)
                    }
                    throw e
                }
                lock.close()
            }
            8 -> {
                val integration = target as SystemEventsBreadcrumbsIntegration
                integration.t(integration.c)
            }
            9 -> {
                val processor = target as KeyboardCommandProcessor
                // The pending frame is cleared first, so commands queued from now on schedule a
                // new run.
                processor.pendingFrame = null
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val commands = processor.pendingCommands
                val count = commands.count
                // Fold the queued commands into one input restart and one keyboard visibility change.
                if (count > 0) {
                    val items = commands.array()
                    var i = 0
                    do {
                        val command = items[i] as KeyboardCommandProcessor.Command
                        val ordinal = command.ordinal
                        // Ordinal 0 sets both flags to true and ordinal 1 sets both to false;
                        // ordinals 2 and 3 change only showKeyboard, and only while startInput is
                        // not false. Example: ordinal 0, then ordinal 1, then ShowKeyboard gives
                        // true/true, then false/false, and ShowKeyboard is ignored, so the
                        // keyboard is hidden and input restarted.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if ((ordinal == 2 || ordinal == 3) && startInput != false) {
                                    showKeyboard = command == KeyboardCommandProcessor.Command.ShowKeyboard
                                }
                            } else {
                                startInput = false
                                showKeyboard = false
                            }
                        } else {
                            startInput = true
                            showKeyboard = true
                        }
                    } while (++i < count)
                }
                // The queue is emptied before any command takes effect; an empty queue leaves both
                // flags null, so nothing is called.
                commands.clear()
                val restart = startInput == true
                val inputManager = processor.inputManager
                // A restart is done before showing the keyboard; when startInput ended false, the
                // restart comes after the hide below instead.
                if (restart) {
                    ((inputManager.imm as Lazy<*>).value as InputMethodManager).restartInput(inputManager.view)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        inputManager.keyboardHost.controller.show()
                    } else {
                        inputManager.keyboardHost.controller.hide()
                    }
                }
                if (startInput == false) {
                    ((inputManager.imm as Lazy<*>).value as InputMethodManager).restartInput(inputManager.view)
                }
            }
            10 -> SurfaceTextureHelper.a(target as SurfaceTextureHelper)
            else -> {
                val reopen = target as Releasable.StateCallback.ScheduledReopen
                // A cancelled reopen is dropped; otherwise the owner must still be in REOPENING or
                // REOPENING_QUIRK, or the check fails.
                if (!reopen.cancelled) {
                    Preconditions.checkState(
                        null,
                        reopen.outer.outer.state == Releasable.State.REOPENING ||
                            reopen.outer.outer.state == Releasable.State.REOPENING_QUIRK,
                    )
                    // shouldRestart picks between restart and reopen; both are called with true.
                    if (reopen.outer.shouldRestart()) {
                        reopen.outer.outer.restart(true)
                    } else {
                        reopen.outer.outer.reopen(true)
                    }
                }
            }
        }
    }
}
