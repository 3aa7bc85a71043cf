package com.ixrevan.sns.internal.features.data.network.prooface

import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessResult
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * The liveness channel to the backend: start opens a session for the applicant
 * (resources/applicants/{id}/liveness), send posts a selfie message to it
 * (resources/liveness/{session}/frames), stop closes it. Every answer goes to the callback given to
 * start, in order, from the channel's own thread.
 */
class Liveness3dFaceRepository internal constructor(private val client: SNSApiClient) {

    sealed class LivenessRepositoryResult {
        /** The session is open: its id, the seed of its keys and the step to do. */
        data class Started(val sessionId: String, val seed: String, val step: String) : LivenessRepositoryResult()

        data class AnswerData(val answer: String?)

        /** The backend's answer to a message. */
        data class Answer(val data: AnswerData?) : LivenessRepositoryResult()

        /** The backend decided. */
        data class Completed(val result: LivenessResult) : LivenessRepositoryResult()

        data class Failed(val error: Exception) : LivenessRepositoryResult()
    }

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "sns-liveness") }
    @Volatile
    private var callback: ((LivenessRepositoryResult) -> Unit)? = null
    @Volatile
    private var sessionId: String? = null

    fun start(callback: (LivenessRepositoryResult) -> Unit) {
        this.callback = callback
        executor.execute {
            deliver {
                val applicantId = client.getApplicant().getString("id")
                val session = client.post("resources/applicants/$applicantId/liveness")
                sessionId = session.getString("sessionId")
                listOf(LivenessRepositoryResult.Started(session.getString("sessionId"), session.getString("seed"), session.optString("step", "selfie")))
            }
        }
    }

    fun send(payload: String) {
        executor.execute {
            deliver {
                val answer = client.post("resources/liveness/${checkNotNull(sessionId)}/frames", JSONObject().put("payload", payload))
                val value = answer.optString("answer").ifEmpty { null }
                listOfNotNull(
                    LivenessRepositoryResult.Answer(LivenessRepositoryResult.AnswerData(value)),
                    if (answer.optBoolean("completed")) LivenessRepositoryResult.Completed(LivenessResult(answer.optBoolean("final"), value)) else null
                )
            }
        }
    }

    fun stop() {
        val session = sessionId
        callback = null
        sessionId = null
        if (session != null) executor.execute { runCatching { client.post("resources/liveness/$session/stop") } }
        executor.shutdown()
    }

    private fun deliver(block: () -> List<LivenessRepositoryResult>) {
        val results = try {
            block()
        } catch (e: Exception) {
            listOf(LivenessRepositoryResult.Failed(e))
        }
        results.forEach { result -> callback?.invoke(result) }
    }
}
