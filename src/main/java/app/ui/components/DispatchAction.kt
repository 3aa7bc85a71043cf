package app.ui.components

import dispatch.DispatchFlushArgument

// Calls [action] with [arg]; any kind other than 0 expects a [DispatchFlushArgument].
class DispatchAction(val action: (Any?) -> Unit, val kind: Int, val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 passes arg as is; any other kind throws if arg is neither null nor a
            // DispatchFlushArgument.
            0 -> action(arg)

            else -> action(arg as DispatchFlushArgument?)
        }
    }
}
