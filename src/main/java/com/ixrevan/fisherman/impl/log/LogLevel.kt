/*
 * Ranks log levels by ascending priority, VERBOSE 0 through ERROR 4, which the builder compares
 * numerically.
 */
package com.ixrevan.fisherman.impl.log

enum class LogLevel(
    internal val priority: Int
) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);
}
