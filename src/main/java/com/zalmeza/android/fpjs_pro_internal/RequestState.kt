/*
 * Sealed request states in which Idle exists only as the shared EMPTY instance, since its
 * constructor is private.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class RequestState {

    companion object

    class Idle private constructor() : RequestState() {
        companion object {

            internal val EMPTY = Idle()
        }
    }

    class Active private constructor() : RequestState()
}
