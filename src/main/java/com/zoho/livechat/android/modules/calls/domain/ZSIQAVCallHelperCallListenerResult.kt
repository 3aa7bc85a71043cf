/*
 * Picks the profile image for an audio or video call and records it. The display-picture URL comes
 * from the conversation attributes held in the shared Ref. When both a URL and a context exist,
 * the image is fetched as a bitmap. On success, the bitmap goes to the call's user data, and a
 * base64 copy is written back into the Ref (so the caller sees it) and saved with the
 * conversation. With no URL, no context or a failed fetch, calls that are not direct fall back to
 * the operator's picture.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.Context
import android.graphics.Bitmap
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.toBase64Image
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import kotlin.jvm.internal.Ref

internal suspend fun initiateCallWithSalesIQRtcpSDKCallListenerResult(
    context: Context?,
    conversationAttributes: Ref.ObjectRef<SalesIQConversationAttributes?>,
    chat: SalesIQChat?,
    isDirectCall: Boolean,
    zsiqavMetaData: ZSIQAVMetaData
) {
    // Falls back to the application from the init provider; if both are null, no fetch is tried
    // and only the fallback branch below runs.
    val appContext = context ?: MobilistenInitProvider.application()
    var fetchTask: SalesIQResult<Bitmap>? = null
    val imgUrl = with(ZSIQAVCallHelper) { conversationAttributes.element.getDisplayPicture(chat) }
    if (imgUrl != null && appContext != null) {
        fetchTask = MobilistenImageUtil.getGlideImageAsBitmap(appContext, imgUrl)
    } else {
        // Direct calls get no fallback image here. A non-direct call with operator images disabled
        // is also left unchanged on this path.
        if (!isDirectCall) {
            if (ZSIQAVCallHelper.getCanShowOperatorImage())
                ZSIQAVCallHelper.updateUserData(
                    profileImage = ZSIQAVCallHelper.getDp(chat?.attenderid)
                )
        }
    }
    // fetchTask is non-null only when a fetch was started, so the missing-URL case never reaches
    // the metadata fallback below.
    if (fetchTask != null) {
        if (fetchTask.isSuccess) {
            val image = fetchTask.data as Bitmap
            // Reassigning the Ref's element makes the base64 picture visible to the caller; if the
            // element was null, copy is skipped and it stays null.
            conversationAttributes.element = conversationAttributes.element?.copy(
                displayPicture = image.toBase64Image()
            )
            ZSIQAVCallHelper.updateUserData(profileImage = image)
            // Persist the fetched picture with the conversation
            chat?.convID?.let { conversationID ->
                conversationAttributes.element?.let { attributes ->
                    ConversationsHelper.setAttributes(conversationID, attributes)
                    ZSIQAVCallHelper.updateConversationUseCase(
                        chid = chat.chid,
                        extras = (chat.extras ?: SalesIQChat.Extras(SalesIQChat.Extras.Attributes())).apply {
                            this.attributes = this.attributes?.apply {
                                displayPicture = conversationAttributes.element?.encodedDisplayPicture
                            }
                        }
                    )
                }
            }
        }
        // On a failed fetch for a non-direct call, the operator picture is used if allowed and
        // found; otherwise the call metadata's profile image is used.
        if (!fetchTask.isSuccess &&
            isDirectCall.not()
        ) {
            if (ZSIQAVCallHelper.getCanShowOperatorImage()) {
                ZSIQAVCallHelper.updateUserData(
                    profileImage = ZSIQAVCallHelper.getDp(chat?.attenderid) ?: zsiqavMetaData.profileImage
                )
            } else {
                ZSIQAVCallHelper.updateUserData(profileImage = zsiqavMetaData.profileImage)
            }
        }
    }
}
