package com.zoho.livechat.android.modules.messages.ui.fragments

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.orZero
import com.zoho.salesiqembed.ktx.toIntOrZero

/**
 * Brings targetPosition on screen, ending with a short visible smooth scroll, then calls
 * onMessageReached once the item is in view. isScrollTowardsUp sets the sign of every scroll.
 */
internal fun ChatFragment.doSmoothLandingScroll(
    recyclerView: RecyclerView,
    targetPosition: Int,
    isScrollTowardsUp: Boolean,
    offset: Int?,
    onMessageReached: (() -> Unit)?,
) {
    // The visible-position lookups below need a LinearLayoutManager; any other manager throws at
    // once.
    val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: throw IllegalStateException("Need to be used with a LinearLayoutManager or subclass of it")
    // Step is half the display height: 2000 px gives 1000 px, and the first probe jump uses half
    // of that, 500 px.
    val scrollByValue = (DeviceConfig.getFullDisplayHeight() * 0.5).toIntOrZero()
    val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

    val isMessageInCurrentViewPort = targetPosition in firstVisibleItemPosition..lastVisibleItemPosition
    fun performSmoothScroll() {
        recyclerView.smoothScrollBy(
            0,
            if (isScrollTowardsUp) {
                -scrollByValue
            } else {
                scrollByValue
            },
        )
    }
    // Jumps against the travel direction by one step, so the following smooth scroll covers the
    // same distance and ends back where this jump started.
    fun performReverseScroll() {
        recyclerView.scrollBy(
            0,
            if (!isScrollTowardsUp) {
                -scrollByValue
            } else {
                scrollByValue
            },
        )
    }

    // Already visible: jump straight there with no landing animation.
    if (isMessageInCurrentViewPort) {
        recyclerView.scrollToPosition(targetPosition)
        invokeOnMessageReachedCallbackAfterMessageIsVisible(recyclerView, linearLayoutManager, targetPosition, offset, onMessageReached, this, isScrollTowardsUp)
        return
    }

    // A quarter-screen probe jump tests whether the target sits just off screen.
    recyclerView.scrollBy(
        0,
        if (isScrollTowardsUp) {
            -scrollByValue / 2
        } else {
            scrollByValue / 2
        },
    )

    // Posted so the layout reflects the probe jump before visible positions are read again.
    recyclerView.post {
        // Check if message is now in viewport.
        val newFirstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        val newLastVisible = linearLayoutManager.findLastVisibleItemPosition()
        val isMessageInCurrentViewPort = targetPosition in newFirstVisible..newLastVisible
        if (isMessageInCurrentViewPort) {
            // Undo the half scroll first, then scroll to the target position.
            recyclerView.scrollBy(
                0,
                if (isScrollTowardsUp) {
                    scrollByValue / 2
                } else {
                    -scrollByValue / 2
                },
            )
            recyclerView.post {
                recyclerView.scrollToPosition(targetPosition)
                invokeOnMessageReachedCallbackAfterMessageIsVisible(recyclerView, linearLayoutManager, targetPosition, offset, onMessageReached, this, isScrollTowardsUp)
            }
            return@post
        }

        // Message not reachable by single scroll, go to nearest then scroll.
        linearLayoutManager.scrollToPosition(targetPosition)

        // Waits one frame for the jump to lay out before the offset and landing animation.
        recyclerView.post {
            // A null or zero offset skips the extra shift.
            if (offset != null && offset != 0) {
                // Apply the offset first when one is given.
                recyclerView.scrollBy(0, if (isScrollTowardsUp) -offset else offset)

                recyclerView.post {
                    performReverseScroll()
                    recyclerView.post {
                        performSmoothScroll()
                        invokeOnMessageReachedCallbackAfterMessageIsVisible(recyclerView, linearLayoutManager, targetPosition, offset, onMessageReached, this, isScrollTowardsUp)
                    }
                }
            } else {
                performReverseScroll()
                recyclerView.post {
                    performSmoothScroll()
                    invokeOnMessageReachedCallbackAfterMessageIsVisible(recyclerView, linearLayoutManager, targetPosition, offset, onMessageReached, this, isScrollTowardsUp)
                }
            }
        }
    }
}

/**
 * The callback runs only from a later scroll event; the listener removes itself just after
 * invoking it.
 */
private fun invokeOnMessageReachedCallbackAfterMessageIsVisible(
    chatRecyclerView: RecyclerView,
    linearLayoutManager: LinearLayoutManager,
    targetPosition: Int,
    offset: Int?,
    onMessageReached: (() -> Unit)?,
    fragment: ChatFragment,
    isScrollDirectionIsUp: Boolean,
) {
    // The stack trace shows which path triggered the callback.
    LiveChatUtil.log("doSmoothLandingScroll: Invoking onMessageReached callback " + Log.getStackTraceString(Throwable()))
    chatRecyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val newFirstVisible = linearLayoutManager.findFirstVisibleItemPosition()
                val newLastVisible = linearLayoutManager.findLastVisibleItemPosition()

                LiveChatUtil.log(
                    "doSmoothLandingScroll: " +
                        "onScrolled: FirstVisibleItemPosition: " +
                        newFirstVisible +
                        ", LastVisibleItemPosition: " +
                        newLastVisible +
                        ", TargetPosition: " +
                        targetPosition +
                        ", offset: " + offset,
                )

                val isMessageInCurrentViewPort = targetPosition in newFirstVisible..newLastVisible
                if (!isMessageInCurrentViewPort) {
                    return
                }

                // Position 0 with a zero offset must end flush with the bottom edge, not merely
                // visible; a null offset does not take this path.
                if (targetPosition == 0 && offset == 0) {
                    val rvHeight: Int = fragment.chatViewHolder!!.chatRecyclerView.height

                    // Keeps scrolling until the item's bottom meets the list's bottom edge (above its bottom padding).
                    val manager = fragment.chatLinearLayoutManager
                    // Height 1600 with bottom padding 100 gives 1500; an item ending at 1400
                    // leaves 100 to scroll.
                    val bottom = rvHeight - fragment.chatViewHolder!!.chatRecyclerView.paddingBottom

                    val item = manager?.findViewByPosition(targetPosition)
                    val itemBottom = item?.bottom.orZero()
                    val offsetRemaining = bottom - itemBottom
                    val itemHeight = item?.height.orZero()
                    // An item taller than the list can never sit flush, so it falls through to the
                    // plain callback.
                    val isPossibleToShowFullView = rvHeight >= itemHeight

                    if (isPossibleToShowFullView) {
                        LiveChatUtil.log("doSmoothLandingScroll: onScrolled: RecyclerView bottom: $bottom, Item bottom: $itemBottom, Offset remaining: $offsetRemaining, IsPossibleToShowFullView: $isPossibleToShowFullView, Item height: $itemHeight, RecyclerView height: $rvHeight")
                        // Scrolling up, or reaching flush, counts as reached; otherwise the smooth
                        // scroll below fires another scroll event that repeats this check.
                        if (isScrollDirectionIsUp || offsetRemaining == 0) {
                            onMessageReached?.invoke()
                            recyclerView.removeOnScrollListener(this)
                        } else {
                            chatRecyclerView.smoothScrollBy(0, -offsetRemaining)
                        }
                        return
                    }
                }

                onMessageReached?.invoke()
                recyclerView.removeOnScrollListener(this)
            }
        },
    )
}
