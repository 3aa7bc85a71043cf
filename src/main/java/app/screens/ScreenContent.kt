package app.screens

import android.content.Context
import app.files.ui.ReceiptLoadingKt
import app.formatting.StringFormatter
import app.hold.ui.HoldTypeFilterOptionData
import app.hold.ui.HoldTypeLabels
import app.navigation.actions.ComposeGroupSupport
import app.navigation.actions.FunctionRef
import app.navigation.actions.NavigateAction
import app.navigation.actions.NavigationAction2
import app.ui.components.DropdownFieldsKt
import app.ui.preview.VerificationStartKt
import app.welviro.navigation.WelviRoFlowNavigation
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

/**
 * One function object whose behaviour is chosen by caseId: 0 shows receipt loading, 1 shows the
 * verification gate, and any other value draws a hold-type option row. element must be a T3.S_2
 * for cases 0 and 1 and a Context otherwise, or the cast throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent(
    val caseId: Int,
    val element: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(
        scope: Any?,
        value: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ) {
        when (caseId) {
            0 -> {
                val entry = value as T3.j
                val composer = composerArg as t0.k_2
                val changed = (changedArg as Number).toInt()
                composer.J(-2012657982)
                val navController = element as T3.S_2
                val navControllerChanged = composer.x(navController)
                var onBack = composer.v()
                // onBack captures navController and is rebuilt only when navController changes.
                if (navControllerChanged || onBack == t0.k_2.a_2.a) {
                    onBack = NavigateAction(navController, 5)
                    composer.o(onBack)
                }
                composer.D()
                // Example: changed = 0x56 gives (0x56 shr 3) and 0xe = 0xA, which is the value
                // passed on.
                ReceiptLoadingKt.ReceiptLoading(entry, onBack as () -> Unit, composer, changed shr 3 and 0xe)
            }

            1 -> {
                val entry = value as T3.j
                val composer = composerArg as t0.k_2
                val entryChanged = ComposeGroupSupport.startGroupAndCheck(changedArg as Number, composer, 1255609683, entry)
                var flowEntry = composer.v()
                val empty = t0.k_2.a_2.a
                val navController = element as T3.S_2
                // The flow entry is resolved through WelviRoFlowNavigation only when
                // entry changes or nothing is stored yet.
                if (entryChanged || flowEntry == empty) {
                    flowEntry = WelviRoFlowNavigation.flowEntry(navController, entry)
                    composer.o(flowEntry)
                }
                val parentEntry = flowEntry as T3.j?
                val factory = StringFormatter.createViewModelFactory(composer, 1890788296, parentEntry, composer, 1729797275)
                val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b
                val viewModel = L2.b_2.b(
                    WelviRoViewModel::class.java,
                    parentEntry,
                    null,
                    factory,
                    extras,
                    composer
                ) as WelviRoViewModel
                composer.H()
                composer.H()
                // HandleNavigation runs on every call, before the callbacks are built.
                WelviRoFlowNavigation.HandleNavigation(navController, viewModel, composer, 0)
                composer.J(1255621523)
                val viewModelChanged = composer.x(viewModel)
                var onLogout = composer.v()
                if (viewModelChanged || onLogout == empty) {
                    // onLogout is bound to logout() on this viewModel. It is rebuilt when the
                    // viewModel changes, so it never calls a replaced instance.
                    onLogout = FunctionRef(
                        0,
                        viewModel,
                        WelviRoViewModel::class.java,
                        "logout",
                        "logout()V",
                        0,
                        2
                    )
                    composer.o(onLogout)
                }
                composer.D()
                composer.J(1255623226)
                val navControllerChanged = composer.x(navController)
                var onStartVerification = composer.v()
                if (navControllerChanged || onStartVerification == empty) {
                    onStartVerification = NavigationAction2(navController, 5)
                    composer.o(onStartVerification)
                }
                composer.D()
                VerificationStartKt.VerificationStart(
                    onLogout as () -> Unit,
                    onStartVerification as () -> Unit,
                    composer,
                    0
                )
            }

            else -> {
                val option = scope as HoldTypeFilterOptionData
                val isSelected = value as Boolean
                val composer = composerArg as t0.k_2
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                // When the bits under 6 in changed are zero, they are filled from
                // composer.I(option): 4 when it returns true, 2 when it returns false.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.I(option)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // When the bits under 0x30 are zero, they are filled from composer.a(isSelected):
                // 32 when it returns true, 16 when it returns false.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.a(isSelected)) 32 else 16)
                }
                // 0x93 = 128 + 16 + 2 + 1, and 146 = 128 + 16 + 2. The row is skipped only when
                // the option bits are 2, the selection bits are 16, bit 128 is set, bit 1 is clear
                // and composer.i() is true.
                if ((dirty and 0x93) == 146 && composer.i()) {
                    composer.C()
                } else {
                    val labelRes = option.labelRes
                    val optionValue = option.value
                    // Only the bits under 0x70 reach the row. For example, dirty = 0x92 forwards
                    // 0x10.
                    DropdownFieldsKt.SelectableOptionRow(
                        HoldTypeLabels.label(element as Context, optionValue, labelRes),
                        isSelected,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        dirty and 0x70,
                        508
                    )
                }
            }
        }
    }
}
