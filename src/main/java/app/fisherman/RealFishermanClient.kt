package app.fisherman

import com.zalmeza.android.fpjs_pro_internal.DefaultCardDimens
import com.zalmeza.android.fpjs_pro_internal.RequestLambda
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The real client: asks the fingerprint library for an identification linked to the request id
 * and answers its visitor id, or the library's error as a failure.
 */
internal class RealFishermanClient(private val client: DefaultCardDimens) : FishermanClient {

    override suspend fun fetch(data: String?): Result<String?> = fetchData(data)

    /** The fetch itself, under the JVM name its continuation ([FetchContinuation]) resumes. */
    @JvmName("fetchData")
    suspend fun fetchData(data: String?): Result<String?> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            RequestLambda(
                client, null, null, null, data,
                onSuccess = { continuation.resume(Result.success(it.visitorId)) },
                onError = { continuation.resume(Result.failure(FishermanStateException(it.description))) },
            ).invoke()
        }
    }
}
