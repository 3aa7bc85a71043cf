/*
 * Waits for an animation on the edit-or-reply layout to end, then lets that layout take its
 * content's height, has the fragment load the message's image into the holder, and scrolls to the
 * bottom if the user was there.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.Animator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.ChatViewHolder

internal class EditReplyAnimatorListener(
    private val layoutEditOrReply: ConstraintLayout,
    private val wasUserAtBottom: Boolean,
    private val fragment: ChatFragment,
    private val message: Message,
    private val holder: ChatViewHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animateRV: Animator) {}
    override fun onAnimationEnd(animRV: Animator) {
        // Setting WRAP_CONTENT replaces the layout's current height, and requestLayout makes the
        // new height take effect.
        layoutEditOrReply.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutEditOrReply.requestLayout()
        fragment.loadImageIfAvailable(message, holder)
        // wasUserAtBottom is fixed when the listener is built, so this follows the position before
        // the animation.
        if (wasUserAtBottom) fragment.scrollToBottom()
    }

    override fun onAnimationCancel(animRV: Animator) {}
    override fun onAnimationRepeat(animRV: Animator) {}
}
