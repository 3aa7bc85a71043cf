package app.account.callbacks

import app.account.flow.AccountChangeTimeZoneUiState
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlin.ResultKt

class AccountChangeTimeZoneEffect(
    val kind: UiState<Unit>?,
    val effectManager: AccountFlowViewModel,
    val observers: T3.S_2,
    val navigator: AccountChangeTimeZoneViewModel,
    completion: df.a_2<in AccountChangeTimeZoneEffect>?,
) : ff.j(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: df.a_2<*>): df.a_2<Unit> {
        // Each run gets a fresh instance bound to the given completion. The instance stored by the
        // caller is built with a null completion.
        return AccountChangeTimeZoneEffect(
            this.kind,
            this.effectManager,
            this.observers,
            this.navigator,
            completion as df.a_2<in AccountChangeTimeZoneEffect>
        ) as df.a_2<Unit>
    }

    override fun invoke(`object`: Any?, any: Any?): Any? {
        return (create(`object`, any as df.a_2<*>) as AccountChangeTimeZoneEffect).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(`object`: Any?): Any? {
        ResultKt.a(`object`)
        // Once the new time zone is saved, refresh the flow, go back and clear the save status
        if (kind is UiState.Success) {
            effectManager.refreshHome(true)
            observers.r()
            val sStateField = navigator.mutableState
            val value = sStateField.value as AccountChangeTimeZoneUiState
            // Only saveStatus is reset; the other fields of the current state are kept by copy.
            sStateField.k(null, value.copy(null))
        }
        return Unit
    }
}
