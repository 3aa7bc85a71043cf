/*
 * Reports whether the calling thread is not the Android main thread, by asking the main Looper
 * whether the current thread is its own.
 */
package app.firebase.threads

import android.os.Looper

import kotlin.jvm.internal.FunctionReferenceImpl as FunctionReferenceBase

class NotMainThreadCheck(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        return !Looper.getMainLooper().isCurrentThread
    }
}
