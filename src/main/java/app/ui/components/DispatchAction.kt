package app.ui.components


// Calls [action] with [arg], whatever the kind.
class DispatchAction(val action: (Any?) -> Unit, val kind: Int, val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> action(arg)

            else -> action(arg)
        }
    }
}
