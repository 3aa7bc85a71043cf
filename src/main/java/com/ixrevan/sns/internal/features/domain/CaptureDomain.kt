package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.DocumentResult
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** Quality ratings the applicant gave to previewed photos, by file. */
class ReceiptViewState {
    val qualities: MutableMap<File, Int> = ConcurrentHashMap()

    fun setQuality(file: File, quality: Int) {
        qualities[file] = quality
    }
}

/** The photos taken for the current step, in the order taken. */
class DocumentRepository(val dataRepository: DynamicRepository, val commonRepository: CommonRepository) {
    private val taken = mutableListOf<DocumentResult>()

    val documents: List<DocumentResult> get() = synchronized(taken) { taken.toList() }

    fun add(document: DocumentResult) = synchronized(taken) { taken.add(document) }

    fun clear() = synchronized(taken) { taken.clear() }
}

/** How the document camera captures: from the flow's settings. */
class CaptureSettingsProvider(private val dependencies: DependencyContainer) {
    /** Whether only the camera may be used (no gallery). */
    fun isCameraOnly(): Boolean = dependencies.getSettingsRepository().isCameraOnly()
}

/** Random numbers for the consent screen, one source per view model. */
class RandomIntSource(private val dependencies: DependencyContainer) {
    private val random = java.util.Random()

    fun next(bound: Int): Int = random.nextInt(bound)
}

/** Sends the exit survey's answers. */
class ExitSurveyUseCase(private val dependencies: DependencyContainer)

/** Amounts shown by the geolocation step. */
class Amount(val commonRepository: CommonRepository, val dynamicRepository: DynamicRepository)
