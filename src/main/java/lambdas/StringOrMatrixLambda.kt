/*
 * Runs one of six no-argument bodies chosen by id. These read the regex string from a UriPattern's
 * lazy fragment pair, press back, snapshot or select all, build a scale matrix, or make an input
 * connection for an editor's view.
 */
package lambdas

import android.graphics.Matrix
import android.view.inputmethod.BaseInputConnection
import androidx.activity.OnBackPressedDispatcher
import editor.EditorHost
import kotlin.jvm.internal.Lambda
import selection.SelectionActions
import selection.SelectionState

/** Several merged lambdas; [id] selects which body runs on [target]. */
class StringOrMatrixLambda(val id: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? =
    when (id) {
      0 -> {
        // The second element of the lazy pair is the regex string. A null pair yields null.
        val value = ((target as UriPattern).fragmentArgsAndRegex as Lazy<*>).value as Pair<*, *>?
        if (value != null) value.second as String? else null
      }
      1 -> {
        (target as OnBackPressedDispatcher).onBackPressed()
        Unit
      }
      2 -> (target as SelectionState).snapshot()
      3 -> {
        (target as SelectionActions).selectAll()
        true
      }
      4 -> {
        val matrix = Matrix()
        val config = (target as io.sentry.android.replay.screenshot.b_2).d
        // Calling preScale on a fresh identity matrix gives a pure scale, with c as the x factor
        // and d as the y factor.
        matrix.preScale(config.c, config.d)
        matrix
      }
      else -> BaseInputConnection((target as EditorHost).view, false)
    }
}
