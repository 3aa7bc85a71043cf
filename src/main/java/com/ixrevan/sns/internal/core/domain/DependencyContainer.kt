/*
 * Builds each repository of a verification flow once from one api client and gives the same
 * instances to every caller. set stores the container that get returns, and get throws while it
 * holds null.
 */
package com.ixrevan.sns.internal.core.domain

import android.content.Context
import com.ixrevan.sns.internal.core.analytics.Analytics
import com.ixrevan.sns.internal.core.common.Environment
import com.ixrevan.sns.internal.core.data.network.SNSApiClient
import com.ixrevan.sns.internal.core.domain.base.ErrorMapper
import com.ixrevan.sns.internal.core.domain.base.mapException
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDocumentSource
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository

/**
 * The repositories of the running flow, shared by its screens: built by the flow's host when it
 * starts and reached through [get].
 */
class DependencyContainer internal constructor(context: Context, internal val apiClient: SNSApiClient) {
    private val applicantRepository = ApplicantRepositoryImpl(apiClient)
    private val commonRepository = CommonRepository()
    private val dynamicRepository = DynamicRepository(context, apiClient)
    private val settingsRepository = SettingsRepository(context)
    private val environment = Environment(apiClient.baseUrl)
    /**
     * Maps failures through mapException: SNS errors pass through unchanged, I/O errors become
     * Network, and the rest become Unknown.
     */
    private val errorMapper = ErrorMapper { mapException(commonRepository, it) }

    fun getApplicantRepository(): ApplicantRepository = applicantRepository

    /** The chip screen's view of the applicant's documents. */
    fun getDocumentSource(): ApplicantDocumentSource = applicantRepository

    fun getCommonRepository() = commonRepository

    fun getDynamicRepository() = dynamicRepository

    /**
     * Returns the same instance as getDynamicRepository.
     */
    fun getDataRepository() = dynamicRepository

    fun getSettingsRepository() = settingsRepository

    fun getAnalytics() = Analytics

    fun getEnvironment() = environment

    fun getErrorMapper() = errorMapper

    /**
     * Unlike the other getters, this one makes a new repository on each call.
     */
    internal fun getLivenessRepository() = Liveness3dFaceRepository(apiClient)

    companion object {
        // Volatile, so a container set on one thread is seen by get on another.
        @Volatile
        private var current: DependencyContainer? = null

        fun get(): DependencyContainer = checkNotNull(current) { "The verification flow is not running" }

        // Passing null clears it, and get then throws again.
        internal fun set(container: DependencyContainer?) {
            current = container
        }
    }
}
