package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult

/**
 * The backend side of a liveness session or phase: the messages it hears (onRepositoryResult
 * hands them to emitLivenessResult) and, for a whole session, its run to the end.
 */
interface LivenessPhase {
    suspend fun emitLivenessResult(result: LivenessRepositoryResult) {}

    suspend fun onRepositoryResult(result: LivenessRepositoryResult) = emitLivenessResult(result)

    suspend fun run(): TerminalState = throw UnsupportedOperationException("A phase does not run by itself")
}
