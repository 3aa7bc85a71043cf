/*
 * Runs one of four no-argument bodies chosen by id: reading the argument list from a UriPattern's
 * lazy fragment pair, clearing a flag, dismissing a dialog, or computing a value source.
 */
package lambdas

import dialog.DialogController
import kotlin.jvm.internal.Lambda
import source.ValueSource
import state.FlagHolder

/** Several merged lambdas; [id] selects which body runs on [target]. */
class ListOrEmptyLambda(val id: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? =
    when (id) {
      0 -> {
        // Reading value forces the lazy. A null pair or a null first element yields a new empty
        // list, never null.
        val value = ((target as UriPattern).fragmentArgsAndRegex as Lazy<*>).value as Pair<*, *>?
        val first = value?.first as List<*>?
        first ?: ArrayList<Any?>()
      }
      1 -> {
        (target as FlagHolder).flag = false
        Unit
      }
      2 -> {
        (target as DialogController).dismiss()
        Unit
      }
      else -> (target as ValueSource).compute()
    }
}
