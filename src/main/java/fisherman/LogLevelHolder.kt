package fisherman

import com.ixrevan.fisherman.impl.log.LogLevel

/** The log level of every fisherman logger in the process; FishermanSDK.create sets it. */
internal object LogLevelHolder {
    @Volatile
    var logLevel: LogLevel = LogLevel.INFO
}
