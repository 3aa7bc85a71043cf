/*
 * Routes one-argument callbacks to view models and a key input handler, picking the branch by the
 * kind value fixed at construction. Each branch casts the bound receiver and the argument to the
 * types it expects. Most branches update a state flow or call a view model method and return Unit.
 * Kind 4 returns a formatted amount. Kind 7 turns a hardware key event into committed text or a
 * numbered edit command and returns whether the event was consumed.
 */
package app.buycrypto.screen

import accessibility.KeyEventUtils
import accessibility.KeyEventWrapper
import accessibility.KeyShortcuts
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutState
import app.core.util.ValueFormat
import app.exchange.state.ExchangeState
import app.keyinput.KeyCodeMapper
import app.selection.InputContextImpl
import app.support.CommandRunner
import app.support.KeyCodes
import app.support.KeyInputHandler
import app.text.InputTargetMatcher
import app.textinput.CommitText
import app.transaction.Transaction
import app.withdrawcash.coroutines.DeleteMethodCoroutine
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import home.overview.AccountItem
import home.overview.BalanceState
import io.sentry.config.b_2
import java.util.Collections
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The first six parameters go unchanged to FunctionReferenceImpl, which supplies the receiver.
 * kind is the only value invoke reads to choose what to do, so two instances bound to the same
 * receiver act differently when their kinds differ.
 */
class ViewModelCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * The casts in each branch expect the receiver and argument types that go with that kind. A
     * mismatched pairing fails with ClassCastException, not a silent no-op. Any kind outside 0 to
     * 7 falls into the final branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val isChecked = p1 as Boolean
            val viewModel = this.receiver as BuyCryptoViewModel
            val stateFlow = viewModel.checkoutState
            val oldState = stateFlow.value
            (oldState as? CheckoutState.Content)?.let { previousState ->
                viewModel.clearErrors()
                var value: CheckoutState
                // The loop retries compareAndSet until no other writer changed the flow between
                // the read and the set. The written value is always built from the value read
                // in the same iteration.
                do {
                    value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, (value as? CheckoutState.Content)?.copy(
                    isOrderTermsCheckboxChecked = isChecked
                ) ?: value))
                viewModel.refreshState(false)
            }
            Unit
        }
        1 -> {
            val originalValue = p1 as String
            (this.receiver as BuyCryptoViewModel).onAmountChanged(originalValue)
            Unit
        }
        2 -> {
            val percentage = (p1 as Number).toDouble()
            (this.receiver as ExchangeViewModel).onPercentageSelected(percentage)
            Unit
        }
        3 -> {
            val inputAmount = p1 as String
            (this.receiver as ExchangeViewModel).uiState.update { state ->
                if (state is ExchangeState.Content) state.copy(inputAmount = inputAmount) else state
            }
            Unit
        }
        4 -> {
            val item = p1 as Transaction
            this.receiver as TransactionsViewModel
            // The result is the value formatted by formatSignedDecimal from the transaction's
            // status currency and total. The view model cast only checks the receiver type.
            ValueFormat.formatSignedDecimal(item.status.currency, item.total)
        }
        5 -> {
            val selectedAccount = p1 as AccountItem
            val viewModel = this.receiver as HomeViewModel
            val state = viewModel.balanceStore.state.value
            // The test uses identity, not equals. Picking an equal but separate AccountItem
            // instance still triggers a reload, while re-picking the same instance does nothing.
            // Outside SuccessState the selection is ignored.
            if (state is BalanceState.SuccessState && state.selectedAccount !== selectedAccount) {
                viewModel.reload(updatedSelectedAccountItem = selectedAccount, forceRefresh = false)
            }
            Unit
        }
        6 -> {
            val listId = (p1 as Number).toInt()
            val viewModel = this.receiver as WithdrawalSettingsViewModel
            // Launches DeleteMethodCoroutine with the list id and returns without waiting for it.
            // Because it runs in viewModelScope, the work is cancelled when that scope is
            // cancelled.
            viewModel.viewModelScope.launch(block = DeleteMethodCoroutine(viewModel, listId, null))
            Unit
        }

        7 -> {
            val keyEvent = (p1 as KeyEventWrapper).nativeKeyEvent
            val handler = this.receiver as KeyInputHandler
            // Text is produced only on key-down for a non-control character. Keys whose
            // unicodeChar is 0, such as arrows, count as ISO control and skip to the shortcut
            // lookup below.
            val input = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                val deadKeyState = handler.deadKeyState
                val unicodeChar = keyEvent.unicodeChar
                // The high bit marks the value as a combining accent, Android's COMBINING_ACCENT
                // flag. The masked accent is stored and nothing is committed for this key.
                val codePoint: Int? = if ((Int.MIN_VALUE and unicodeChar) != 0) {
                    // A dead key: remember it and combine it with the next character
                    deadKeyState.pendingDeadChar = unicodeChar and 0x7fffffff
                    null
                } else {
                    val pending = deadKeyState.pendingDeadChar
                    if (pending != null) {
                        deadKeyState.pendingDeadChar = null
                        // getDeadChar returns 0 when the pending accent and this character do not
                        // combine. In that case only the plain character is committed and the
                        // accent is dropped. The pending accent is cleared either way.
                        val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                        if (deadChar != 0) deadChar else unicodeChar
                    } else {
                        unicodeChar
                    }
                }
                if (codePoint != null) {
                    // appendCodePoint keeps supplementary characters whole. The 1 is passed to
                    // CommitText with the text.
                    CommitText(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else null
            } else null

            val selectionCache = handler.selectionCache
            val editable = handler.editable
            var consume = false
            if (input != null) {
                if (editable) {
                    // Typed text in a read-only field is neither applied nor consumed, so the
                    // event can reach other handlers.
                    handler.applyCommands(Collections.singletonList(input))
                    // The cached position is reset so a later command does not reuse a position
                    // worked out before this text change.
                    selectionCache.cachedPosition = null
                    consume = true
                }
            } else if (b_2.s(KeyEventUtils.type(keyEvent), 2)) {
                // Shortcuts are resolved on key-down only; 0 means no command
                var command = if (keyEvent.isShiftPressed && keyEvent.isAltPressed) {
                    val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                    when {
                        KeyShortcuts.matches(key, KeyCodes.directionLeft) -> 41
                        KeyShortcuts.matches(key, KeyCodes.directionRight) -> 42
                        KeyShortcuts.matches(key, KeyCodes.directionUp) -> 33
                        KeyShortcuts.matches(key, KeyCodes.directionDown) -> 34
                        else -> 0
                    }
                } else if (keyEvent.isAltPressed) {
                    val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                    when {
                        KeyShortcuts.matches(key, KeyCodes.directionLeft) -> 9
                        KeyShortcuts.matches(key, KeyCodes.directionRight) -> 10
                        KeyShortcuts.matches(key, KeyCodes.directionUp) -> 15
                        KeyShortcuts.matches(key, KeyCodes.directionDown) -> 16
                        else -> 0
                    }
                } else {
                    0
                }
                if (command == 0) {
                    val localMovementAction = if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
                        val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                        when {
                            KeyShortcuts.matches(key, KeyCodes.directionLeft) -> 35
                            KeyShortcuts.matches(key, KeyCodes.directionRight) -> 36
                            KeyShortcuts.matches(key, KeyCodes.directionUp) -> 38
                            KeyShortcuts.matches(key, KeyCodes.directionDown) -> 37
                            else -> 0
                        }
                    } else if (keyEvent.isCtrlPressed) {
                        val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                        when {
                            KeyShortcuts.matches(key, KeyCodes.directionLeft) -> 4
                            KeyShortcuts.matches(key, KeyCodes.directionRight) -> 3
                            KeyShortcuts.matches(key, KeyCodes.directionUp) -> 6
                            KeyShortcuts.matches(key, KeyCodes.directionDown) -> 5
                            KeyShortcuts.matches(key, KeyCodes.keyH) -> 20
                            KeyShortcuts.matches(key, KeyCodes.delete) -> 23
                            KeyShortcuts.matches(key, KeyCodes.backspace) -> 22
                            KeyShortcuts.matches(key, KeyCodes.backslash) -> 43
                            else -> 0
                        }
                    } else if (keyEvent.isShiftPressed) {
                        val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                        when {
                            KeyShortcuts.matches(key, KeyCodes.moveHome) -> 41
                            KeyShortcuts.matches(key, KeyCodes.moveEnd) -> 42
                            else -> 0
                        }
                    } else if (keyEvent.isAltPressed) {
                        val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                        when {
                            KeyShortcuts.matches(key, KeyCodes.backspace) -> 24
                            KeyShortcuts.matches(key, KeyCodes.delete) -> 25
                            else -> 0
                        }
                    } else {
                        0
                    }
                    command = if (localMovementAction == 0) {
                        // When Ctrl and Shift are both held and the second stage found nothing,
                        // only Z is checked in this stage, giving 47.
                        if (!keyEvent.isCtrlPressed || !keyEvent.isShiftPressed) {
                            if (keyEvent.isCtrlPressed) {
                                // This Ctrl table reads the key through KeyEventUtils.key rather
                                // than mapping keyCode with KeyCodeMapper, as the other tables do.
                                val key = KeyEventUtils.key(keyEvent)
                                when {
                                    KeyShortcuts.matches(key, KeyCodes.keyC) || KeyShortcuts.matches(key, KeyCodes.insert) -> 17
                                    KeyShortcuts.matches(key, KeyCodes.keyV) -> 18
                                    KeyShortcuts.matches(key, KeyCodes.keyX) -> 19
                                    KeyShortcuts.matches(key, KeyCodes.keyA) -> 26
                                    KeyShortcuts.matches(key, KeyCodes.keyY) -> 47
                                    KeyShortcuts.matches(key, KeyCodes.keyZ) -> 46
                                    else -> 0
                                }
                            } else if (keyEvent.isCtrlPressed) {
                                0
                            } else if (keyEvent.isShiftPressed) {
                                val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                                when {
                                    KeyShortcuts.matches(key, KeyCodes.directionLeft) -> 27
                                    KeyShortcuts.matches(key, KeyCodes.directionRight) -> 28
                                    KeyShortcuts.matches(key, KeyCodes.directionUp) -> 29
                                    KeyShortcuts.matches(key, KeyCodes.directionDown) -> 30
                                    KeyShortcuts.matches(key, KeyCodes.pageUp) -> 31
                                    KeyShortcuts.matches(key, KeyCodes.pageDown) -> 32
                                    KeyShortcuts.matches(key, KeyCodes.moveHome) -> 39
                                    KeyShortcuts.matches(key, KeyCodes.moveEnd) -> 40
                                    KeyShortcuts.matches(key, KeyCodes.insert) -> 18
                                    else -> 0
                                }
                            } else {
                                val key = KeyCodeMapper.toKey(keyEvent.keyCode)
                                when {
                                    KeyShortcuts.matches(key, KeyCodes.directionLeft) -> 1
                                    KeyShortcuts.matches(key, KeyCodes.directionRight) -> 2
                                    KeyShortcuts.matches(key, KeyCodes.directionUp) -> 11
                                    KeyShortcuts.matches(key, KeyCodes.directionDown) -> 12
                                    KeyShortcuts.matches(key, KeyCodes.pageUp) -> 13
                                    KeyShortcuts.matches(key, KeyCodes.pageDown) -> 14
                                    KeyShortcuts.matches(key, KeyCodes.moveHome) -> 7
                                    KeyShortcuts.matches(key, KeyCodes.moveEnd) -> 8
                                    KeyShortcuts.matches(key, KeyCodes.enter) -> 44
                                    KeyShortcuts.matches(key, KeyCodes.backspace) -> 20
                                    KeyShortcuts.matches(key, KeyCodes.delete) -> 21
                                    KeyShortcuts.matches(key, KeyCodes.paste) -> 18
                                    KeyShortcuts.matches(key, KeyCodes.cut) -> 19
                                    KeyShortcuts.matches(key, KeyCodes.copy) -> 17
                                    KeyShortcuts.matches(key, KeyCodes.tab) -> 45
                                    else -> 0
                                }
                            }
                        } else if (KeyShortcuts.matches(KeyCodeMapper.toKey(keyEvent.keyCode), KeyCodes.keyZ)) {
                            47
                        } else {
                            0
                        }
                    } else localMovementAction
                }
                if (command != 0) {
                    // Commands that change the text only run when the field is editable
                    val editsText = when (command) {
                        in 1..17, in 26..43 -> false
                        in 18..25, in 44..48 -> true
                        else -> throw NullPointerException()
                    }
                    if (!editsText || editable) {
                        // The flag starts true and is handed to CommandRunner, which may change
                        // it. Its final value decides whether the event counts as consumed.
                        val consumedRef = Ref.BooleanRef()
                        consumedRef.element = true
                        val runner = CommandRunner(command, handler, consumedRef)
                        val layout = handler.fieldState.layoutResult()
                        val value = handler.value
                        val positionMapping = handler.positionMapping
                        // The context is built from the handler's current value, position mapping,
                        // text layout and the shared selection cache. The runner works on this
                        // copy, not directly on the handler's value.
                        val context = InputContextImpl(value, positionMapping, layout, selectionCache)
                        // The text is captured before the run so that a change made by the command
                        // can be detected afterwards.
                        val originalText = context.text
                        runner.invoke(context)
                        // onValueChange is called only when the selection or the text actually
                        // changed. Pure no-op commands, such as moving left at offset 0, cause no
                        // value update.
                        if (!InputTargetMatcher.areEqual(context.selection, value.selection) || context.text != originalText) {
                            handler.onValueChange.invoke(value.copy(context.text, context.selection))
                        }
                        // The history snapshot is forced after every command that ran, whether or
                        // not it changed the value.
                        handler.history?.forceSnapshot = true
                        consume = consumedRef.element
                    }
                }
            }
            // The result is true only in two cases: text was committed into an editable field, or
            // a command ran and left the consumed flag true. Unmatched keys and key-up events
            // return false.
            consume
        }
        else -> {
            // This is the fallback for every kind other than 0 to 7. It copies the note into the
            // payment request state whatever the state's other fields hold.
            val newNote = p1 as String
            (this.receiver as PaymentRequestCreateViewModel).uiState.update { state ->
                state.copy(note = newNote)
            }
            Unit
        }
    }
}
