package player

/**
 * A pooled resource; a Holder keeps one until it releases it.
 */
interface ResourcePool {
    fun release()

    interface Holder {
        val resource: ResourcePool
    }
}
