package com.zalmeza.android.fpjs_pro_internal

/**
 * One call to a Play-services API: the request it carries ([payload]) and the method key it is
 * logged under ([code]).
 */
internal class TaskCall private constructor(val payload: CallConfig?, val code: Int) {

    class Builder {
        var payload: CallConfig? = null
        var code: Int = 0

        fun build(): TaskCall = TaskCall(payload, code)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
