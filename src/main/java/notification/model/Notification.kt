/*
 * Plain data holder for one notification; flags, links and creation time are nullable.
 */
package notification.model

data class Notification(
    val id: Int,
    val type: String,
    val title: String,
    val message: String,
    val isModal: Boolean?,
    val linkTitle: String?,
    val linkUrl: String?,
    val createdAt: String?,
    val isRead: Boolean?
)
