/*
 * Builds the preview screen state for one captured document photo. produceStates decodes the
 * photo's file on the IO dispatcher, sending PDFs to decodePdfBitmap and everything else to
 * decodeBitmap, both capped by MAX_BITMAP_SIZE. It then emits exactly one state, chosen by the
 * photo's quality check result, with button and message labels looked up in the content's string
 * table.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import android.graphics.Bitmap
import com.ixrevan.sns.core.presentation.base.BaseViewFactory
import com.ixrevan.sns.internal.core.common.decodeBitmap
import com.ixrevan.sns.internal.core.common.decodePdfBitmap
import com.ixrevan.sns.internal.core.common.getMimeType
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.documents.PhotoPreviewWithQuality
import com.ixrevan.sns.internal.features.domain.documents.PhotoPreviewWithQuality.QualityCheckResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class SimplePreviewViewModel(
    private val photo: PhotoPreviewWithQuality,
    commonRepository: CommonRepository,
    configRepository: DynamicRepository,
) : BaseViewFactory(commonRepository, configRepository) {

    /**
     * Both states carry a null bitmap when the photo has no file, and null labels when content has
     * no strings.
     */
    sealed class PreviewState : BaseViewFactory.ViewConfig.State() {
        data class Normal(
            val bitmap: Bitmap?,
            val continueButton: String?,
            val retakeButton: String?,
        ) : PreviewState()

        data class Blocking(
            val bitmap: Bitmap?,
            val text: String?,
            val retakeButton: String?,
        ) : PreviewState()
    }

    override fun produceStates(content: BaseViewFactory.Content) = flow {
        // The preview bitmap is decoded on the IO dispatcher before picking the state.
        val bitmap = withContext(Dispatchers.IO) {
            // A null file yields a null mime type here, so it falls to the else branch, whose safe
            // call gives a null bitmap.
            if (photo.file?.getMimeType() == "application/pdf") {
                // The file is non-null here because only a non-null file can match the PDF mime
                // type.
                photo.file.decodePdfBitmap(MAX_BITMAP_SIZE, 0)
            } else {
                photo.file?.decodeBitmap(MAX_BITMAP_SIZE)
            }
        }
        emit(
            when (photo.qualityCheck) {
                QualityCheckResult.OK -> PreviewState.Normal(
                    bitmap,
                    content.strings?.getString("sns_preview_general_action_confirm"),
                    content.strings?.getString("sns_preview_general_action_retake"),
                )

                QualityCheckResult.BLOCKING -> PreviewState.Blocking(
                    bitmap,
                    content.strings?.getString("sns_preview_imageIssues_subtitle"),
                    content.strings?.getString("sns_preview_photo_action_retake"),
                )
            }
        )
    }

    companion object {
        /**
         * One limit shared by both decode paths.
         */
        private const val MAX_BITMAP_SIZE = 1920
    }

}
