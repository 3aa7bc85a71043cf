package app.firebase.threads

import kotlin.jvm.internal.FunctionReferenceImpl as FunctionReferenceBase

// Checks whether the current thread is one of the Firebase background threads
class BackgroundThreadFactory(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Matches by name prefix only, so any thread given this prefix counts. Returns a Boolean typed
     * as Any?.
     */
    override fun invoke(): Any? {
        return Thread.currentThread().name.startsWith("Firebase Background Thread #")
    }
}
