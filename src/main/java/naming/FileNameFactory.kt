package naming

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Names for files that the app writes into its cache, e.g. camera captures. */
object FileNameFactory {

    /** [prefix], the time [millis] as yyyyMMdd_HHmmss, then [suffix]: "kyc_capture_20240131_094512.jpg". */
    @JvmStatic
    fun createTimestampedName(millis: Long, prefix: String, suffix: String): String =
        prefix + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(millis)) + suffix
}
