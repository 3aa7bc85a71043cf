package com.ixrevan.sns.core.data.model

/**
 * Kind of action flow the SDK runs, by its backend value.
 */
data class FlowActionType(val value: String) {
    companion object {
        fun get(value: String): FlowActionType = FlowActionType(value)
    }
}
