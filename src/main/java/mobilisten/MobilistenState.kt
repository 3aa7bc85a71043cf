package mobilisten

import android.os.Handler
import android.os.Looper
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether the chat library has started, written from LiveChatOpenCoroutine, which polls it. The
 * library is started with the app's keys (settings `mobilisten.app.key`, `mobilisten.access.key`)
 * when this state is first read; a failure leaves its message in [initError].
 */
object MobilistenState {
    val initialized = AtomicBoolean(false)

    @Volatile
    var initError: String? = null

    val mainHandler = Handler(Looper.getMainLooper())

    init {
        val appKey = System.getProperty("mobilisten.app.key")
        val accessKey = System.getProperty("mobilisten.access.key")
        if (appKey.isNullOrBlank() || accessKey.isNullOrBlank()) {
            initError = "Live chat keys are not set"
        } else {
            ZohoSalesIQ.init(MobilistenInitProvider.application(), appKey, accessKey, object : InitListener {
                override fun onInitSuccess() {
                    initialized.set(true)
                }

                override fun onInitError(errorCode: Int, errorMessage: String?) {
                    initError = errorMessage ?: "Error $errorCode"
                }
            })
        }
    }
}
