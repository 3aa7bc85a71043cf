/*
 * Stops requests before they reach the network when the active network does not report both
 * internet access and validation, throwing NoInternetException instead of proceeding.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = cm?.activeNetwork
        val caps = network?.let { cm?.getNetworkCapabilities(it) }
        // A missing service or no active network makes this false through the nulls, and so does a
        // connected network that is not validated.
        val hasNetwork = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        if (!hasNetwork) {
            throw NoInternetException()
        }

        return chain.proceed(chain.request())
    }
}
