package alerts

import Db.TicketRemoteDataSource

class MarkAllNotificationsReadUseCase(
    val service: TicketRemoteDataSource
)
