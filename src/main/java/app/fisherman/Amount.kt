package app.fisherman

import android.content.Context
import com.zalmeza.android.fpjs_pro.ZalmeZaFactory

/**
 * Holds the real fingerprint library's factory for the application context; it is built when a
 * real client is first needed.
 */
class Amount(context: Context) {
    val zalmeZaFactory: Lazy<ZalmeZaFactory> = lazy { ZalmeZaFactory(context.applicationContext) }
}
