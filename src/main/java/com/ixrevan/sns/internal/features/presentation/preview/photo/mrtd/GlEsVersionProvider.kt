/*
 * Supplies the view model of the NFC chip reading screen. create reads the document from the
 * fragment's arguments, pairs a JsonObject document with a ReadMrtdUseCase built from the
 * container's document source and common repository, and passes the context's strings along; any
 * other document gets no use case.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.JsonObject
import com.ixrevan.sns.internal.features.data.model.common.RandomIntSource
import com.ixrevan.sns.internal.features.data.repository.dynamic.Strings
import com.ixrevan.sns.internal.features.domain.preview.photo.mrtd.ReadMrtdUseCase

/**
 * Builds the chip screen's view model for the document in the arguments: a document read through
 * the connector (JsonObject) gets ReadMrtdUseCase; other documents have no reader here.
 */
internal class GlEsVersionProvider(
    private val fragment: Fragment,
    private val dependencies: DependencyContainer,
    private val arguments: Bundle?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws IllegalStateException when the arguments are null or hold no RandomIntSource
        // under ARGS_MRTD_DOCUMENT, so the fragment must set that argument before its view model
        // is first requested.
        val document = checkNotNull(arguments?.getParcelableCompat("ARGS_MRTD_DOCUMENT", RandomIntSource::class.java, null))
        val useCase = (document as? JsonObject)?.let {
            ReadMrtdUseCase(dependencies.getDocumentSource(), dependencies.getCommonRepository(), it)
        }
        return SNSMRTDReadViewModel(document, useCase, Strings(fragment.requireContext())) as T
    }
}
