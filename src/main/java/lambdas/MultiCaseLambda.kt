/*
 * Runs one of eight no-argument bodies chosen by id, each casting the untyped target to the type
 * it needs. Id 0 builds a pair of argument names and a regex string from a URI fragment. The other
 * ids clear a flag, map certificates, copy or cancel, open an input connection, schedule a task,
 * or fetch a store's coordinator.
 */
package lambdas

import android.net.Uri
import android.view.inputmethod.BaseInputConnection
import dialog.DialogController
import input.InputHost
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import selection.SelectionActions
import state.FlagHolder
import storage.FileDataStore
import storage.StoreConnection
import tasks.TaskRunnable
import tls.CertificateChain
import work.TaskScheduler

/** Several merged lambdas; [id] selects which body runs on [target]. */
class MultiCaseLambda(val id: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? =
    when (id) {
      0 -> {
        val uriPattern = (target as UriPattern).uriPattern
        // Yields null when there is no pattern or its URI has no fragment. Otherwise the fragment
        // is parsed again for building.
        if (uriPattern != null && Uri.parse(uriPattern).fragment != null) {
          val list = ArrayList<String>()
          val fragment = Uri.parse(uriPattern).fragment
          val builder = StringBuilder()
          // buildRegex receives the list and the builder, and the results are read back from both
          // afterwards.
          UriPattern.buildRegex(fragment, list, builder)
          val regex = builder.toString()
          Pair(list, regex)
        } else {
          null
        }
      }
      1 -> {
        (target as FlagHolder).flag = false
        Unit
      }
      2 -> {
        // Every entry is cast to X509Certificate, so a non-X509 certificate makes map throw
        // ClassCastException.
        val certificates = (target as CertificateChain).source.certificates()
        (certificates as Iterable<Certificate>).map { it as X509Certificate }
      }
      3 -> {
        (target as SelectionActions).copy(true)
        true
      }
      4 -> {
        (target as DialogController).onCancel()
        Unit
      }
      // Setting fullEditor to false makes this a plain connection rather than a full text
      // editor's.
      5 -> BaseInputConnection((target as InputHost).view, false)
      6 -> {
        val scheduler = target as TaskScheduler
        val executor: Executor? = scheduler.executor
        // The !! throws NullPointerException when the scheduler has no executor.
        executor!!.execute(TaskRunnable(12, scheduler))
        Unit
      }
      else -> ((target as FileDataStore).connection.value as StoreConnection).coordinator()
    }
}
