package notification.model

/** The notification list's filter tabs, in the order they show. */
enum class NotificationFilter { ALL, REQUEST, LOAN, STAKING }
