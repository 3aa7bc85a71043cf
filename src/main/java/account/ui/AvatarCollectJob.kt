/*
 * Feeds avatar events to AvatarFlowCollector; collecting a StateFlow never ends, so this suspends
 * until cancelled.
 */
package account.ui

import app.account2.EditAvatarEvent
import kotlinx.coroutines.flow.StateFlow

suspend fun collectAvatarFlow(avatarFlow: StateFlow<EditAvatarEvent>, onDone: () -> Unit) {
    avatarFlow.collect(AvatarFlowCollector(onDone))
}
